/*
 * Stand-in for the QWeather Android SDK's life index result (com.qweather.sdk, not served by any
 * registry): the REST API's /v7/indices/1d answer, read and written by Gson under its own keys.
 */
package com.qweather.sdk.bean.indices;

import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

public class IndicesBean {
    private Code code;
    @SerializedName("daily")
    private List<DailyBean> dailyList;

    public Code getCode() {
        return code;
    }

    public List<DailyBean> getDailyList() {
        return dailyList;
    }

    public static class DailyBean {
        private String type;
        private String category;
        private String text;

        public String getType() {
            return type;
        }

        public String getCategory() {
            return category;
        }

        public String getText() {
            return text;
        }
    }
}
