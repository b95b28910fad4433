/*
 * Saves the settings screen's auto-play switch as the boolean preference auto_play_next each time
 * it changes.
 */
package com.braredor.weather;

import android.widget.CompoundButton;

import com.video.lizhi.utils.PreferenceHelper;

class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    AutoPlayCheckListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The checked state is stored as given, so turning the switch off saves false rather than
        // removing the key.
        PreferenceHelper.ins().storeBooleanShareData("auto_play_next", checked);
        PreferenceHelper.ins().commit();
    }
}
