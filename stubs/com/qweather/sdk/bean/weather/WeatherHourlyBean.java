/*
 * Stand-in for the QWeather Android SDK's hourly forecast result (com.qweather.sdk, not served by
 * any registry): the REST API's /v7/weather/24h answer, read and written by Gson under its own keys.
 */
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

import java.util.List;

public class WeatherHourlyBean {
    private Code code;
    private List<HourlyBean> hourly;

    public Code getCode() {
        return code;
    }

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    /**
     * The REST hourly rows also carry precip, cloud and dew. With no fields for them here, Gson
     * skips those keys, so hourly precipitation cannot be read.
     */
    public static class HourlyBean {
        private String fxTime;
        private String temp;
        private String icon;
        private String text;
        private String wind360;
        private String windDir;
        private String windScale;
        private String windSpeed;
        private String humidity;
        private String pop;
        private String pressure;

        public String getFxTime() {
            return fxTime;
        }

        public String getTemp() {
            return temp;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getWind360() {
            return wind360;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindScale() {
            return windScale;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPop() {
            return pop;
        }

        public String getPressure() {
            return pressure;
        }
    }
}
