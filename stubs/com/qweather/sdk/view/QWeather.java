/*
 * Stand-in for the QWeather Android SDK's entry point (com.qweather.sdk, not served by any
 * registry): a small client of the weather REST API. Each call sends one GET to the host named by
 * the system property "qweather.host" (default http://127.0.0.1:8090, see
 * standin.weather.WeatherServer) and parses the JSON answer into the bean with Gson. Requests run
 * one after another on a network thread; the listener is called there (onError for a failed
 * request or unreadable answer, else onSuccess with the bean, whatever its code).
 */
package com.qweather.sdk.view;

import android.content.Context;

import com.google.gson.Gson;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.IndicesType;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.indices.IndicesBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QWeather {

    public interface OnResultGeoListener {
        void onError(Throwable throwable);

        void onSuccess(GeoBean geoBean);
    }

    public interface OnResultWeatherNowListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public interface OnResultAirNowListener {
        void onError(Throwable throwable);

        void onSuccess(AirNowBean airNowBean);
    }

    public interface OnResultIndicesListener {
        void onError(Throwable throwable);

        void onSuccess(IndicesBean indicesBean);
    }

    public interface OnResultWeatherDailyListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherDailyBean weatherDailyBean);
    }

    public interface OnResultWeatherHourlyListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherHourlyBean weatherHourlyBean);
    }

    private interface Delivery<T> {
        void deliver(T value);
    }

    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "qweather-network");
        thread.setDaemon(true);
        return thread;
    });

    public static void getGeoCityLookup(Context context, String location, OnResultGeoListener listener) {
        request("/v2/city/lookup?location=" + encode(location), GeoBean.class, listener::onSuccess, listener::onError);
    }

    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit, OnResultWeatherNowListener listener) {
        request("/v7/weather/now?location=" + encode(location) + "&lang=" + lang.getCode() + "&unit=" + unit.getCode(),
                WeatherNowBean.class, listener::onSuccess, listener::onError);
    }

    public static void getAirNow(Context context, String location, Lang lang, OnResultAirNowListener listener) {
        request("/v7/air/now?location=" + encode(location) + "&lang=" + lang.getCode(),
                AirNowBean.class, listener::onSuccess, listener::onError);
    }

    public static void getIndices1D(Context context, String location, Lang lang, List<IndicesType> types, OnResultIndicesListener listener) {
        StringBuilder type = new StringBuilder();
        for (IndicesType indicesType : types) {
            type.append(type.length() == 0 ? "" : ",").append(indicesType.getCode());
        }
        request("/v7/indices/1d?location=" + encode(location) + "&lang=" + lang.getCode() + "&type=" + type,
                IndicesBean.class, listener::onSuccess, listener::onError);
    }

    public static void getWeather7D(Context context, String location, OnResultWeatherDailyListener listener) {
        request("/v7/weather/7d?location=" + encode(location), WeatherDailyBean.class, listener::onSuccess, listener::onError);
    }

    public static void getWeather24Hourly(Context context, String location, OnResultWeatherHourlyListener listener) {
        request("/v7/weather/24h?location=" + encode(location), WeatherHourlyBean.class, listener::onSuccess, listener::onError);
    }

    /**
     * Unlike the real SDK, which signs each request with the key and public id given to its
     * configuration, this stub adds no credentials to the query. It also ignores the Context
     * passed to every public method.
     */
    private static <T> void request(String path, Class<T> type, Delivery<T> success, Delivery<Throwable> failure) {
        String host = System.getProperty("qweather.host", "http://127.0.0.1:8090");
        NETWORK.execute(() -> {
            T bean;
            try {
                bean = new Gson().fromJson(get(host + path), type);
                if (bean == null) {
                    throw new IOException("empty answer from " + path);
                }
            } catch (Exception e) {
                failure.deliver(e);
                return;
            }
            success.deliver(bean);
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
