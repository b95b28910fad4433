/*
 * Stand-in for the QWeather Android SDK's current weather result (com.qweather.sdk, not served by
 * any registry): the REST API's /v7/weather/now answer, read and written by Gson under its own keys.
 */
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

public class WeatherNowBean {
    private Code code;
    private NowBaseBean now;

    public Code getCode() {
        return code;
    }

    public NowBaseBean getNow() {
        return now;
    }

    /**
     * The REST now object also carries dew. This stub has no field for it, so Gson skips that key
     * and no getter returns the dew point.
     */
    public static class NowBaseBean {
        private String obsTime;
        private String temp;
        private String feelsLike;
        private String icon;
        private String text;
        private String wind360;
        private String windDir;
        private String windScale;
        private String windSpeed;
        private String humidity;
        private String precip;
        private String pressure;
        private String vis;
        private String cloud;

        public String getObsTime() {
            return obsTime;
        }

        public String getTemp() {
            return temp;
        }

        public String getFeelsLike() {
            return feelsLike;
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

        public String getPrecip() {
            return precip;
        }

        public String getPressure() {
            return pressure;
        }

        public String getVis() {
            return vis;
        }

        public String getCloud() {
            return cloud;
        }
    }
}
