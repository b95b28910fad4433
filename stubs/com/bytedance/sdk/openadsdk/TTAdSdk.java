/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK entry point, which no registry serves.
 * init checks the config and answers on the main thread; there is no ad network behind it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager manager = new TTAdManager();

    /** Succeeds for a config with an app id, fails otherwise; the answer is posted to the main thread. */
    public static void init(Context context, final TTAdConfig adConfig, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adConfig == null || TextUtils.isEmpty(adConfig.appId)) {
                    callback.fail(4000, "app id missing");
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
