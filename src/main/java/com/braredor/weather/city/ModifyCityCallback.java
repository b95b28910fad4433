/*
 * Handles the response to a city change: on code 200 it shows a success toast and closes the
 * adapter's screen unless it is already finishing.
 */
package com.braredor.weather.city;

import android.app.Activity;

import com.aldano.library.callback.JsonCallback;
import com.video.lizhi.utils.ToastUtil;

import org.json.JSONObject;

class ModifyCityCallback extends JsonCallback {
    final CityGroupAdapter adapter;

    ModifyCityCallback(CityGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onResponse(JSONObject json, int errCode, String msg, int index, boolean isCache) {
        if (errCode == 200) {
            ToastUtil.showCenterToast("修改成功");
            String cityName = adapter.childCities.get(adapter.selectedGroup).get(adapter.selectedChild).getCityName();

            if (adapter.activity != null && !((Activity)adapter.activity).isFinishing())
                ((Activity)adapter.activity).finish();

        }
        // Returns true whatever the code; only 200 has any effect.
        return true;
    }
}
