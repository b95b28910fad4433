/*
 * Routes async messages to MainActivity: code6233 reloads the area pager at the message's
 * position, and code6240 starts a new location lookup. Other codes, and the arg and obj values,
 * are ignored.
 */
package com.braredor.weather;

import com.aldano.library.async.MessageCallback;
import com.video.lizhi.config.ResultCodes;

class MainEventListener implements MessageCallback {
    final MainActivity activity;

    MainEventListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onMessage(int what, int position, int arg, Object obj) {
        if (what == ResultCodes.code6233) {
            activity.loadAreaToViewPager(position);
        } else if (what == ResultCodes.code6240) {
            activity.getLocationnew();
        }
    }
}
