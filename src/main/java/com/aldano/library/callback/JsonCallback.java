package com.aldano.library.callback;

import org.json.JSONObject;

/**
 * Receives a request's body parsed as JSON; errCode is 200 on success.
 */
public abstract class JsonCallback {
    public abstract boolean onResponse(JSONObject json, int errCode, String msg, int index, boolean isCache);
}
