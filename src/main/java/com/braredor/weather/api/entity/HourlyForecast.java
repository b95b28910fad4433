/*
 * Holds one hourly forecast entry as strings, with a nested wind object, copied from an SDK hourly
 * bean.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;

import java.io.Serializable;

public class HourlyForecast implements Serializable {


    private static final long serialVersionUID = 6455471587449878617L;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("hum")
    @Expose
    public String hum;
    @SerializedName("pop")
    @Expose
    public String pop;
    @SerializedName("pres")
    @Expose
    public String pres;
    @SerializedName("tmp")
    @Expose
    public String tmp;
    @SerializedName("wind")
    @Expose
    public Wind_ wind;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("icon")
    @Expose
    public String icon;

    public HourlyForecast() {
    }

    public HourlyForecast(WeatherHourlyBean.HourlyBean hourlyBean) {
        // date takes the bean's forecast time, so it holds a time value from the SDK rather than a
        // bare date.
        date = hourlyBean.getFxTime();
        hum = hourlyBean.getHumidity();
        pop = hourlyBean.getPop();
        pres = hourlyBean.getPressure();
        tmp = hourlyBean.getTemp();
        text = hourlyBean.getText();
        icon = hourlyBean.getIcon();
        // Wind_ reads the wind fields from the same hourly entry, keeping the wind tied to this
        // hour.
        wind = new Wind_(hourlyBean);
    }
}
