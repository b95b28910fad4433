/*
 * Dismiss listener for a MainActivity dialog whose body is empty, so closing the dialog triggers
 * nothing further.
 */
package com.braredor.weather;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
