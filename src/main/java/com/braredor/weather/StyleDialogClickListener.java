/*
 * Opens a single-choice dialog that lists every BaseDrawer.Type by its toString text, with the
 * fragment's current drawerType preselected. A pick is handled by StyleSelectListener, which keeps
 * this listener so it can reach the fragment.
 */
package com.braredor.weather;

import android.app.AlertDialog;
import android.view.View;

import com.braredor.dynamicweather.BaseDrawer;

import java.util.ArrayList;
import java.util.List;

class StyleDialogClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    StyleDialogClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        List<String> items = new ArrayList<>();
        for (BaseDrawer.Type t : BaseDrawer.Type.values()) {
            items.add(t.toString());
        }
        // Stays 0 when drawerType matches no constant, for example when it is null, so the first
        // entry is preselected; if drawerType is the third constant, index becomes 2.
        int index = 0;
        for (int i = 0; i < BaseDrawer.Type.values().length; i++) {
            if (BaseDrawer.Type.values()[i] == fragment.drawerType) {
                index = i;
                break;
            }
        }

        builder.setSingleChoiceItems(items.toArray(new String[0]), index, new StyleSelectListener(this));
        // A null listener means the cancel button only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }
}
