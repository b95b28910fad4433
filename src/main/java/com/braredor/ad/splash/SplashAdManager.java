/*
 * Drives splash ad display by walking a list of ad entries in order. Each entry is loaded with the
 * SDK its company id selects, and the next entry is tried when a load fails, is skipped or is not
 * supported. showSplash starts the run and arms an overall time limit, then hands over to
 * showNextAd. The SDK listeners call showNextAd again on failure, showViewOnUiThread on display,
 * and the changer when the splash finishes. One shared instance holds the current company id and
 * the SDK objects, and each new load replaces them.
 */
package com.braredor.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.aldano.library.log.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.video.lizhi.AppSettings;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.PreferenceHelper;
import com.braredor.weather.bean.NewAdSubstituteAll;

import java.util.ArrayList;

public class SplashAdManager {

    private TTAdNative csjAdNative;
    private AdSlot csjAdSlot;
    private SplashAD gdtSplashAd;
    private String adCompanyId;
    private String lastCompanyId = "0";
    private static SplashAdManager instance;
    private Handler handler = new Handler();

    /**
     * The first call creates the instance and later calls return it, so every splash run shares
     * its fields.
     */
    public static SplashAdManager getInstance(){
        if (instance == null){
            instance = new SplashAdManager();
        }
        return instance;
    }

    private void loadGdtSplash(Activity activity, ADShowChanger changer, ViewGroup container, ArrayList<NewAdSubstituteAll> remainingAds,
                               TextView adLabel, NewAdSubstituteAll curAd, ImageView adIcon){
        LogUtils.d("开屏加载");
        String codeId = curAd.getCode_id();
        gdtSplashAd = new SplashAD(activity, codeId, new GdtSplashListener(this, changer,
                activity, container, adLabel, remainingAds, adIcon), 0);
        // This call fetches the ad and shows it in container. Success or failure arrives through
        // GdtSplashListener.
        gdtSplashAd.fetchAndShowIn(container);
    }

    private void loadCsjSplash(Activity activity, ADShowChanger changer, ViewGroup container, ArrayList<NewAdSubstituteAll> remainingAds,
                               TextView adLabel, NewAdSubstituteAll curAd, ImageView adIcon){
        if (AppSettings.csjDisabled) {
            showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
            LogUtils.d("logADs----穿山甲广告失败原因：设备或渠道不符合条件");
            return;
        }

        String codeId = curAd.getCode_id();
        LogUtils.d("打印穿山甲ID" + codeId);
        try {
            csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // The request asks for 1080x1920 images and gives the load 3000 ms. After that,
            // CsjSplashLoadListener.onTimeout moves to the next entry.
            csjAdSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(false)
                    .setImageAcceptedSize(1080,1920)
                    .build();

            LogUtils.d("splashad:strat");
            csjAdNative.loadSplashAd(csjAdSlot, new CsjSplashLoadListener(this, activity, changer,
                    container, adLabel, remainingAds, adIcon), 3000);
        } catch (Exception e) {
            showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
            LogUtils.d("logADs----广告失败原因：初始化失败");
            LogUtils.d("splashad:初始化失败");
        }
    }


    public void showSplash(Activity activity, TvADEntry tvEntry, ADShowChanger changer,
                           ViewGroup container, TextView adLabel, ArrayList<NewAdSubstituteAll> remainingAds, ImageView adIcon, Handler handler){
        if(remainingAds == null || remainingAds.size() == 0){
            changer.showError();
            return;
        }
        // Only skip times above 5 seconds are used, and anything else becomes 15. For example, 8
        // posts the task after 8000 ms, while 5 posts it after 15000 ms. The task is posted once,
        // before the first load, so it limits the whole fallback chain.
        int time = (tvEntry.getData().getOpen().getSkip_time() > 5) ? tvEntry.getData().getOpen().getSkip_time() : 15;
        handler.postDelayed(new SplashTimeoutTask(this, activity, changer), time * 1000);
        showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
    }

    public void showNextAd(Activity activity, ADShowChanger changer, ViewGroup container,
                           TextView adLabel, ArrayList<NewAdSubstituteAll> remainingAds, ImageView adIcon) {
        if (remainingAds == null || remainingAds.size() == 0) {
            changer.showError();
            return;
        }
        // The head entry is removed before loading, so listeners that call back into showNextAd
        // see only untried entries. Each entry skipped directly in this method adds one level of
        // recursion.
        NewAdSubstituteAll curAd = remainingAds.get(0);
        adCompanyId = curAd.getAd_company_id();
        remainingAds.remove(curAd);
        // 测试模式下可强制指定广告类型
        if (AppSettings.testAdEnabled) {
            int testAdPlan = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (AdTypeHelper.testAdMode == 0) {
                if (testAdPlan > 0) {
                    adCompanyId = String.valueOf(testAdPlan);
                    // A forced type keeps this entry's code id only when it is "19"; otherwise the
                    // code id is cleared.
                    if (!TextUtils.equals(adCompanyId, "19")) {
                        curAd.setCode_id(null);
                    }
                    LogUtils.d("logADs----当前设置为强制类型广告" + adCompanyId);
                }
            } else {
                if (testAdPlan > 0) {
                    // With a nonzero testAdMode, entries whose company id differs from the stored
                    // type are skipped. For example, test_ad 2 skips an entry with id "1".
                    // parseInt throws NumberFormatException for a non-numeric id.
                    if (testAdPlan != Integer.parseInt(adCompanyId)) {
                        showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
                        return;
                    }
                    LogUtils.d("logADs----当前设置为强制类型广告" + adCompanyId);
                }
            }
        }
        // This preference ends the run with showError even while entries remain.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            changer.showError();
            return;
        }
        if (!AdTypeHelper.isSdkSupported(adCompanyId)) {
            showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
            return;
        }
        LogUtils.logObject("logADs-------------分割线-----------------");
        // Logging and the icon use the entry's own company id. The checks above and the dispatch
        // below use adCompanyId, which test mode may have replaced.
        LogUtils.d("logADs----开始加载开屏广告"
                + AdTypeHelper.getAdTypeName(curAd.getAd_company_id()) + "---" + curAd.getCode_id());

        AdTypeHelper.setAdIcon(curAd.getAd_company_id(), adIcon);

        if (TextUtils.equals(adCompanyId,"1")) {
            loadGdtSplash(activity, changer, container, remainingAds, adLabel, curAd, adIcon);
        }else if(TextUtils.equals(adCompanyId, "2")){
            loadCsjSplash(activity, changer, container, remainingAds, adLabel, curAd, adIcon);
        }else{
            LogUtils.d("logADs----广告失败原因：未找到符合类型");
            showNextAd(activity, changer, container, adLabel, remainingAds, adIcon);
        }
    }

    public void showViewOnUiThread(Activity activity, View view){
        if(activity == null || view == null){
            return;
        }
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new ViewShowTask(this, view));
    }

}
