package com.braredor.region;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * Controller that keeps the ad SDK's default behaviour.
 */
class DefaultCustomController extends TTCustomController {
    final CustomControllerFactory factory;

    DefaultCustomController(CustomControllerFactory f) {
        factory = f;
    }

    @Override
    public boolean isCanUseLocation() {
        // Only this capability is overridden, and it returns the SDK default; all others keep
        // their defaults too.
        return super.isCanUseLocation();
    }
}
