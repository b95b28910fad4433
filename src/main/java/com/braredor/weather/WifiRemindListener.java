/*
 * Saves the switch's checked state under two preference keys, wifi_remind and wifi_is_remind, then
 * commits. Both keys always receive the same value, so they stay equal after any toggle made here.
 */
package com.braredor.weather;

import android.widget.CompoundButton;

import com.video.lizhi.utils.PreferenceHelper;

class WifiRemindListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PreferenceHelper.ins().storeBooleanShareData("wifi_remind", checked);
        PreferenceHelper.ins().storeBooleanShareData("wifi_is_remind", checked);
        PreferenceHelper.ins().commit();
        PreferenceHelper.ins().commit();
    }

    WifiRemindListener(final SettingActivity settingActivity) {
        activity = settingActivity;
    }
}
