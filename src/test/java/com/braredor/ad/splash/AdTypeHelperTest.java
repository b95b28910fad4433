/*
 * Tests the static AdTypeHelper lookups, keyed by a company id string: display names for known and
 * unknown ids, the SDK level check, and which icon drawable is set as an ImageView background.
 */
package com.braredor.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTypeHelperTest {

    @Test
    public void namesKnownCompaniesAndMarksOthersUnknown() {
        // A known id comes back with two leading spaces and the company name; an unknown id gets
        // the 未知 form without spaces.
        assertEquals("  类型1--优量汇", AdTypeHelper.getAdTypeName("1"));
        assertEquals("  类型30--sigmob", AdTypeHelper.getAdTypeName("30"));
        assertEquals("类型3未知", AdTypeHelper.getAdTypeName("3"));
    }

    @Test
    public void onlyCompanyTwoHasALevelCheck() {
        // SDK 35 is above the level company "2" needs; a null id is caught and counts as supported.
        assertTrue(AdTypeHelper.isSdkSupported("2"));
        assertTrue(AdTypeHelper.isSdkSupported("99"));
        assertTrue(AdTypeHelper.isSdkSupported(null));
    }

    @Test
    public void iconFollowsCompanyAndOthersLeaveIt() {
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        // An id with no icon leaves the background untouched, so here it is still null.
        AdTypeHelper.setAdIcon("5", icon);
        assertNull(icon.getBackground());
        AdTypeHelper.setAdIcon("1", icon);
        assertEquals(R.drawable.ad_icon_ylh, shadowOf(icon.getBackground()).getCreatedFromResId());
        AdTypeHelper.setAdIcon("2", icon);
        assertEquals(R.drawable.ad_icon_csj, shadowOf(icon.getBackground()).getCreatedFromResId());
        // After an empty id, the csj background from the previous call is still present.
        AdTypeHelper.setAdIcon("", icon);
        assertEquals(R.drawable.ad_icon_csj, shadowOf(icon.getBackground()).getCreatedFromResId());
    }
}
