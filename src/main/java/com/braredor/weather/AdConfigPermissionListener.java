/*
 * Continues to MainActivity's ad config load once a permission request ends, whether it was
 * granted or denied.
 */
package com.braredor.weather;

import com.video.lizhi.utils.permission.OnPermissionListener;

class AdConfigPermissionListener implements OnPermissionListener {
    final MainActivity activity;

    AdConfigPermissionListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDenied() {
        // A denial does not block the load; both outcomes take the same path.
        activity.loadAdConfig();
    }

    @Override
    public void onGranted() {
        activity.loadAdConfig();
    }
}
