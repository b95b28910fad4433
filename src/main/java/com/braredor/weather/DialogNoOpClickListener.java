/*
 * UpdataDialog action whose onClick body is empty, so a click runs no code of its own.
 */
package com.braredor.weather;

import com.aldano.library.dialog.UpdataDialog;

class DialogNoOpClickListener implements UpdataDialog.ActionListener {
    final MainActivity activity;

    DialogNoOpClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick() {
    }
}
