/*
 * Receives the air-quality response for step 3 of WeatherRepository's fetch chain and hands off to
 * the indices step. On an OK code it puts the bean on the repository, saves it as JSON with a
 * fresh step-3 end stamp, then calls loadIndices with the same key and callback. A non-OK code is
 * logged and ends the chain.
 */
package com.braredor.region;

import android.content.Context;

import com.google.gson.Gson;
import com.aldano.library.log.LogUtils;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class AirNowListener implements QWeather.OnResultAirNowListener {
    final WeatherRepository manager;
    final Context context;
    final String key;
    final WeatherRepository.WeatherCallback callback;

    AirNowListener(WeatherRepository repo, Context ctx, String key, WeatherRepository.WeatherCallback cb) {
        this.manager = repo;
        this.context = ctx;
        this.key = key;
        this.callback = cb;
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only logged, so the chain stops here and the caller's callback is never
        // invoked.
        LogUtils.d("getWeather onError: " + throwable);
    }

    @Override
    public void onSuccess(AirNowBean airNowBean) {
        if (Code.OK == airNowBean.getCode()) {
            manager.airNow = airNowBean;
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + manager.date + "_3", new Gson().toJson(manager.airNow));
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + 3 + "_end_time", DateUtils.formatCommentTime2());
            PreferenceHelper.ins().commit();
            manager.loadIndices(context, key, callback);
        } else {
            LogUtils.d("failed code: " + airNowBean.getCode());
        }
    }
}
