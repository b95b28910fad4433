/*
 * Runnable that hands a prepared Message to the messenger's mainHandler, so delivery happens on
 * that handler's looper.
 */
package com.aldano.library.async;

import android.os.Message;

class MessageSender implements Runnable {
    final AsyncMessenger messenger;
    final Message message;

    MessageSender(AsyncMessenger messenger, Message message) {
        this.messenger = messenger;
        this.message = message;
    }

    public void run() {
        this.messenger.mainHandler.sendMessage(message);
    }
}
