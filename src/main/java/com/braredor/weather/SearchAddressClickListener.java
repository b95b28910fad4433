/*
 * Clicking opens UserModifyAddressActivity from the settings fragment's host activity, the same
 * destination as the add-city row.
 */
package com.braredor.weather;

import android.view.View;

class SearchAddressClickListener implements android.view.View.OnClickListener {

    final WeatherSettingsFragment fragment;

    @Override
    public void onClick(View view) {
        UserModifyAddressActivity.startActivity(fragment.getActivity());
    }

    SearchAddressClickListener(WeatherSettingsFragment weatherSettingsFragment) {
        fragment = weatherSettingsFragment;
    }
}
