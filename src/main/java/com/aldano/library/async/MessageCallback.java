/*
 * Receives the four fields of a message: what, arg1, arg2 and obj.
 */
package com.aldano.library.async;

public interface MessageCallback {
    void onMessage(int what, int arg1, int arg2, Object obj);
}
