package com.aldano.library.async;

import android.os.Message;

class MessageSender implements Runnable {
    final AsyncMessenger handler;
    final Message message;

    MessageSender(AsyncMessenger paramHandler, Message paramMessage) {
        this.handler = paramHandler;
        this.message = paramMessage;
    }

    public void run() {
        this.handler.mainHandler.sendMessage(message);
    }
}
