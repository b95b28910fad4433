/*
 * Converts a repository weather callback into an API callback, forwarding each delivered weather
 * and its message unchanged.
 */
package com.braredor.weather.api;

import com.braredor.region.WeatherRepository;
import com.braredor.weather.api.entity.Weather;

class ApiCallbackAdapter implements WeatherRepository.WeatherCallback {

    final ApiManager.ApiCallback callback;

    ApiCallbackAdapter(ApiManager.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWeatherReady(final Weather weather, final String message) {
        // Every delivered weather is reported with the success flag set to true, whatever the
        // message says.
        callback.onResult(weather, true, message);
    }
}
