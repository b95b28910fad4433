/*
 * Holds the day and night condition codes and texts of one daily forecast entry, under Gson keys
 * such as "code_d" and "txt_n".
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.io.Serializable;

public class Cond implements Serializable {

    private static final long serialVersionUID = 970590863497967173L;
    @SerializedName("code_n")
    @Expose
    public String codeN;
    @SerializedName("code_d")
    @Expose
    public String codeD;
    @SerializedName("txt_n")
    @Expose
    public String txtN;
    @SerializedName("txt_d")
    @Expose
    public String txtD;


    public Cond() {
    }

    /**
     * The code fields take the bean's icon identifiers, so codeD and codeN hold icon values rather
     * than separate condition codes.
     */
    public Cond(WeatherDailyBean.DailyBean dailyBean) {
        codeD = dailyBean.getIconDay();
        codeN = dailyBean.getIconNight();
        txtD = dailyBean.getTextDay();
        txtN = dailyBean.getTextNight();
    }
}
