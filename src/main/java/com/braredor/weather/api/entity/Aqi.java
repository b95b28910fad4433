/*
 * Holds air-quality readings under a "city" key for Gson, built from an SDK air bean.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.air.AirNowBean;

import java.io.Serializable;

public class Aqi implements Serializable {

    private static final long serialVersionUID = -4426260758809374490L;
    @SerializedName("city")
    @Expose
    public City city;


    public Aqi() {
    }

    public Aqi(AirNowBean airNowBean) {
        // City copies all readings from the bean's current values.
        city = new City(airNowBean);
    }
}
