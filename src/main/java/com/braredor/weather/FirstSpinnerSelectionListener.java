package com.braredor.weather;

import com.braredor.widget.LabelSpinner;

/**
 * Attached so the spinner has a listener. Selections change nothing.
 */
class FirstSpinnerSelectionListener implements com.braredor.widget.LabelSpinner.OnSelectionListener {

    final WeatherOptionsFragment fragment;

    @Override
    public void onSelected(int i)
    {
        // selection is ignored
    }

    FirstSpinnerSelectionListener(WeatherOptionsFragment optionsFragment) {
        fragment = optionsFragment;
    }
}
