/*
 * Holds one day of forecast data for the weather payload. The constructor copies scalar fields
 * from an SDK daily bean and builds the Astro, Cond, Tmp and Wind parts from the same bean, so all
 * parts of one DailyForecast describe the same day.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.Serializable;

public class DailyForecast implements Serializable {

    private static final long serialVersionUID = 1393763907620392674L;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("pop")
    @Expose
    public String pop;
    @SerializedName("hum")
    @Expose
    public String hum;
    @SerializedName("pcpn")
    @Expose
    public String pcpn;
    @SerializedName("pres")
    @Expose
    public String pres;
    @SerializedName("vis")
    @Expose
    public String vis;
    @SerializedName("cond")
    @Expose
    public Cond cond;
    @SerializedName("tmp")
    @Expose
    public Tmp tmp;
    @SerializedName("wind")
    @Expose
    public Wind wind;
    @SerializedName("astro")
    @Expose
    public Astro astro;

    public DailyForecast() {
    }

    /**
     * pop is not set by this constructor and stays null unless filled by deserialization.
     */
    public DailyForecast(WeatherDailyBean.DailyBean dailyBean) {
        date = dailyBean.getFxDate();
        hum = dailyBean.getHumidity();
        pcpn = dailyBean.getPrecip();
        pres = dailyBean.getPressure();
        vis = dailyBean.getVis();
        // icon is the same daytime icon value that Cond stores in codeD.
        icon = dailyBean.getIconDay();
        astro = new Astro(dailyBean);
        cond = new Cond(dailyBean);
        tmp = new Tmp(dailyBean);
        // Wind keeps only the daytime wind values of the entry.
        wind = new Wind(dailyBean);
    }
}
