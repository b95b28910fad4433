/*
 * Stand-in for the QWeather Android SDK's city lookup result (com.qweather.sdk, not served by any
 * registry): the REST API's /v2/city/lookup answer, read and written by Gson under its own keys.
 */
package com.qweather.sdk.bean.geo;

import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

public class GeoBean {
    private Code code;
    @SerializedName("location")
    private List<LocationBean> locationBean;

    public Code getCode() {
        return code;
    }

    public List<LocationBean> getLocationBean() {
        return locationBean;
    }

    public static class LocationBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
