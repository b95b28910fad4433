/*
 * Receives the result of the location request started in WeatherSettingsFragment.requestLocation.
 * Both outcomes first stop the location session. Success sets AppFlags.enabled to true and posts
 * ResultCodes.code6233 with zero arguments. An error only sets the flag to false and posts
 * nothing; errorCode and errorInfo are ignored.
 */
package com.braredor.weather;

import com.aldano.library.async.AsyncMessenger;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.config.ResultCodes;
import com.video.lizhi.utils.LocationUtil;
import com.braredor.region.AppFlags;

class LocationCompleteListener implements LocationUtil.LocationLister {

    final WeatherSettingsFragment fragment;

    @Override
    public void OnLocationComplete() {
        LocationUtil.initLoaction(GameVideoApplication.instance).destoryLocation();
        AppFlags.enabled = true;
        AsyncMessenger.getInstance().sendMessage(ResultCodes.code6233, 0, 0, null);
    }

    @Override
    public void OnLocationError(int errorCode, String errorInfo) {
        LocationUtil.initLoaction(GameVideoApplication.instance).destoryLocation();
        AppFlags.enabled = false;
    }

    LocationCompleteListener(WeatherSettingsFragment weatherSettingsFragment) {
        fragment = weatherSettingsFragment;
    }
}
