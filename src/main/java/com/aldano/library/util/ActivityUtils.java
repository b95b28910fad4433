package com.aldano.library.util;

import android.app.Activity;

import com.aldano.library.log.LogUtils;

public class ActivityUtils {
    /**
     * Records the state code an activity reports.
     */
    public static void update(Activity activity, String code) {
        LogUtils.d("ActivityUtils", activity.getClass().getSimpleName() + " update " + code);
    }
}
