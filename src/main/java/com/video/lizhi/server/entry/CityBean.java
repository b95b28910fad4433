package com.video.lizhi.server.entry;

/**
 * A city and its administrative code (adcode).
 */
public class CityBean {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
