package com.braredor.region;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;

// Supplies device identifiers to the ad SDK while denying it location, phone state, wifi state and external storage access.
class PrivacyAllowedController extends TTCustomController {
    /**
     * Kept for its context, which the identifier lookups need.
     */
    final CustomControllerFactory factory;

    PrivacyAllowedController(CustomControllerFactory f) {
        factory = f;
    }

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public String getMacAddress() {
        return PhoneInfoUtil.getMacAddress(factory.context);
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public String getDevOaid() {
        // Empty string when no OAID has been stored under "oaid".
        return PreferenceHelper.ins().getStringShareData("oaid", "");
    }

    @Override
    public String getDevImei() {
        // The device id is still supplied even though isCanUsePhoneState returns false.
        return PhoneInfoUtil.getDeviceID(factory.context);
    }

    @Override
    public boolean alist() {
        return false;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;// Location permission is not allowed
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;// Phone status permission is not allowed
    }
}
