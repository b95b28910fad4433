/*
 * Stand-in for AMap's location result (com.amap.api.location, not served by any registry): a fix
 * (latitude, longitude, city, district, adcode) or an error code, 0 meaning success, with its text.
 */
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String adCode;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String city, String district, String adCode, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
