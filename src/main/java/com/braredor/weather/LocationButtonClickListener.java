/*
 * Clicking delegates to the fragment's checkLocationService, which opens location settings or
 * reports a missing permission.
 */
package com.braredor.weather;

import android.view.View;

class LocationButtonClickListener implements android.view.View.OnClickListener {

    final WeatherSettingsFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.checkLocationService();
    }

    LocationButtonClickListener(WeatherSettingsFragment weatherSettingsFragment) {
        fragment = weatherSettingsFragment;
    }
}
