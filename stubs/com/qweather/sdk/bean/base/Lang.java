/*
 * Stand-in for the QWeather Android SDK's language setting (com.qweather.sdk, not served by any
 * registry): the value sent as the REST API's "lang" parameter.
 */
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS("zh");

    private final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
