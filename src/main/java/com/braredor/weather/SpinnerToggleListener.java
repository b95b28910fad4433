/*
 * Shows or hides the drawer and icon spinners together to match a compound button's checked state.
 * Hidden spinners are set GONE rather than INVISIBLE, so they also give up their layout space.
 */
package com.braredor.weather;

import android.view.View;
import android.widget.CompoundButton;

import com.braredor.widget.LabelSpinner;

class SpinnerToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final WeatherOptionsFragment fragment;
    final LabelSpinner drawerSpinner;
    final LabelSpinner iconSpinner;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // Both spinners always change in one step, so this listener never leaves them in different
        // visibility states.
        if (isChecked) {
            drawerSpinner.setVisibility(View.VISIBLE);
            iconSpinner.setVisibility(View.VISIBLE);
        } else {
            drawerSpinner.setVisibility(View.GONE);
            iconSpinner.setVisibility(View.GONE);
        }
    }

    SpinnerToggleListener(WeatherOptionsFragment optionsFragment, LabelSpinner drawerSpinner, LabelSpinner iconSpinner) {
        fragment = optionsFragment;
        this.drawerSpinner = drawerSpinner;
        this.iconSpinner = iconSpinner;
    }
}
