/*
 * Receives display callbacks for a loaded TTSplashAd and forwards them through the
 * CsjSplashLoadListener that created it. When the ad shows, the manager reveals the owner's
 * adLabel. A skip or the end of the countdown both call the changer's timerOut, the same exit that
 * SplashTimeoutTask uses.
 */
package com.braredor.ad.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.aldano.library.log.LogUtils;
import com.video.lizhi.AppSettings;
import com.video.lizhi.utils.ToastUtil;

class CsjSplashInteractionListener implements TTSplashAd.AdInteractionListener{

    final CsjSplashLoadListener owner;

    CsjSplashInteractionListener(CsjSplashLoadListener owner){
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) { LogUtils.d("splashad: click");}

    @Override
    public void onAdShow(View view, int type) {
        LogUtils.d("splashad: show");
        if (AppSettings.debugMode) {
            ToastUtil.showBottomToast("穿山甲开屏");
        }
        owner.manager.showViewOnUiThread(owner.activity, owner.adLabel);
    }

    @Override
    public void onAdSkip() {
        LogUtils.d("splashad: jump");
        owner.changer.timerOut();
    }

    @Override
    public void onAdTimeOver() {
        LogUtils.d("splashad: time over");
        owner.changer.timerOut();
    }
}
