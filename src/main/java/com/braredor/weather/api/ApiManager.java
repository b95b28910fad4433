package com.braredor.weather.api;

import android.content.Context;

import com.braredor.region.WeatherRepository;
import com.braredor.weather.api.entity.Weather;

import java.io.Serializable;

/**
 * Entry point for weather loads: one WeatherRepository chain per call, keyed in preferences by
 * the city name and looked up by the area id.
 */
public class ApiManager {

    /**
     * A saved city: id is its adcode (or location id), name_cn its name; ischeck marks it for
     * deletion in the city list's edit mode.
     */
    public static class Area implements Serializable {
        private static final long serialVersionUID = -2541817358405723114L;
        public String id;
        public String name_cn;
        public boolean ischeck;
    }

    public interface OnWeatherLoadListener {
        void onRequestFailed();

        void onWeatherLoaded(Weather weather, boolean fromCache, String msg);
    }

    public interface ApiCallback {
        void onResult(Weather weather, boolean success, String msg);
    }

    /**
     * Valid when it holds a snapshot whose status is "ok".
     */
    public static boolean isValid(Weather weather) {
        return weather != null && weather.heWeatherDataService30 != null && !weather.heWeatherDataService30.isEmpty()
                && "ok".equals(weather.heWeatherDataService30.get(0).status);
    }

    /**
     * The listener hears only when the whole chain completes; a failed step ends it silently. A
     * successful result is passed on with the flag set, as WeatherUpdateTask expects.
     */
    public static void loadWeather(Context context, String id, String name, final OnWeatherLoadListener listener) {
        WeatherRepository repository = new WeatherRepository();
        repository.setLocation(name);
        repository.loadCity(context, id, new ApiCallbackAdapter(new ApiCallback() {
            @Override
            public void onResult(Weather weather, boolean success, String msg) {
                if (success) {
                    listener.onWeatherLoaded(weather, true, msg);
                } else {
                    listener.onRequestFailed();
                }
            }
        }));
    }
}
