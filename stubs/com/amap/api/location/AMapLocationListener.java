/*
 * Stand-in for AMap's location callback (com.amap.api.location, not served by any registry).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
