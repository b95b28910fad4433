/*
 * Tapping the progress text starts the install only when that text shows completion, either a
 * percentage containing "100" or the finished message set in onTaskComplete.
 */
package com.aldano.library.dialog;

import android.content.Context;
import android.view.View;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
    final UpdataDialog dialog;

    final Context context;

    InstallClickListener(UpdataDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (dialog.download_size.getText().toString().contains("100")
                || dialog.download_size.getText().toString().contains("下载完毕")) {
            dialog.startInstallActivity(context, new File(dialog.localPath));
        }
    }
}
