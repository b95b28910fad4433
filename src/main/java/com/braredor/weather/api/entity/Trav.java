/*
 * Holds one life-index entry as a short category (brf) and its descriptive text (txt).
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.indices.IndicesBean;

import java.io.Serializable;

public class Trav implements Serializable {

    private static final long serialVersionUID = 3639679505779111846L;
    @SerializedName("brf")
    @Expose
    public String brf;
    @SerializedName("txt")
    @Expose
    public String txt;


    public Trav() {
    }

    /**
     * This constructor copies the entry unchanged; Suggestion decides which index entry is passed
     * in.
     */
    public Trav(IndicesBean.DailyBean dailyBean) {
        brf = dailyBean.getCategory();
        txt = dailyBean.getText();
    }
}
