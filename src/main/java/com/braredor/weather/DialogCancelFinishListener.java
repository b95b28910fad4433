/*
 * Action for an UpdataDialog in MainActivity: cancels the dialog and, when built with shouldFinish
 * true, also finishes the activity.
 */
package com.braredor.weather;

import com.aldano.library.dialog.UpdataDialog;

class DialogCancelFinishListener implements UpdataDialog.ActionListener {
    final MainActivity activity;
    final UpdataDialog dialog;
    final boolean finishOnConfirm;

    DialogCancelFinishListener(MainActivity mainActivity, UpdataDialog updataDialog, boolean shouldFinish) {
        activity = mainActivity;
        dialog = updataDialog;
        finishOnConfirm = shouldFinish;
    }

    @Override
    public void onClick() {
        dialog.cancel();
        // With false, only the dialog goes away and the main screen stays open.
        if (finishOnConfirm) {
            activity.finish();
        }
    }
}
