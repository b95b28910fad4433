/*
 * Holds one life-index entry as a short category (brf) and its descriptive text (txt).
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.indices.IndicesBean;

import java.io.Serializable;

public class Comf implements Serializable {

    private static final long serialVersionUID = 2656543812334203419L;
    @SerializedName("txt")
    @Expose
    public String txt;
    @SerializedName("brf")
    @Expose
    public String brf;


    public Comf() {
    }

    /**
     * This constructor copies the entry unchanged; Suggestion decides which index entry is passed
     * in.
     */
    public Comf(IndicesBean.DailyBean dailyBean) {
        brf = dailyBean.getCategory();
        txt = dailyBean.getText();
    }
}
