/*
 * Holds the update time of the weather payload as local and UTC strings under "loc" and "utc".
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.Serializable;

public class Update implements Serializable {
    private static final long serialVersionUID = 8789602206113122980L;
    @SerializedName("loc")
    @Expose
    public String loc;
    @SerializedName("utc")
    @Expose
    public String utc;


    public Update() {
    }

    /**
     * Only loc is filled, from the bean's observation time; utc stays null unless set by
     * deserialization.
     */
    public Update(WeatherNowBean.NowBaseBean nowBaseBean) {
        loc = nowBaseBean.getObsTime();
    }
}
