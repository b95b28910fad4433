/*
 * Runnable posted by DownloadButtonListener that creates an Aria download from the dialog's URL to
 * its localPath. It keeps the returned task id in the dialog and in the "task" preferences, which
 * is where the next click finds it to stop.
 */
package com.aldano.library.dialog;

import android.content.SharedPreferences;

import com.arialyy.aria.core.Aria;

class DownloadStarter implements Runnable {
    final DownloadButtonListener owner;

    DownloadStarter(DownloadButtonListener downloadButtonListener) {
        this.owner = downloadButtonListener;
    }

    @Override
    public void run() {
        owner.dialog.mTaskId = Aria.download(owner.dialog).load(owner.dialog.downloadUrl)
                .setFilePath(owner.dialog.localPath)
                .ignoreCheckPermissions()
                .create();
        SharedPreferences.Editor edit = owner.dialog.pref.edit();
        edit.putLong("mTaskId", owner.dialog.mTaskId);
        // commit writes synchronously before run returns.
        edit.commit();

    }
}
