/*
 * Handles the load result of one TTAdNative splash request started by
 * SplashAdManager.loadCsjSplash. It keeps the views, changer and remaining ad list that the
 * manager passed in. A failure uses them to resume the fallback chain, and a success hands them to
 * CsjSplashInteractionListener.
 */
package com.braredor.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.aldano.library.log.LogUtils;
import com.video.lizhi.utils.ADShowChanger;

import java.util.ArrayList;

class CsjSplashLoadListener implements TTAdNative.SplashAdListener{

    final SplashAdManager manager;
    final Activity activity;
    final TextView adLabel;
    final ImageView adIcon;
    final ViewGroup container;
    /**
     * This is the same list instance the manager is consuming. The current entry was already
     * removed from it, so calling showNextAd here tries the next entry.
     */
    final ArrayList ads;
    final ADShowChanger changer;

    CsjSplashLoadListener(SplashAdManager manager, Activity activity, ADShowChanger changer, ViewGroup container,
                          TextView adLabel, ArrayList ads, ImageView adIcon){
        this.manager = manager;
        this.activity = activity;
        this.changer = changer;
        this.container = container;
        this.adLabel = adLabel;
        this.ads = ads;
        this.adIcon = adIcon;
    }

    @MainThread
    @Override
    public void onError(int i, String s) {
        LogUtils.d("logADs----穿山甲广告失败原因：" + s);
        manager.showNextAd(activity, changer, container, adLabel, ads, adIcon);
        LogUtils.d("splashad:onError"+i+"--"+s);
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null){
            return;
        }
        LogUtils.d("splashad: success");
        View view = ad.getSplashView();
        // The view is attached only if a container exists and the activity is not finishing. The
        // interaction listener below is set in either case.
        if (view != null && container != null && !activity.isFinishing()){
            container.removeAllViews();
            container.addView(view);
        }
        ad.setSplashInteractionListener(new CsjSplashInteractionListener(this));
        if(ad.getInteractionType() == 4){// 下载类开屏广告
            ad.setDownloadListener(new CsjDownloadListener(this));
        }
    }
    @MainThread
    @Override
    public void onTimeout() {
        LogUtils.d("logADs----穿山甲广告失败原因：加载超时");
        // A load timeout is handled like an error: the next entry in ads is tried.
        manager.showNextAd(activity, changer, container, adLabel, ads, adIcon);
        LogUtils.d("splashad:onTimeout");
    }


}
