/*
 * Holds the current condition as a code and text, copied from a current-conditions bean.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.Serializable;

public class Cond_ implements Serializable {


    private static final long serialVersionUID = -6158084720062021427L;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("txt")
    @Expose
    public String txt;

    @SerializedName("icon")
    @Expose
    public String icon;


    public Cond_() {
    }

    /**
     * code takes the bean's icon value; icon is never set here and stays null unless filled by
     * deserialization.
     */
    public Cond_(WeatherNowBean.NowBaseBean nowBaseBean) {
        code = nowBaseBean.getIcon();
        txt = nowBaseBean.getText();
    }
}
