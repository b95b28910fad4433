package com.braredor.weather;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.walle.WalleChannelReader;
import com.aldano.library.util.AppInfoUtil;
import com.aldano.library.util.ClickUtils;
import com.video.lizhi.AppSettings;
import com.video.lizhi.utils.ToastUtil;

class VersionInfoClickListener implements View.OnClickListener {
    final SettingActivity activity;

    VersionInfoClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing for a tap that follows the last one too quickly.
        if (!ClickUtils.isFastClick()) {
            // With no channel in the Walle signing block, falls back to AppInfoUtil.getChannel
            // with "100" as its default. The two branches build slightly different text.
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppSettings.getContext()))) {
                ToastUtil.showToast("versionCode=" + AppInfoUtil.getVersionCode(this.activity) + ",,channelName=" + AppInfoUtil.getChannel(AppSettings.getContext(), "100"));
            } else {
                ToastUtil.showToast("versionCode=" + AppInfoUtil.getVersionCode(this.activity) + ",channelName=" + WalleChannelReader.getChannel(AppSettings.getContext()));
            }
        }
    }
}
