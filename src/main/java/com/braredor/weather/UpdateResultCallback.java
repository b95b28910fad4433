/*
 * Rx callback for the update request that forwards only responses with code 200 to the UI thread
 * for MainActivity's version check.
 */
package com.braredor.weather;

import com.video.lizhi.server.entry.UpdateBeanNew;

import rx.functions.Action1;

class UpdateResultCallback implements Action1<UpdateBeanNew> {
    final MainActivity activity;

    UpdateResultCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void call(UpdateBeanNew updateBeanNew) {
        // Any other code ends here, so checkVieson is not called.
        if (updateBeanNew.getCode()==200){
            activity.runOnUiThread(new UpdateCheckRunnable(this, updateBeanNew));
        }
    }
}
