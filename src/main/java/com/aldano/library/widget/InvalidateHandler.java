/*
 * Handler that redraws wheelView for each message whose what code is 1; it ignores all other
 * codes.
 */
package com.aldano.library.widget;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {

    final WheelView wheelView;
    InvalidateHandler(WheelView view){
        wheelView = view;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            wheelView.invalidate();
        }
    }
}
