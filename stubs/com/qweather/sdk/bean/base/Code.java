/*
 * Stand-in for the QWeather Android SDK's status code (com.qweather.sdk, not served by any
 * registry). The REST API's "code" strings map onto these names through Gson (OK is "200"); a
 * code not listed here reads as null, which no caller takes for OK.
 */
package com.qweather.sdk.bean.base;

import com.google.gson.annotations.SerializedName;

public enum Code {
    @SerializedName("200") OK,
    @SerializedName("404") NOT_FOUND,
    @SerializedName("500") SERVER_ERROR
}
