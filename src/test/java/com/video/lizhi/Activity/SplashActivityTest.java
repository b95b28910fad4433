/*
 * Runs the splash screen against a local backend started on a free port for each test, with the
 * base address aimed at it. waitFor polls the real clock while running the main looper until an ad
 * view is attached or message 1001 is queued, and reachesMain then advances the looper so the
 * splash finishes and starts MainActivity. Tests cover accepting and refusing the privacy dialog,
 * falling back to a stored host when the server is down, and an ad that is shown and skipped; the
 * last test checks a separate test screen.
 */
package com.video.lizhi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredor.weather.MainActivity;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.video.lizhi.R;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A new server per test; stopServer also clears the ad fill so the next test starts with none.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_DIR));
        // the host config request goes to the server; the ad config only reaches it once that answers
        ServerAddressManager.DEFAULT_BASE_ADDRESS = server.address() + "/";
        // The game address begins on loopback port 1; the first test expects the host config
        // answer to replace it with the server's address.
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://127.0.0.1:1/";
    }

    @After
    public void stopServer() {
        server.stop();
        TTAdNative.fillForTest(null);
    }

    private static void waitFor(SplashActivity splash, boolean adShown) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps; on timeout it returns without failing, leaving
        // the following assertions to fail.
        for (int i = 0; i < 500 && !(adShown ? splash.rl_ad.getChildCount() > 0 : splash.mHandler.hasMessages(1001)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Follows the flow (without reaching the ad deadline) to message 1001 and MainActivity. */
    private static void reachesMain(SplashActivity splash) throws InterruptedException {
        waitFor(splash, false);
        // Advancing the looper clock by 500 ms runs the queued message 1001 without waiting in
        // real time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity gives null if nothing was started, and getComponent then throws.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksPrivacyThenRunsHostAndAdConfigToMain() throws Exception {
        SplashActivity splash = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("感谢您选择"));
        dialog.findViewById(R.id.tv_queding).performClick();
        assertTrue(PreferenceHelper.ins().getBooleanShareData("user_privacy", false));
        reachesMain(splash);
        // the host config pointed the app at the server and the waterfall tried its company "2" entry
        assertEquals(server.address() + "/", ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
        // With no ad delivered, the icon still shows the drawable for the chosen ad source while
        // the ad container stays empty and the bottom text hidden.
        assertEquals(R.drawable.ad_icon_csj, shadowOf(splash.adIcon.getBackground()).getCreatedFromResId());
        assertEquals(0, splash.rl_ad.getChildCount());
        assertEquals(View.GONE, splash.ad_bom_text.getVisibility());

        // The stored consent must skip the dialog on a second start, so the count of shown dialogs
        // may not grow.
        int dialogs = ShadowDialog.getShownDialogs().size();
        reachesMain(start());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusingPrivacyLeavesTheApp() {
        SplashActivity splash = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both cancel buttons are tapped in order before the activity must finish with no consent
        // stored and nothing started.
        dialog.findViewById(R.id.tv_cancel).performClick();
        dialog.findViewById(R.id.tv_cancel2).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceHelper.ins().getBooleanShareData("user_privacy", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backendDownFallsBackToStoredHostAndStillReachesMain() throws Exception {
        // Stopping first leaves an address that refuses connections; the stored host JSON names
        // it, and the game address must be taken from that stored value.
        server.stop();
        String stored = server.address();
        PreferenceHelper.ins().storeShareStringData("do_main_host",
                "{\"host\":{\"login\":\"" + stored + "\",\"api\":\"" + stored + "\",\"wapi\":\"" + stored + "\"}}");
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", true);
        reachesMain(start());
        assertEquals(stored + "/", ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
    }

    @Test
    public void deliveredCompanyTwoAdShowsThenSkipEndsTheSplash() throws Exception {
        // Makes the ad loader deliver an ad in this test; stopServer resets it with null.
        TTAdNative.fillForTest(4);
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", true);
        SplashActivity splash = start();
        waitFor(splash, true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, splash.rl_ad.getChildCount());
        assertEquals(View.VISIBLE, splash.ad_bom_text.getVisibility());
        ((ViewGroup) splash.rl_ad.getChildAt(0)).getChildAt(0).performClick();
        reachesMain(splash);
    }

    @Test
    public void testScreenTapShowsTheWeatherNameAndEmptyTapDoesNothing() {
        // A tap on the empty control must leave the weather name hidden, and a tap on the show
        // control must reveal it with the text "晴".
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView name = test.findViewById(R.id.test_weather_name);
        test.findViewById(R.id.tv_empty).performClick();
        assertFalse(name.isShown());
        test.findViewById(R.id.tv_show).performClick();
        assertTrue(name.isShown());
        assertEquals("晴", name.getText().toString());
    }
}
