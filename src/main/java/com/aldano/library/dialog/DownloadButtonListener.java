/*
 * Click handler for the dialog's download button. If no file exists at the dialog's localPath, it
 * locks the dialog, swaps both buttons for the progress views and stops the task whose id was
 * stored under "mTaskId". It then removes all tasks and, 300 ms later, lets DownloadStarter create
 * a fresh download. It also calls the caller's listener and logs an analytics event with the URL.
 * If the file is already there, it goes straight to the installer.
 */
package com.aldano.library.dialog;

import android.os.Handler;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

class DownloadButtonListener implements View.OnClickListener {
    final UpdataDialog dialog;
    final UpdataDialog.ActionListener listener;

    DownloadButtonListener(UpdataDialog updateDialog, UpdataDialog.ActionListener actionListener) {
        this.dialog = updateDialog;
        this.listener = actionListener;
    }

    @Override
    public void onClick(View v) {
        if (!new File(dialog.localPath).exists()) {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.btn_1.setVisibility(View.INVISIBLE);
            dialog.btn_2.setVisibility(View.INVISIBLE);
            dialog.download_size.setVisibility(View.VISIBLE);
            dialog.download_progress.setVisibility(View.VISIBLE);
            // getLong yields -1 when no task id has been stored yet.
            Aria.download(this).load(dialog.pref.getLong("mTaskId", -1)).stop();
            Aria.download(this).removeAllTask(false);
            // DownloadStarter stores the new task's id once it has made the task
            new Handler().postDelayed(new DownloadStarter(this), 300);
            listener.onClick();
            HashMap<String, String> map = new HashMap<>();
            // The empty-string concatenation records a null URL as the text "null".
            map.put("updata_url", "" + dialog.downloadUrl);
            MobclickAgent.onEvent(dialog.context, "dowload_updata_click", map);
        } else {
            dialog.startInstallActivity(dialog.context, new File(dialog.localPath));
        }


    }
}
