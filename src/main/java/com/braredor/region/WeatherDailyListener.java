/*
 * Handles step 5, the seven-day forecast, of WeatherRepository's chain. An OK response is kept in
 * dailyWeather and saved as JSON under location_date_5 along with location_5_end_time.
 * loadWeatherHourly then starts with the same key and callback.
 */
package com.braredor.region;

import android.content.Context;

import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class WeatherDailyListener implements QWeather.OnResultWeatherDailyListener {
    final WeatherRepository manager;
    final Context context;
    final String key;
    final WeatherRepository.WeatherCallback callback;

    WeatherDailyListener(WeatherRepository repo, Context ctx, String key, WeatherRepository.WeatherCallback cb) {
        this.manager = repo;
        this.context = ctx;
        this.key = key;
        this.callback = cb;
    }

    /**
     * Failures are swallowed, so the chain ends and the caller's callback never fires.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSuccess(WeatherDailyBean dailyBean) {
        if (Code.OK == dailyBean.getCode()) {
            manager.dailyWeather = dailyBean;
            // manager.date was set by needsRefresh just before this request, so the write lands on
            // the key that was checked.
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + manager.date + "_5", new Gson().toJson(manager.dailyWeather));
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + 5 + "_end_time", DateUtils.formatCommentTime2());
            PreferenceHelper.ins().commit();
            manager.loadWeatherHourly(context, key, callback);
        }
    }
}
