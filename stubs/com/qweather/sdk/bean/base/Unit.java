/*
 * Stand-in for the QWeather Android SDK's unit setting (com.qweather.sdk, not served by any
 * registry): the value sent as the REST API's "unit" parameter.
 */
package com.qweather.sdk.bean.base;

public enum Unit {
    METRIC("m");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
