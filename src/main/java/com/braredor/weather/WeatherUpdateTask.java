/*
 * Runs on the UI thread after a load. It always stops the refresh spinner, then may replace the
 * fragment's weather and redraw it.
 */
package com.braredor.weather;

import com.braredor.weather.api.ApiManager;
import com.braredor.weather.api.entity.Weather;

class WeatherUpdateTask implements Runnable {
    final WeatherCallback callback;
    final boolean fromCache;
    final Weather weather;

    WeatherUpdateTask(WeatherCallback callback, boolean fromCache, Weather weather) {
        this.callback = callback;
        this.fromCache = fromCache;
        this.weather = weather;
    }

    @Override
    public void run() {
        callback.refreshListener.fragment.refreshLayout.setRefreshing(false);
        // The fragment's weather is replaced and redrawn only when the result is marked as from
        // cache and ApiManager.isValid accepts it; otherwise the old view stays.
        if (fromCache && ApiManager.isValid(weather)) {
            callback.refreshListener.fragment.weather = weather;
            callback.refreshListener.fragment.updateWeatherView();
        }
    }
}
