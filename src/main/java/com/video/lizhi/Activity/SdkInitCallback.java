/*
 * Logs the result of TTAdSdk initialisation and records it in the static
 * AppSettings.adSdkInitFailed flag, which other code reads.
 */
package com.video.lizhi.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.video.lizhi.AppSettings;
import com.aldano.library.log.LogUtils;

class SdkInitCallback implements TTAdSdk.InitCallback {
    final SplashActivity activity;

    SdkInitCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void fail(int code, String msg) {
        LogUtils.d("穿山甲初始化失败" + code + "---" + msg);
        AppSettings.adSdkInitFailed = true;
    }

    @Override
    public void success() {
        LogUtils.d("穿山甲初始化成功");
        // Success clears the flag, so a later successful init undoes an earlier failure.
        AppSettings.adSdkInitFailed = false;
    }
}
