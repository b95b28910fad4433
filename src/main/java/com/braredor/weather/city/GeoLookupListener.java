package com.braredor.weather.city;

import com.aldano.library.log.LogUtils;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * Caches the first geo id found for adapter.currentCityName, then loads that city's current
 * weather.
 */
class GeoLookupListener implements QWeather.OnResultGeoListener{
    final CityListAdapter adapter;
    // the row this lookup is for, as it was bound when the lookup started
    final String cityName;
    final CityListAdapter.CityViewHolder holder;

    GeoLookupListener(CityListAdapter adapter) {
        this.adapter = adapter;
        cityName = adapter.currentCityName;
        holder = adapter.boundHolder;
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("getWeather onError adapter: " + e);
    }

    /**
     * Binding and other rows' results change the adapter's shared fields: this row's are put back
     * and used under the adapter's lock.
     */
    @Override
    public void onSuccess(GeoBean bean) {
        synchronized (adapter) {
            adapter.currentCityName = cityName;
            adapter.boundHolder = holder;
            onRowResult(bean);
        }
    }

    private void onRowResult(GeoBean bean) {
        if (Code.OK == bean.getCode()) {
            if (bean.getLocationBean() != null && bean.getLocationBean().size() > 0) {
                // The key uses this row's city, put back in onSuccess, and dayKey as it is when the
                // result arrives. It must match the key shouldRefreshGeo reads.
                PreferenceHelper.ins().storeShareStringData(adapter.currentCityName+"_" + adapter.dayKey+"_1", bean.getLocationBean().get(0).getId());
                PreferenceHelper.ins().storeShareStringData(adapter.currentCityName+"_1_"+"end_time", DateUtils.formatCommentTime2());
                PreferenceHelper.ins().commit();
                adapter.loadWeatherNow(bean.getLocationBean().get(0).getId());
            } else {
                LogUtils.d("failed " + "没有数据");
            }
        }

    }
}
