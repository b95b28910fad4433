/*
 * Steps a fling on the owner view: each message scrolls by the decayed velocity over one 20 ms
 * interval, then reposts itself with elapsed time advanced until the fling slows, stalls or is
 * cancelled.
 */
package com.aldano.library.widget.horizontal;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ScrollFlingHandler  extends Handler{
    final HorizontalSimpleListView owner;
    int interval = 20;
    ScrollFlingHandler(HorizontalSimpleListView owner){
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 4099) {
            // A blocked or cancel-requested fling clears the request, drops pending 4097 messages
            // and stops without scrolling.
            if (owner.flingBlocked || owner.flingCancelRequested) {
                owner.flingCancelRequested = false;
                owner.delayedTaskHandler.removeMessages(4097);
                owner.setTouchState(1);
                return;
            }
            // arg1 is the signed start speed; zero ends the fling at once.
            if (msg.arg1 == 0) {
                owner.setTouchState(0);
                return;
            } else {
                owner.requestFocus();
                owner.setTouchState(2);
            }

            int scroll_x_old = owner.getScrollX();
            owner.refreshChildren();

            int arg1 = msg.arg1, arg2 = msg.arg2, flag = 1;
            if (arg1 <= 0) {
                flag = -1;
            }
            // arg2 is the elapsed fling time used to decay the velocity
            double d_v = HorizontalSimpleListView.velocityAt(Math.abs(arg1), arg2);
            double d = interval / 1000.0f;
            // With interval 20 the step lasts 0.02 s, so a speed of 1000 moves 20 pixels.
            int scoll_x = (int) (d * d_v);
            int scrollXBefore = owner.getScrollX();
            int sx = flag * scoll_x;

            Log.d("scrolldev", "handler_scroll getScrollX()=" + owner.getScrollX() + "  scoll_x=" + sx);
            owner.scrollTo(scrollXBefore + sx, 0);

            // keep stepping while still moving fast enough and the position changed
            if ((scoll_x > 0 && d_v > 200) && owner.lastFlingScrollX != scroll_x_old) {
                owner.lastFlingScrollX = scroll_x_old;
                Message msg2 = new Message();
                msg2.what = 4099;
                msg2.arg1 = arg1;
                msg2.arg2 = arg2 + interval;
                owner.flingHandler.sendMessageDelayed(msg2, interval);
            } else {
                owner.setTouchState(0);
                // Resetting to -1 stops the next fling's first step from matching a stale
                // position.
                owner.lastFlingScrollX = -1;
            }
        }
    }
}
