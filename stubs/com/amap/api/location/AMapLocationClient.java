/*
 * Stand-in for AMap's location client (com.amap.api.location, not served by any registry). There
 * is no location service here: the fix comes from the system property "amap.fix", written
 * "latitude,longitude,city,district,adcode" (district may be empty), e.g.
 * -Damap.fix=39.92,116.44,北京市,朝阳区,110105. startLocation posts one result to the main thread:
 * that fix with error code 0, or, with no (or an unreadable) setting, error code 12 and its text.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final int ERROR_NO_FIX = 12;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.post(this::report);
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(readFix(System.getProperty("amap.fix")));
        }
    }

    private static AMapLocation readFix(String setting) {
        String[] parts = setting == null ? new String[0] : setting.split(",", -1);
        if (parts.length == 5) {
            try {
                return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        parts[2].trim(), parts[3].trim(), parts[4].trim(), 0, "success");
            } catch (NumberFormatException ignored) {
                // falls through to the error result
            }
        }
        return new AMapLocation(0, 0, "", "", "", ERROR_NO_FIX, "no location fix: set amap.fix=latitude,longitude,city,district,adcode");
    }
}
