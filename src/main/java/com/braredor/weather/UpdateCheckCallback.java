/*
 * Handles the version-check response for SettingActivity. A 200 status with a non-empty body is
 * parsed by Gson into an UpdataBean and passed to checkVieson. A 200 with an empty body shows the
 * up-to-date toast, and any other status shows a network-failure toast.
 */
package com.braredor.weather;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.aldano.library.http.StringResponseCallback;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.utils.ToastUtil;

class UpdateCheckCallback extends StringResponseCallback {

    final SettingActivity activity;

    @Override
    public boolean onStringResponse(String body, int status, String msg, int tag, boolean isCache) {
        if (status == 200) {
            if (!TextUtils.isEmpty(body)) {
                activity.checkVieson(new Gson().fromJson(body, UpdataBean.class));
            } else {
                ToastUtil.showToast("已经是最新版了");
            }
        } else if (status != 200) {
            ToastUtil.showToast("检查版本失败,网络出现问题");
        }
        // Returns false for every status.
        return false;
    }

    UpdateCheckCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }
}
