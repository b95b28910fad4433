/*
 * Receives the outcome of a location request for MainActivity. In both cases it stops the location
 * helper, records the outcome in AppFlags.enabled, and loads the area pager at index 0.
 */
package com.braredor.weather;

import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.utils.LocationUtil;
import com.braredor.region.AppFlags;

class LocationResultListener implements LocationUtil.LocationLister {
    final MainActivity activity;

    LocationResultListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void OnLocationComplete() {
        LocationUtil.initLoaction(GameVideoApplication.instance).destoryLocation();
        AppFlags.enabled = true;
        activity.loadAreaToViewPager(0);
    }

    @Override
    public void OnLocationError(int errorCode, String errorMessage) {
        LocationUtil.initLoaction(GameVideoApplication.instance).destoryLocation();
        // An error still loads the pager; setting AppFlags.enabled to false is its only difference
        // from success.
        AppFlags.enabled = false;
        activity.loadAreaToViewPager(0);
    }
}
