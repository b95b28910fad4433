/*
 * Splash-screen ADShowChanger in which an ad error and a timeout act alike: each logs a tag and
 * posts message 1001 to the activity's handler after 500 ms.
 */
package com.video.lizhi.Activity;

import com.aldano.library.log.LogUtils;
import com.video.lizhi.utils.ADShowChanger;

class SplashAdCallback implements ADShowChanger {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void showError() {
        LogUtils.logTag("scheme", "aaaaaaaaaaaa");
        activity.mHandler.sendEmptyMessageDelayed(1001, 500L);
    }

    @Override
    public void timerOut() {
        LogUtils.logTag("scheme", "bbbbbbbbbbbbb");
        activity.mHandler.sendEmptyMessageDelayed(1001, 500L);
    }
}
