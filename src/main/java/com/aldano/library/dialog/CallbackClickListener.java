/*
 * Click listener for the dialog's second button: any click simply calls the given ActionListener's
 * onClick, without looking at the view.
 */
package com.aldano.library.dialog;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final UpdataDialog dialog;

    final UpdataDialog.ActionListener listener;

    CallbackClickListener(UpdataDialog updateDialog, UpdataDialog.ActionListener actionListener) {
        this.dialog = updateDialog;
        this.listener = actionListener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick();

    }
}
