/*
 * Stand-in for the class Aria's annotation processor (not served by any registry) generates for
 * UpdataDialog's @Download.onTaskRunning / onTaskComplete methods. Aria.download(dialog).register()
 * loads it by name, creates it and hands it the dialog through setListener.
 */
package com.aldano.library.dialog;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class UpdataDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private UpdataDialog obj;

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override
    public void setListener(Object obj) {
        this.obj = (UpdataDialog) obj;
    }
}
