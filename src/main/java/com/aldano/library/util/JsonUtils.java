/*
 * Parses JSON into a given class with one shared Gson instance, returning null instead of
 * throwing.
 */
package com.aldano.library.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Null for empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
