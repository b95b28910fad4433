/*
 * Static wrappers over android.util.Log, all at debug level except e, using the tag "LogUtils"
 * when the caller gives none.
 */
package com.aldano.library.log;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        // Concatenating with "" turns a null msg into the text "null" before it reaches Log.
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void logArgs(String tag, Object[] args) {
        Log.d(tag, Arrays.toString(args));
    }

    public static void logObject(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
