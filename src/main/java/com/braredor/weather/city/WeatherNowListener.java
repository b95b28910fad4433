/*
 * Receives the current-weather result for one row of CityListAdapter. It captures that row's city
 * name and holder when created, and on success puts them back into the adapter under the adapter's
 * lock. With both restored, it caches the JSON under a city and hour key with a timestamp and
 * shows the weather in that row. Errors are only logged.
 */
package com.braredor.weather.city;

import com.google.gson.Gson;
import com.aldano.library.log.LogUtils;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

class WeatherNowListener implements QWeather.OnResultWeatherNowListener{
    final CityListAdapter adapter;
    // the row this lookup is for, as it was bound when the lookup started
    final String cityName;
    final CityListAdapter.CityViewHolder holder;

    /**
     * Captures the row at creation, since the adapter's shared fields move on as other rows bind.
     */
    WeatherNowListener(CityListAdapter adapter) {
        this.adapter = adapter;
        cityName = adapter.currentCityName;
        holder = adapter.boundHolder;
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtils.d("getWeather onError: " + throwable );
    }

    /**
     * Binding and other rows' results change the adapter's shared fields: this row's are put back
     * and used under the adapter's lock.
     */
    @Override
    public void onSuccess(WeatherNowBean weatherBean) {
        synchronized (adapter) {
            adapter.currentCityName = cityName;
            adapter.boundHolder = holder;
            onRowResult(weatherBean);
        }
    }

    private void onRowResult(WeatherNowBean weatherBean) {
        LogUtils.d("getWeather onSuccess: " + new Gson().toJson(weatherBean) );

        //先判断返回的status是否正确，当status正确时获取数据，若status不正确，可查看status对应的Code值找到原因
        if (Code.OK == weatherBean.getCode() ) {
            WeatherNowBean.NowBaseBean now = weatherBean.getNow();
            if (now != null) {
                // The key joins the restored city with the adapter's hourKey as it is now, and
                // must match what shouldRefreshWeather and loadWeatherNow read; end_time feeds the
                // two-hour age check.
                PreferenceHelper.ins().storeShareStringData(adapter.currentCityName+"_" + adapter.hourKey+"_2", new Gson().toJson(weatherBean));
                PreferenceHelper.ins().storeShareStringData(adapter.currentCityName+"_2_"+"end_time", DateUtils.formatCommentTime3());
                PreferenceHelper.ins().commit();
                adapter.showWeatherNow(weatherBean);
            }
        } else {
            //在此查看返回数据失败的原因
            Code failedCode = weatherBean.getCode();
            // Non-OK codes are only logged, so the row keeps whatever it showed before.
            LogUtils.d("failed code: " + failedCode);
        }
    }
}
