/*
 * Runs on the UI thread and hands the entry to SplashAdManager, along with one substitute built
 * from company id "2" and a fixed code id. It also passes the splash activity's listener, ad views
 * and handler.
 */
package com.video.lizhi.Activity;

import com.video.lizhi.server.entry.TvADEntry;
import com.braredor.ad.splash.SplashAdManager;
import com.braredor.weather.bean.NewAdSubstituteAll;
import com.aldano.library.log.LogUtils;

import java.util.ArrayList;

class AdShowTask implements Runnable {
    final AdEntryCallback outer;
    final TvADEntry entry;

    AdShowTask(AdEntryCallback adEntryCallback, TvADEntry tvADEntry) {
        outer = adEntryCallback;
        entry = tvADEntry;
    }

    @Override
    public void run() {

        ArrayList<NewAdSubstituteAll> ad = new ArrayList<NewAdSubstituteAll>();
        NewAdSubstituteAll newAdSubstituteAll = new NewAdSubstituteAll();
        newAdSubstituteAll.setAd_company_id("2");
        newAdSubstituteAll.setCode_id("YOUR_SPLASH_CODE_ID");
        // The list always holds exactly this one substitute.
        ad.add(newAdSubstituteAll);
        // The activity fields are read when the task runs, not when it is built, so the views and
        // handler must exist by then.
        SplashAdManager.getInstance().showSplash(outer.activity, entry, outer.activity.showChanger, outer.activity.rl_ad, outer.activity.ad_bom_text, ad, outer.activity.adIcon, outer.activity.mHandler);
        LogUtils.d("打印启动速度顺序");
    }
}
