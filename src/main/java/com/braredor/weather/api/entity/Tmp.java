/*
 * Holds the maximum and minimum temperature strings of one daily forecast entry.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.Serializable;

public class Tmp implements Serializable {

    private static final long serialVersionUID = 2217337469703819836L;
    @SerializedName("max")
    @Expose
    public String max;
    @SerializedName("min")
    @Expose
    public String min;

    public Tmp() {
    }

    /**
     * Both values are copied as strings with no unit conversion or ordering check between max and
     * min.
     */
    public Tmp(WeatherDailyBean.DailyBean dailyBean) {
        max = dailyBean.getTempMax();
        min = dailyBean.getTempMin();
    }
}
