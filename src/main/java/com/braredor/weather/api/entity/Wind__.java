/*
 * Wind data holder for current conditions, serialized with Gson under the keys deg, dir, sc and
 * spd.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.Serializable;

/**
 * Current wind with the same JSON keys as Wind, filled from the current-conditions bean.
 */
public class Wind__ implements Serializable {

    private static final long serialVersionUID = 4179470917211264805L;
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


    public Wind__() {
    }

    /**
     * Copies the bean's direction angle, direction, scale and speed strings as they are; a null
     * bean throws NullPointerException.
     */
    public Wind__(WeatherNowBean.NowBaseBean nowBaseBean) {
        deg = nowBaseBean.getWind360();
        dir = nowBaseBean.getWindDir();
        sc = nowBaseBean.getWindScale();
        spd = nowBaseBean.getWindSpeed();
    }
}
