package com.braredor.weather;

import com.braredor.widget.LabelSpinner;

/**
 * Attached so the second spinner has a listener. Selections change nothing.
 */
class SecondSpinnerSelectionListener implements com.braredor.widget.LabelSpinner.OnSelectionListener {

    final WeatherOptionsFragment fragment;

    @Override
    public void onSelected(int i)
    {
        // selection is ignored
    }

    SecondSpinnerSelectionListener(WeatherOptionsFragment optionsFragment) {
        fragment = optionsFragment;
    }
}
