/*
 * Reads the install channel through Walle and the app's version code from the PackageManager.
 */
package com.aldano.library.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class AppInfoUtil {
    /**
     * The channel written in the APK signing block, else defaultChannel.
     */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = WalleChannelReader.getChannel(context);
        // A null or empty channel both fall back to defaultChannel.
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
