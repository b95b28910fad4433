package com.aldano.library.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    MessageHandler(Looper paramLooper) {
        super(paramLooper);
    }

    public void handleMessage(Message paramMessage) {
        AsyncMessenger.getInstance().deliverMessage(paramMessage.what, paramMessage.arg1, paramMessage.arg2, paramMessage.obj);
    }
}
