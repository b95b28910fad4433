/*
 * Receives callbacks for one SplashAD started by SplashAdManager.loadGdtSplash. When no ad is
 * available, it resumes the manager's fallback chain with the remaining list. When the ad is
 * presented, it reveals the ad label on the UI thread, and when the ad is dismissed, it ends the
 * splash through the changer's timerOut. The remaining callbacks only log, except onADLoaded,
 * which also calls ActivityUtils.update and SwitchChecker.isSwitchOn.
 */
package com.braredor.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.library.log.LogUtils;
import com.aldano.library.util.ActivityUtils;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AppSettings;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.ToastUtil;
import com.braredor.region.SwitchChecker;

import java.util.ArrayList;

class GdtSplashListener implements SplashADListener{

    final TextView adLabel;
    final ImageView adIcon;
    final Activity activity;
    final ViewGroup container;
    final SplashAdManager manager;
    /**
     * Shared with the manager and already missing the entry this listener serves. onNoAD therefore
     * moves to the next entry, or calls changer.showError when the list is empty.
     */
    final ArrayList remainingAds;
    final ADShowChanger changer;

    GdtSplashListener(SplashAdManager manager, ADShowChanger changer, Activity activity, ViewGroup container,
                      TextView adLabel, ArrayList remainingAds, ImageView adIcon){
        this.manager = manager;
        this.changer = changer;
        this.activity = activity;
        this.container = container;
        this.adLabel = adLabel;
        this.remainingAds = remainingAds;
        this.adIcon = adIcon;
    }

    @Override
    public void onADClicked() {
        LogUtils.d("kaipingad","onADClicked:");
    }

    @Override
    public void onADDismissed() {
        LogUtils.d("kaipingad","onADDismissed");
        // Dismissal is the normal end of a shown ad. It calls the same timerOut that
        // SplashTimeoutTask calls when the overall time limit passes.
        changer.timerOut();
    }

    @Override
    public void onADExposure() { LogUtils.logArgs("kaipingad", new Object[]{"onADExposure"}); }

    @Override
    public void onADLoaded(long l) {
        ActivityUtils.update(activity, "100");
        SwitchChecker.isSwitchOn(activity);
        LogUtils.d("kaipingad","onADLoaded");
    }

    @Override
    public void onADPresent() {
        LogUtils.logArgs("kaipingad", new Object[]{"onADPresent:"});
        if (AppSettings.debugMode) {
            ToastUtil.showBottomToast("广点通开屏");
        }
        // adLabel is passed as the view to show, and the manager sets it VISIBLE through
        // ViewShowTask.
        manager.showViewOnUiThread(activity, adLabel);
    }

    @Override
    public void onADTick(long l) {
        LogUtils.d("kaipingad","onADTick:");
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.d("kaipingad","onADError:" + "  code="+adError.getErrorCode()+", msg ="+adError.getErrorMsg());
        manager.showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
        LogUtils.d("logADs----优量汇广告失败原因：" + adError.getErrorMsg());
    }
}
