/*
 * Clicking opens UserModifyAddressActivity from the settings fragment's host activity. The
 * fragment is kept only to reach that activity at click time.
 */
package com.braredor.weather;

import android.view.View;

class AddCityClickListener implements android.view.View.OnClickListener {

    final WeatherSettingsFragment fragment;

    @Override
    public void onClick(View view) {
        UserModifyAddressActivity.startActivity(fragment.getActivity());
    }

    AddCityClickListener(WeatherSettingsFragment weatherSettingsFragment) {
        fragment = weatherSettingsFragment;
    }
}
