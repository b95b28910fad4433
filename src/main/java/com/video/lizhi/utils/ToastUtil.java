/*
 * Short toasts shown through the application context held by AppSettings, so they can be raised
 * without an activity. Callers need a thread with a Looper, normally the main thread.
 */
package com.video.lizhi.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.video.lizhi.AppSettings;

public class ToastUtil {
    public static void showToast(String text) {
        Toast.makeText(AppSettings.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast, using the toast's default position near the bottom of the screen.
     */
    public static void showBottomToast(String text) {
        showToast(text);
    }

    public static void showCenterToast(String text) {
        Toast toast = Toast.makeText(AppSettings.getContext(), text, Toast.LENGTH_SHORT);
        // Centres the toast with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
