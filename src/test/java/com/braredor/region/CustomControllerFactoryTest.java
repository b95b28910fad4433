/*
 * Checks which TTCustomController CustomControllerFactory builds, as chosen by
 * AppSettings.privacyControllerMode. Mode 1 yields a PrivacyAllowedController that refuses
 * location, phone state, Wi-Fi state, external writes and alist, while still supplying OAID, IMEI
 * and MAC values. Modes 0 and 2 yield a DefaultCustomController that allows location and phone
 * state.
 */
package com.braredor.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.video.lizhi.AppSettings;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomControllerFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The mode is a static setting, so it is set back to 0 after each test.
        AppSettings.privacyControllerMode = 0;
    }

    @Test
    public void modeOneDeniesAccessButSuppliesIdentifiers() {
        AppSettings.privacyControllerMode = 1;
        // The controller's OAID must come from the stored oaid preference.
        PreferenceHelper.ins().storeShareStringData("oaid", "oaid-1");
        TTCustomController c = new CustomControllerFactory(context).createController();

        assertTrue(c instanceof PrivacyAllowedController);
        assertFalse(c.isCanUseLocation() || c.isCanUsePhoneState() || c.isCanUseWifiState()
                || c.isCanUseWriteExternal() || c.alist());
        assertEquals("oaid-1", c.getDevOaid());
        // The device ID and MAC must match what PhoneInfoUtil returns for the same context.
        assertEquals(PhoneInfoUtil.getDeviceID(context), c.getDevImei());
        assertEquals(PhoneInfoUtil.getMacAddress(context), c.getMacAddress());
    }

    @Test
    public void otherModesKeepTheSdkDefaults() {
        for (int mode : new int[]{0, 2}) {
            AppSettings.privacyControllerMode = mode;
            TTCustomController c = new CustomControllerFactory(context).createController();
            assertTrue(c instanceof DefaultCustomController);
            assertTrue(c.isCanUseLocation() && c.isCanUsePhoneState());
        }
    }
}
