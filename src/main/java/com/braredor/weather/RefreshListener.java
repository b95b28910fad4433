/*
 * Handles a pull-to-refresh gesture by requesting weather for the fragment's current city. The
 * answer comes back through a WeatherCallback, which keeps this listener so it can reach the
 * fragment.
 */
package com.braredor.weather;

import com.aldano.library.log.LogUtils;
import com.braredor.weather.api.ApiManager;
import com.braredor.weather.widget.PullRefreshLayout;

class RefreshListener implements PullRefreshLayout.OnRefreshListener {
    final WeatherFragment fragment;

    RefreshListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtils.d("地区名称222" + fragment.city.name_cn);
        ApiManager.loadWeather(fragment.getActivity(), fragment.city.id, fragment.city.name_cn, new WeatherCallback(this));
    }
}
