/*
 * Holds the sunrise and sunset strings of one daily forecast entry, serialized by Gson as "sr" and
 * "ss".
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.Serializable;

public class Astro implements Serializable {

    private static final long serialVersionUID = -6417016680202578677L;
    @SerializedName("sr")
    @Expose
    public String sr;
    @SerializedName("ss")
    @Expose
    public String ss;


    public Astro() {
    }

    /**
     * Both values are copied as the bean's strings, with no parsing or time conversion, so their
     * format is the SDK's.
     */
    public Astro(WeatherDailyBean.DailyBean dailyBean) {
        sr = dailyBean.getSunrise();
        ss = dailyBean.getSunset();
    }
}
