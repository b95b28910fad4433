/*
 * Forwards an analytics event to Umeng's MobclickAgent, either as a bare event key or with string
 * attributes attached.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMUpLog {
    public static void upLog(Context context, String key) {
        MobclickAgent.onEvent(context, key);
    }

    public static void upLog(Context context, String key, Map<String, String> map) {
        MobclickAgent.onEvent(context, key, map);
    }
}
