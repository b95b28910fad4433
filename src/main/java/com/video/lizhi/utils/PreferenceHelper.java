/*
 * Typed get and store wrappers over the private "app_data" preferences file, reached through
 * ins(). It needs AppSettings.init to have run, since ins() takes its context from there.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.lizhi.AppSettings;

/**
 * The app's one SharedPreferences. A stored value is read back at once; commit writes to disk.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but getSharedPreferences returns the same per-process
     * instance for "app_data", so every wrapper sees the same values.
     */
    public static PreferenceHelper ins() {
        return new PreferenceHelper(AppSettings.getContext());
    }

    public String getStringShareData(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getIntShareData(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBooleanShareData(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void storeShareStringData(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void storeBooleanShareData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void commit() {
        preferences.edit().commit();
    }
}
