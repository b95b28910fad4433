/*
 * Stand-in for the Pangle (bytedance openadsdk) ad loader. With no ad network behind it, every
 * splash request is answered "no ad" (onError) on the main thread. Only a test's own call to
 * fillForTest makes it deliver a blank splash ad instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public static final int NO_AD = 404;

    /** Interaction type of the blank ad a test asked for; null (the default) means no ad. */
    private static Integer testFillType;

    /** Test hook: null restores "no ad"; a type (4 = download) makes loads deliver a blank ad of it. */
    public static void fillForTest(Integer interactionType) {
        testFillType = interactionType;
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        final Integer fillType = testFillType;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fillType == null) {
                    listener.onError(NO_AD, "no ad for code id " + slot.codeId);
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context, fillType));
                }
            }
        });
    }
}
