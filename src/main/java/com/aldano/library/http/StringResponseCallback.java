package com.aldano.library.http;

/**
 * Receives a request's raw body. status is the HTTP status, or a non-200 value when the server
 * could not be reached.
 */
public abstract class StringResponseCallback {
    public abstract boolean onStringResponse(String body, int status, String msg, int tag, boolean isCache);
}
