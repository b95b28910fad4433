/*
 * Receives a TvADEntry through RxJava's Action1 and logs its message. Only for code 200 does it
 * schedule AdShowTask on the splash activity's UI thread.
 */
package com.video.lizhi.Activity;

import com.video.lizhi.server.entry.TvADEntry;
import com.aldano.library.log.LogUtils;

import rx.functions.Action1;

class AdEntryCallback implements Action1<TvADEntry> {
    final SplashActivity activity;

    AdEntryCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void call(TvADEntry tvADEntry) {
        LogUtils.d("message：" + "====" + tvADEntry.getMessage());
        // Any other code ends here, and nothing is shown.
        if (tvADEntry.getCode() == 200) {
            activity.runOnUiThread(new AdShowTask(AdEntryCallback.this, tvADEntry));
        }
    }
}
