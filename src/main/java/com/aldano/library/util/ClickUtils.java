package com.aldano.library.util;

import android.os.SystemClock;

public class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True for a tap within INTERVAL ms of the last one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
