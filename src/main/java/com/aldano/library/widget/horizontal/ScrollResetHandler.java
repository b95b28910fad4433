/*
 * Resets the owner view's touch state to 0 when a 4098 message arrives; other messages are
 * ignored.
 */
package com.aldano.library.widget.horizontal;

import android.os.Handler;
import android.os.Message;

class ScrollResetHandler extends Handler{
    final HorizontalSimpleListView owner;
    ScrollResetHandler(HorizontalSimpleListView owner){
        this.owner = owner;
    }
    public void handleMessage(Message msg) {
        if (msg.what == 4098)
        {
            owner.setTouchState(0);
        }
    }
}
