/*
 * Toggles the city list between edit and normal mode, using the label's own text as the mode flag.
 * Entering edit mode sets ischeck on the fragment's areas, and leaving clears them all. The
 * adapter reads that same list, so notifyDataSetChanged redraws the new state.
 */
package com.braredor.weather;

import android.view.View;
import android.widget.TextView;

import com.braredor.weather.city.CityListAdapter;

class EditToggleClickListener implements android.view.View.OnClickListener {

    final WeatherSettingsFragment fragment;
    final CityListAdapter adapter;
    final TextView txt_compile;

    @Override
    public void onClick(View view) {
        if (txt_compile.getText().equals("编辑")) {
            txt_compile.setText("取消");
            // every city except the first one becomes selectable
            for (int i = 0; i < fragment.areas.size(); i++) {
                if (i != 0) {
                    fragment.areas.get(i).ischeck = true;
                } else {
                    fragment.areas.get(i).ischeck = false;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            txt_compile.setText("编辑");
            // Leaving edit mode clears every area, the first included. With an empty list both
            // loops do nothing, and only the label and the redraw change.
            for (int j = 0; j < fragment.areas.size(); j++) {
                fragment.areas.get(j).ischeck = false;
            }

            adapter.notifyDataSetChanged();
        }
    }

    EditToggleClickListener(WeatherSettingsFragment weatherSettingsFragment, TextView txt_compile, CityListAdapter adapter) {
        fragment = weatherSettingsFragment;
        this.txt_compile = txt_compile;
        this.adapter = adapter;
    }
}
