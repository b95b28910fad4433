/*
 * Saves the switch's checked state to preferences under video_switch and commits at once, so each
 * toggle is persisted immediately.
 */
package com.braredor.weather;

import android.widget.CompoundButton;

import com.video.lizhi.utils.PreferenceHelper;

class VideoSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PreferenceHelper.ins().storeBooleanShareData("video_switch", checked);
        PreferenceHelper.ins().commit();
    }

    VideoSwitchListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }
}
