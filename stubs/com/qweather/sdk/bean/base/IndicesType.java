/*
 * Stand-in for the QWeather Android SDK's life index types (com.qweather.sdk, not served by any
 * registry): the value sent as the REST API's "type" parameter; "0" asks for all types.
 */
package com.qweather.sdk.bean.base;

public enum IndicesType {
    ALL("0");

    private final String code;

    IndicesType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
