/*
 * Receives weather results for a pull refresh and moves the work onto the fragment's UI thread. A
 * failure only stops the spinner, while a result is passed to WeatherUpdateTask along with its
 * cache flag.
 */
package com.braredor.weather;

import com.braredor.weather.api.ApiManager;
import com.braredor.weather.api.entity.Weather;

class WeatherCallback implements ApiManager.OnWeatherLoadListener {
    final RefreshListener refreshListener;

    WeatherCallback(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onRequestFailed() {
        // A detached fragment has no activity, and a finishing one should not be updated, so both
        // cases drop the result without touching the views.
        if (refreshListener.fragment.getActivity() == null || refreshListener.fragment.getActivity().isFinishing())
            return;
        refreshListener.fragment.getActivity().runOnUiThread(new StopRefreshTask(this));
    }

    @Override
    public void onWeatherLoaded(Weather weather, boolean fromCache, String msg) {
        if (refreshListener.fragment.getActivity() == null || refreshListener.fragment.getActivity().isFinishing())
            return;
        refreshListener.fragment.getActivity().runOnUiThread(new WeatherUpdateTask(this, fromCache, weather));
    }
}
