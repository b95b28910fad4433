/*
 * Closes the settings screen by finishing SettingActivity when this control is clicked.
 */
package com.braredor.weather;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CloseClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
