/*
 * Holds wind degree, direction, scale and speed strings for one daily forecast entry.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.Serializable;

public class Wind implements Serializable {

    private static final long serialVersionUID = -4630866105753746574L;
    @SerializedName("deg")
    @Expose
    public String deg;
    @SerializedName("dir")
    @Expose
    public String dir;
    @SerializedName("sc")
    @Expose
    public String sc;
    @SerializedName("spd")
    @Expose
    public String spd;


    public Wind() {
    }

    /**
     * Only the daytime getters are read, so nighttime wind values of the entry are not kept
     * anywhere in DailyForecast.
     */
    public Wind(WeatherDailyBean.DailyBean dailyBean) {
        deg = dailyBean.getWind360Day();
        dir = dailyBean.getWindDirDay();
        sc = dailyBean.getWindScaleDay();
        spd = dailyBean.getWindSpeedDay();
    }
}
