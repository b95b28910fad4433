/*
 * Holds location and update-time data for the weather payload, mapped by Gson to short keys and
 * partly filled from a current-conditions bean.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.Serializable;

public class Basic implements Serializable {

    private static final long serialVersionUID = 2001829232650081792L;
    @SerializedName("cnty")
    @Expose
    public String cnty;
    @SerializedName("lon")
    @Expose
    public String lon;
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("update")
    @Expose
    public Update update;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("id")
    @Expose
    public String id;


    public Basic() {
    }

    /**
     * Only update is filled here; cnty, lon, lat, city and id stay null unless set elsewhere, for
     * example by Gson deserialization through the no-argument constructor.
     */
    public Basic(WeatherNowBean.NowBaseBean nowBaseBean) {
        update = new Update(nowBaseBean);
    }
}
