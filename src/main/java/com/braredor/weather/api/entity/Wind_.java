package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;

import java.io.Serializable;

/**
 * Holds wind degree, direction, scale and speed strings for one hourly forecast entry.
 */
public class Wind_ implements Serializable {


    private static final long serialVersionUID = -3157840218804753559L;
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


    public Wind_() {
    }

    /**
     * Each value is copied as the SDK's string, for example deg from getWind360, with no unit or
     * range conversion.
     */
    public Wind_(WeatherHourlyBean.HourlyBean hourlyBean) {
        deg = hourlyBean.getWind360();
        dir = hourlyBean.getWindDir();
        sc = hourlyBean.getWindScale();
        spd = hourlyBean.getWindSpeed();
    }
}
