package com.braredor.weather;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.walle.WalleChannelReader;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.PackageUtil;
import com.video.lizhi.AppSettings;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.ToastUtil;

class VersionInfoClickListener implements View.OnClickListener {
    final SettingActivity activity;

    VersionInfoClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless ClickUtil.canClick allows this tap.
        if (ClickUtil.canClick()) {
            // With no channel in the Walle signing block, falls back to DeviceUtil.getChannelName
            // with "100" as its default. The two branches build slightly different text.
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppSettings.getContext()))) {
                ToastUtil.showToast("versionCode=" + PackageUtil.getVersionCode(this.activity) + ",,channelName=" + DeviceUtil.getChannelName(AppSettings.getContext(), "100"));
            } else {
                ToastUtil.showToast("versionCode=" + PackageUtil.getVersionCode(this.activity) + ",channelName=" + WalleChannelReader.getChannel(AppSettings.getContext()));
            }
        }
    }
}
