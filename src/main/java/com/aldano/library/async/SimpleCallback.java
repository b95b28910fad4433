/*
 * Message callback that also receives a completion call.
 */
package com.aldano.library.async;

public abstract interface SimpleCallback extends
        MessageCallback {
    public abstract void onComplete();
}
