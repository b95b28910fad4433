/*
 * Handler bound to a given Looper that forwards each message's what, arg1, arg2 and obj to the
 * AsyncMessenger singleton's deliverMessage.
 */
package com.aldano.library.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    MessageHandler(Looper looper) {
        super(looper);
    }

    public void handleMessage(Message msg) {
        AsyncMessenger.getInstance().deliverMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
    }
}
