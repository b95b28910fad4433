/*
 * Drives AboutActivity through its gestures. Five taps on the version text toast the channel, and
 * five taps on the IMEI row send a report to a local BackendServer. A set order of long presses on
 * the three title views turns on AppSettings.hiddenModeEnabled, and the back button finishes the
 * activity. setUp clears that static flag before building the activity, because it outlives each
 * test.
 */
package com.braredor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.video.lizhi.AppSettings;
import com.video.lizhi.R;
import com.video.lizhi.server.net.ServerAddressManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;

    @Before
    public void setUp() {
        // hiddenModeEnabled is static, so a true left by an earlier test would let the long-press
        // test pass without any presses.
        AppSettings.hiddenModeEnabled = false;
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Clicks the same view the given number of times; the activity counts clicks across calls, so
     * tapping 4 and then 1 reaches the count of 5.
     */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    private void longPress(int... ids) {
        for (int id : ids) activity.findViewById(id).performLongClick();
    }

    @Test
    public void versionShowsNameAndFiveTapsToastTheChannel() throws Exception {
        String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(activity.getString(R.string.about_version, name), ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        tap(R.id.tv_version, 4);
        // No toast after four taps shows that the threshold is exactly five, not four.
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_version, 1);
        assertEquals("_unchannel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveTapsOnImeiReportItToTheBackend() throws Exception {
        BackendServer server = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_DIR));
        try {
            // Port 0 lets the server choose a free port, and pointing the static base address at
            // it sends the activity's report there.
            ServerAddressManager.DEFAULT_BASE_ADDRESS = server.address() + "/";
            tap(R.id.about_imei, 4);
            // The report goes out on another thread, so the test gives it time before asserting
            // that four taps sent nothing.
            Thread.sleep(200);
            assertTrue(server.getImeiReports().isEmpty());
            tap(R.id.about_imei, 1);
            // Polls up to 500 times at 10 ms, about five seconds, for the report to arrive.
            for (int i = 0; i < 500 && server.getImeiReports().isEmpty(); i++) Thread.sleep(10);
            assertEquals(1, server.getImeiReports().size());
            assertTrue(server.getImeiReports().get(0).contains("imei="));
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlyLongPressesInOrderEnableHiddenMode() {
        // This run presses all three title views, but in an order that leaves the flag off; only
        // the three presses that follow turn it on, so the result depends on press order, not just
        // on which views were pressed.
        longPress(R.id.v_title3, R.id.v_title, R.id.v_title2, R.id.v_title, R.id.v_title3, R.id.v_title2, R.id.v_title);
        assertFalse(AppSettings.hiddenModeEnabled);
        longPress(R.id.v_title2, R.id.v_title3, R.id.v_title);
        assertTrue(AppSettings.hiddenModeEnabled);
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
