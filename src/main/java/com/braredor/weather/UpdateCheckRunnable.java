/*
 * Passes the data of an update response to MainActivity.checkVieson. UpdateResultCallback posts
 * this runnable to the UI thread, where it runs.
 */
package com.braredor.weather;

import com.video.lizhi.server.entry.UpdateBeanNew;

class UpdateCheckRunnable implements Runnable {
    final UpdateResultCallback callback;
    final UpdateBeanNew bean;

    UpdateCheckRunnable(UpdateResultCallback resultCallback, UpdateBeanNew updateBeanNew) {
        callback = resultCallback;
        bean = updateBeanNew;
    }


    @Override
    public void run() {
        callback.activity.checkVieson(bean.getData());
    }
}
