/*
 * Handles the city lookup that starts WeatherRepository's fetch chain. On an OK code it keeps the
 * GeoBean on the repository and caches the first match's location id, not JSON, under the step-1
 * key. It then continues with loadWeatherNow, using that id as the key. Errors are only logged,
 * and a non-OK code does nothing.
 */
package com.braredor.region;

import android.content.Context;

import com.aldano.library.log.LogUtils;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class GeoResultListener implements QWeather.OnResultGeoListener {
    final WeatherRepository manager;
    final Context context;
    final WeatherRepository.WeatherCallback callback;

    GeoResultListener(WeatherRepository repo, Context ctx, WeatherRepository.WeatherCallback cb) {
        manager = repo;
        context = ctx;
        callback = cb;
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtils.d("getWeather onError: " + throwable);
    }

    @Override
    public void onSuccess(GeoBean geoBean) {
        if (Code.OK == geoBean.getCode()) {
            manager.geoBean = geoBean;
            // get(0) requires at least one match; this stored id is what loadCity later reuses
            // while the entry is fresh.
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + manager.date + "_1", geoBean.getLocationBean().get(0).getId());
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + 1 + "_end_time", DateUtils.formatCommentTime2());
            PreferenceHelper.ins().commit();
            manager.loadWeatherNow(context, geoBean.getLocationBean().get(0).getId(), callback);
        }
    }
}
