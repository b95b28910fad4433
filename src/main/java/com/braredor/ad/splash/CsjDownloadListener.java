package com.braredor.ad.splash;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.aldano.library.log.LogUtils;

/**
 * Download status of a download-type company "2" splash, attached by the load listener that
 * created it.
 */
class CsjDownloadListener implements TTAppDownloadListener {

    final CsjSplashLoadListener owner;

    CsjDownloadListener(CsjSplashLoadListener owner){
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        LogUtils.d("splashad: download idle");
    }
}
