package com.aldano.library.async;

public interface MessageCallback {
    void onMessage(int tag, int msg1, int msg2, Object msg);
}
