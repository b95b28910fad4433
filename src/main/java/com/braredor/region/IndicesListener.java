/*
 * Handles step 4 of the fetch chain, the one-day indices requested with IndicesType.ALL. On an OK
 * code it stores the bean on the repository, caches it as JSON under the step-4 key with a new end
 * stamp, and moves on to loadWeatherDaily with the same key and callback.
 */
package com.braredor.region;

import android.content.Context;

import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.indices.IndicesBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class IndicesListener implements QWeather.OnResultIndicesListener {
    final WeatherRepository manager;
    final Context context;
    final String key;
    final WeatherRepository.WeatherCallback callback;

    IndicesListener(WeatherRepository repo, Context ctx, String key, WeatherRepository.WeatherCallback cb) {
        this.manager = repo;
        this.context = ctx;
        this.key = key;
        this.callback = cb;
    }

    /**
     * Errors are dropped without logging, so nothing further runs and the callback is not called.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSuccess(IndicesBean indicesBean) {
        if (Code.OK == indicesBean.getCode()) {
            manager.indices = indicesBean;
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + manager.date + "_4", new Gson().toJson(manager.indices));
            PreferenceHelper.ins().storeShareStringData(manager.location + "_" + 4 + "_end_time", DateUtils.formatCommentTime2());
            PreferenceHelper.ins().commit();
            manager.loadWeatherDaily(context, key, callback);
        }
    }
}
