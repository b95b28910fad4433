/*
 * Asks the settings screen's handler to recompute the cache size by sending message 1001.
 */
package com.braredor.weather;

class CacheRefreshRunnable implements Runnable {
    final SettingActivity activity;

    CacheRefreshRunnable(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void run() {
        // Removing pending 1001 messages first keeps at most one refresh queued.
        activity.handler.removeMessages(1001);
        activity.handler.sendEmptyMessage(1001);
    }
}
