/*
 * Process-wide flags and a stored application context, read through static getters by helpers such
 * as PreferenceHelper and ToastUtil. init must run before any getter; GameVideoApplication does
 * this in onCreate.
 */
package com.video.lizhi;

import android.content.Context;

/**
 * App-wide switches and the application context.
 */
public class AppSettings {
    public static boolean debugMode = false;
    public static boolean csjDisabled = false;
    public static boolean testAdEnabled = false;
    public static int privacyControllerMode = 0;
    public static boolean hiddenModeEnabled = false;
    public static boolean adSdkInitFailed = false;

    private static Context context;

    /**
     * Only the application context is kept, so this static field never holds an activity alive.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Like the two screen getters below, this throws NullPointerException if init has not been
     * called.
     */
    public static String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Reads the pixel size from the display metrics current at the time of the call.
     */
    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
