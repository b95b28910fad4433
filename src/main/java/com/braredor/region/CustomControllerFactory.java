/*
 * Picks which TTCustomController the ad SDK receives, based on a global privacy mode.
 */
package com.braredor.region;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.video.lizhi.AppSettings;

/**
 * Creates the ad SDK's TTCustomController according to the app's privacy setting.
 */
public class CustomControllerFactory {
    /**
     * Read by PrivacyAllowedController to look up the MAC address and device id.
     */
    Context context;

    public CustomControllerFactory(Context context) {
        this.context = context;
    }
    public TTCustomController createController() {
        // Mode 1 selects the restrictive controller; any other value falls back to the default
        // one.
        if (AppSettings.privacyControllerMode == 1) {
            return new PrivacyAllowedController(this);
        } else{
            return new DefaultCustomController(this);
        }
    }
}
