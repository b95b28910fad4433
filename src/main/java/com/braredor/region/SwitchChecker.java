/*
 * Returns true exactly when the static AdTypeHelper.splashState field holds 1.
 */
package com.braredor.region;

import android.content.Context;

import com.braredor.ad.splash.AdTypeHelper;

public class SwitchChecker {

    public static boolean isSwitchOn(Context context) {
        return AdTypeHelper.splashState == 1;
    }
}
