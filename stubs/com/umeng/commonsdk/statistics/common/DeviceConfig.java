/*
 * Plain stand-in for Umeng's DeviceConfig (not served by any registry): the device id Umeng
 * reports, read from the system, and no MAC address.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    /** The Android id, or "" when there is none. */
    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wifi MAC address; this stand-in has none. */
    public static String getMac(Context context) {
        return "";
    }
}
