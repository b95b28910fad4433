/*
 * Holds one set of air-quality readings as strings under short Gson keys, copied field by field
 * from the current part of an SDK air bean.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.air.AirNowBean;

import java.io.Serializable;

public class City implements Serializable {

    private static final long serialVersionUID = 1301603212848119363L;
    @SerializedName("aqi")
    @Expose
    public String aqi;
    @SerializedName("pm25")
    @Expose
    public String pm25;
    @SerializedName("qlty")
    @Expose
    public String qlty;
    @SerializedName("pm10")
    @Expose
    public String pm10;
    @SerializedName("o3")
    @Expose
    public String o3;
    @SerializedName("so2")
    @Expose
    public String so2;
    @SerializedName("no2")
    @Expose
    public String no2;
    @SerializedName("co")
    @Expose
    public String co;


    public City() {
    }

    public City(AirNowBean airNowBean) {
        // Each line dereferences getNow() directly, so the bean must carry a current reading or
        // construction fails with a NullPointerException.
        aqi = airNowBean.getNow().getAqi();
        co = airNowBean.getNow().getCo();
        no2 = airNowBean.getNow().getNo2();
        o3 = airNowBean.getNow().getO3();
        pm10 = airNowBean.getNow().getPm10();
        // The bean's pm2p5 value is stored in pm25, so the JSON key is "pm25".
        pm25 = airNowBean.getNow().getPm2p5();
        // qlty holds the bean's category text rather than a numeric value.
        qlty= airNowBean.getNow().getCategory();
        so2 = airNowBean.getNow().getSo2();

    }
}
