/*
 * Handles the last step of the chain, the 24-hour forecast. An OK response is stored in
 * hourlyWeather and cached as JSON with its step-6 end stamp. notifyResult then bundles all five
 * results and calls back. It takes no context or key because no further request follows.
 */
package com.braredor.region;

import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class WeatherHourlyListener implements QWeather.OnResultWeatherHourlyListener {
    final WeatherRepository manager;
    final WeatherRepository.WeatherCallback callback;

    WeatherHourlyListener(WeatherRepository repo, WeatherRepository.WeatherCallback cb) {
        this.manager = repo;
        this.callback = cb;
    }

    /**
     * Errors end the chain silently.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSuccess(WeatherHourlyBean hourlyBean) {
        if (Code.OK == hourlyBean.getCode()) {
            manager.hourlyWeather = hourlyBean;
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + manager.date + "_6", new Gson().toJson(manager.hourlyWeather));
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + 6 + "_end_time", DateUtils.formatCommentTime2());
            PreferenceHelper.ins().commit();
            manager.notifyResult(callback);
        }
    }
}
