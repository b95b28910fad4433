/*
 * Handles taps on the main screen's icon. On page 0, where isSetting is true, it opens
 * SettingActivity; on any other page it scrolls the pager back to page 0.
 */
package com.braredor.weather;

import android.view.View;

class SettingToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingToggleClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSetting) {
            SettingActivity.startActivity(activity);
        } else {
            activity.viewPager.setCurrentItem(0);
        }
    }
}
