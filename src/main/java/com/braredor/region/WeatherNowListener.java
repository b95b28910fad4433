/*
 * Handles step 2, current conditions, then starts the air-quality step. Unlike the other steps it
 * keys its cache by manager.timeStamp from isNowStale and writes its end stamp with
 * formatCommentTime3, which matches the two-hour check there. Non-OK codes and errors are logged
 * and end the chain.
 */
package com.braredor.region;

import android.content.Context;

import com.google.gson.Gson;
import com.aldano.library.log.LogUtils;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class WeatherNowListener implements QWeather.OnResultWeatherNowListener {
    final WeatherRepository manager;
    final Context context;
    final String key;
    final WeatherRepository.WeatherCallback callback;

    WeatherNowListener(WeatherRepository repo, Context ctx, String key, WeatherRepository.WeatherCallback cb) {
        this.manager = repo;
        this.context = ctx;
        this.key = key;
        this.callback = cb;
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtils.d("getWeather onError: " + throwable);
    }

    @Override
    public void onSuccess(WeatherNowBean nowBean) {
        if (Code.OK == nowBean.getCode()) {
            manager.nowWeather = nowBean;
            // timeStamp must already hold the value isNowStale computed; loadWeatherNow runs that
            // check right before it issues this request.
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + manager.timeStamp + "_2", new Gson().toJson(manager.nowWeather));
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + 2 + "_end_time", DateUtils.formatCommentTime3());
            PreferenceHelper.ins().commit();
            manager.loadAirNow(context, key, callback);
        } else {
            LogUtils.d("failed code: " + nowBean.getCode());
        }
    }
}
