/*
 * Loads a location's weather in six chained steps: city lookup, current conditions, air quality,
 * indices, seven-day forecast and hourly forecast. Each step is either read from PreferenceHelper
 * or fetched through QWeather, and either way it starts the next step with the same key and
 * callback. The last step ends in notifyResult, which bundles the five weather results into one
 * Weather. The listeners write into this class's package fields. A failed request or a cached
 * entry that parses to null stops the chain without calling back.
 */
package com.braredor.region;

import android.content.Context;
import android.text.TextUtils;

import com.aldano.library.log.LogUtils;
import com.aldano.library.util.JsonUtils;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.IndicesType;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.indices.IndicesBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.braredor.weather.api.entity.HeWeatherDataService30;
import com.braredor.weather.api.entity.Weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherRepository {

    WeatherNowBean nowWeather;

    /**
     * текущий окружающий воздух
     */
    AirNowBean airNow;

    /**
     * Индексы погоды
     */
    IndicesBean indices;

    /**
     * Погода на семь дней
     */
    WeatherDailyBean dailyWeather;

    /**
     * Погода каждый час в течение 24 часов
     */
    WeatherHourlyBean hourlyWeather;

    GeoBean geoBean;
    /**
     * Prefix of every cache key; loadCity returns at once while it is empty.
     */
    String location;

    /**
     * Reset by each needsRefresh call and read by the listeners to build the keys they write.
     */
    String date;
    /**
     * Value read by the latest needsRefresh; loadCity reuses it as the location id when the geo
     * entry is fresh.
     */
    private String cachedValue;
    /**
     * Stamp from formatCommentTime3 set by isNowStale, used only for the current-weather cache
     * key.
     */
    String timeStamp;


    /**
     * Receives the bundled Weather and the place name, which may be empty.
     */
    public interface WeatherCallback {
        void onWeatherReady(Weather weather, String name);
    }

    /**
     * True when the entry for the current formatCommentTime2 stamp is empty or DateUtils.getDays
     * reports at least 1 since the stored end time. For location "home" and suffix "_4" it reads
     * "home_<date>_4" and "home_4_end_time", the same keys IndicesListener writes. As side effects
     * it sets date and cachedValue, and callers rely on both.
     */
    private boolean needsRefresh(String suffix) {
        date = DateUtils.formatCommentTime2();
        cachedValue = PreferenceHelper.ins().getStringShareData(location + "_" + date + suffix, "");
        String lastTime = PreferenceHelper.ins().getStringShareData(location + suffix + "_end_time", "");
        return TextUtils.isEmpty(cachedValue) || DateUtils.getDays(date, lastTime) >= 1;
    }

    public void loadIndices(Context context, String key, WeatherCallback callback) {
        if (needsRefresh("_" + 4)) {
            List<IndicesType> indicesType = new ArrayList<>();
            indicesType.add(IndicesType.ALL);
            QWeather.getIndices1D(context, key, Lang.ZH_HANS, indicesType, new IndicesListener(this, context, key, callback));
        } else {
            String json = PreferenceHelper.ins().getStringShareData(location + "_" + date + "_4", "");
            IndicesBean cached = JsonUtils.fromJson(json, IndicesBean.class);
            // A null parse stops the chain here without calling back.
            if (cached != null) {
                LogUtils.d("IndicesBean===" + json);
                indices = cached;
                loadWeatherDaily(context, key, callback);
            }
        }
    }

    /**
     * Uses isNowStale rather than needsRefresh, so this entry ages in hours, not days.
     */
    public void loadWeatherNow(Context context, String key, WeatherCallback callback) {
        if (isNowStale()) {
            QWeather.getWeatherNow(context, key, Lang.ZH_HANS, Unit.METRIC, new WeatherNowListener(this, context, key, callback));
        } else {
            String json = PreferenceHelper.ins().getStringShareData(location + "_" + timeStamp + "_2", "");
            if (json != null) {
                LogUtils.d("WeatherNow===" + json);
                WeatherNowBean cached = JsonUtils.fromJson(json, WeatherNowBean.class);
                if (cached != null) {
                    nowWeather = cached;
                    loadAirNow(context, key, callback);
                }
            }
        }
    }

    /**
     * Entry point of the chain. A fresh step-1 entry holds the location id saved by
     * GeoResultListener, and that id goes straight to loadWeatherNow, which skips the lookup and
     * leaves geoBean unchanged.
     */
    public void loadCity(Context context, String cityName, WeatherCallback callback) {
        if (TextUtils.isEmpty(location)) return;
        if (needsRefresh("_" + 1)) {
            QWeather.getGeoCityLookup(context, cityName, new GeoResultListener(this, context, callback));
        } else {
            loadWeatherNow(context, cachedValue, callback);
        }
    }

    public void loadWeatherDaily(Context context, String key, WeatherCallback callback) {
        if (needsRefresh("_" + 5)) {
            QWeather.getWeather7D(context, key, new WeatherDailyListener(this, context, key, callback));
        } else {
            String json = PreferenceHelper.ins().getStringShareData(location + "_" + date + "_5", "");
            WeatherDailyBean cached = JsonUtils.fromJson(json, WeatherDailyBean.class);
            if (cached != null) {
                LogUtils.d("WeatherDailyBean===" + json);
                dailyWeather = cached;
                loadWeatherHourly(context, key, callback);
            }
        }
    }

    /**
     * Last step; both the fetched and the cached path end in notifyResult.
     */
    public void loadWeatherHourly(Context context, String key, WeatherCallback callback) {
        if (needsRefresh("_" + 6)) {
            QWeather.getWeather24Hourly(context, key, new WeatherHourlyListener(this, callback));
        } else {
            String json = PreferenceHelper.ins().getStringShareData(location + "_" + date + "_6", "");
            WeatherHourlyBean cached = JsonUtils.fromJson(json, WeatherHourlyBean.class);
            if (cached != null) {
                LogUtils.d("WeatherHourlyBean===" + json);
                hourlyWeather = cached;
                notifyResult(callback);
            }
        }
    }

    /**
     * Must be called before loadCity, since this value prefixes every key read and written.
     */
    public void setLocation(String key) {
        this.location = key;
    }

    /**
     * Current weather uses a formatCommentTime3 stamp in its key and a two-hour limit. The age is
     * measured from the stored end time to that stamp. This must run before the cached entry is
     * read, since it sets timeStamp.
     */
    public boolean isNowStale() {
        timeStamp = DateUtils.formatCommentTime3();
        String json = PreferenceHelper.ins().getStringShareData(location + "_" + timeStamp + "_2", "");
        String lastTime = PreferenceHelper.ins().getStringShareData(location + "_" + 2 + "_end_time", "");
        return TextUtils.isEmpty(json) || DateUtils.getHours(lastTime, timeStamp) >= 2;
    }

    public void loadAirNow(Context context, String key, WeatherCallback callback) {
        if (needsRefresh("_" + 3)) {
            QWeather.getAirNow(context, key, Lang.ZH_HANS, new AirNowListener(this, context, key, callback));
        } else {
            String json = PreferenceHelper.ins().getStringShareData(location + "_" + date + "_3", "");
            AirNowBean cached = JsonUtils.fromJson(json, AirNowBean.class);
            if (cached != null) {
                LogUtils.d("AirNowBean===" + json);
                airNow = cached;
                loadIndices(context, key, callback);
            }
        }
    }

    /**
     * The name passed on is the first geo match's name, or an empty string when no lookup result
     * is held, as after a cache-served loadCity on a fresh repository.
     */
    public void notifyResult(WeatherCallback callback) {
        Weather fullWeather = new Weather();
        // A snapshot of all five results is added to the Weather passed on.
        fullWeather.heWeatherDataService30.add(new HeWeatherDataService30(nowWeather, airNow, indices, dailyWeather, hourlyWeather));
        // A null callback is allowed; the Weather is then built and dropped.
        if (callback != null) {
            if (geoBean == null || geoBean.getLocationBean() == null || geoBean.getLocationBean().size() <= 0) {
                callback.onWeatherReady(fullWeather, "");
            } else {
                callback.onWeatherReady(fullWeather, geoBean.getLocationBean().get(0).getName());
            }
        }
    }
}
