/*
 * On message 1001, reads the total cache size for the settings screen and shows it in the cache
 * label.
 */
package com.braredor.weather;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.video.lizhi.utils.DataCleanManager;

class CacheSizeHandler extends Handler {
    final SettingActivity activity;

    CacheSizeHandler(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Other message codes are ignored, and nothing is updated once the activity is finishing,
        // so a late message leaves a closing screen's views alone.
        if (message.what == 1001 && !activity.isFinishing()) {
            String totalCacheSize = DataCleanManager.Companion.getTotalCacheSize(activity);
            activity.tv_cache.setText(totalCacheSize);
        }
    }
}
