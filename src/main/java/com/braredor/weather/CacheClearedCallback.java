/*
 * When a cache clear finishes, resets the settings screen's cache label to the fixed text "0 kb".
 */
package com.braredor.weather;

import com.braredor.EliminatePopup;

class CacheClearedCallback implements EliminatePopup.CacelCallBack {
    final SettingActivity activity;

    CacheClearedCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClearFinished() {
        activity.tv_cache.setText("0 kb");
    }
}
