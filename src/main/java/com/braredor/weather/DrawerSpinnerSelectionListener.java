package com.braredor.weather;

import com.braredor.widget.LabelSpinner;

/**
 * Attached so the drawer spinner has a listener. Selections change nothing.
 */
class DrawerSpinnerSelectionListener implements com.braredor.widget.LabelSpinner.OnSelectionListener {

    final WeatherOptionsFragment fragment;

    @Override
    public void onSelected(int i)
    {
        // selection is ignored
    }

    DrawerSpinnerSelectionListener(WeatherOptionsFragment optionsFragment) {
        fragment = optionsFragment;
    }
}
