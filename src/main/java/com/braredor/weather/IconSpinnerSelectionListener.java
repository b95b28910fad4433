package com.braredor.weather;

import com.braredor.widget.LabelSpinner;

/**
 * Attached so the icon spinner has a listener. Selections change nothing.
 */
class IconSpinnerSelectionListener implements com.braredor.widget.LabelSpinner.OnSelectionListener {

    final WeatherOptionsFragment fragment;

    @Override
    public void onSelected(int i)
    {
        // selection is ignored
    }

    IconSpinnerSelectionListener(WeatherOptionsFragment optionsFragment) {
        fragment = optionsFragment;
    }
}
