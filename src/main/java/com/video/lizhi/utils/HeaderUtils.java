package com.video.lizhi.utils;

import android.os.Build;

public class HeaderUtils {
    /**
     * The device's brand and model, e.g. "Google Pixel 7".
     */
    public static String getDevicename() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
