/*
 * Dialog item handler that reaches the WeatherFragment through the StyleDialogClickListener it
 * holds.
 */
package com.braredor.weather;

import android.content.DialogInterface;

import com.braredor.dynamicweather.BaseDrawer;

/**
 * The picked style becomes the page's drawer type; the dialog closes.
 */
class StyleSelectListener implements DialogInterface.OnClickListener {
    final StyleDialogClickListener listener;

    StyleSelectListener(StyleDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item index, so the dialog's items must follow BaseDrawer.Type order; a
        // later load that computes a different type replaces this pick.
        listener.fragment.drawerType = BaseDrawer.Type.values()[which];
        listener.fragment.refreshDrawerType();
        dialog.dismiss();
    }
}
