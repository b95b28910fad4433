/*
 * Clicking opens UserModifyAddressActivity from the options fragment's host activity, the same
 * screen the settings fragment's add and search rows open.
 */
package com.braredor.weather;

import android.view.View;

class ModifyAddressClickListener implements android.view.View.OnClickListener {

    final WeatherOptionsFragment fragment;

    @Override
    public void onClick(View view) {
        UserModifyAddressActivity.startActivity(fragment.getActivity());
    }

    ModifyAddressClickListener(WeatherOptionsFragment optionsFragment) {
        fragment = optionsFragment;
    }
}
