/*
 * Drives SplashAdManager.showSplash through a list of ad entries; the ad SDKs' test fill switches
 * decide whether a request gets an ad. The ADShowChanger records how the splash ends, as error or
 * timeout, and the shared main-looper handler carries the deadline. The tests cover skipping
 * entries for unknown or disabled companies, ending at once on an empty list or when clean_AD is
 * stored, and the skip-time deadline.
 */
package com.braredor.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredor.weather.bean.NewAdSubstituteAll;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;
import com.qq.e.ads.splash.SplashAD;
import com.video.lizhi.AppSettings;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final TextView label = new TextView(activity);
    private final ImageView icon = new ImageView(activity);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> ends = new ArrayList<>();
    /**
     * Records each way the splash ends, in order, so tests can assert that none, one or two ends
     * happened.
     */
    private final ADShowChanger changer = new ADShowChanger() {
        @Override
        public void showError() {
            ends.add("error");
        }

        @Override
        public void timerOut() {
            ends.add("timeout");
        }
    };

    @After
    public void reset() {
        // The test fill switches and the csj flag are static, so they are reset after each test to
        // keep the tests independent.
        SplashAD.fillForTest(false);
        TTAdNative.fillForTest(null);
        AppSettings.csjDisabled = false;
    }

    /**
     * Builds one entry per company id, each with a code id of "code" followed by that id.
     */
    private static ArrayList<NewAdSubstituteAll> ads(String... companies) {
        ArrayList<NewAdSubstituteAll> list = new ArrayList<>();
        for (String company : companies) {
            NewAdSubstituteAll ad = new NewAdSubstituteAll();
            ad.setAd_company_id(company);
            ad.setCode_id("code" + company);
            list.add(ad);
        }
        return list;
    }

    /**
     * Parses a minimal JSON entry that carries only code 200 and data.open.skip_time.
     */
    private static TvADEntry entry(int skipTime) {
        return new Gson().fromJson("{\"code\":200,\"data\":{\"open\":{\"skip_time\":" + skipTime + "}}}", TvADEntry.class);
    }

    /**
     * The label is reset to GONE so that a later VISIBLE proves an ad was shown; the looper is
     * then idled to run posted work.
     */
    private void show(int skipTime, FrameLayout into, ArrayList<NewAdSubstituteAll> list) {
        label.setVisibility(View.GONE);
        SplashAdManager.getInstance().showSplash(activity, entry(skipTime), changer, into, label, list, icon, handler);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unknownAndUnsupportedCompaniesAreSkippedToTheNextEntry() {
        SplashAD.fillForTest(true);
        AppSettings.csjDisabled = true;
        // Company 7 is unknown and company 2 is turned off by csjDisabled, so both are skipped and
        // the company 1 ad, filled through SplashAD, is shown; entries are consumed as they are
        // tried, so the list ends empty.
        ArrayList<NewAdSubstituteAll> list = ads("7", "2", "1");
        show(6, container, list);
        assertEquals(0, list.size());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, label.getVisibility());
        // The icon follows the company whose ad was shown, here company 1.
        assertEquals(R.drawable.ad_icon_ylh, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals("[]", ends.toString());
    }

    @Test
    public void emptyListAndCleanAdEndAtOnce() {
        show(6, container, ads());
        assertEquals("[error]", ends.toString());
        // An empty list ends with error and schedules nothing, so no deadline is left pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        SplashAD.fillForTest(true);
        // With clean_AD stored, even a filled company 1 ad ends at once with error and adds no
        // view.
        PreferenceHelper.ins().storeBooleanShareData("clean_AD", true);
        show(6, container, ads("1", "1"));
        assertEquals("[error, error]", ends.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void skipTimeDeadlineEndsTheSplashAndFiveOrLessMeansFifteenSeconds() {
        // a delivered ad with no container is never shown, so only the deadline can end it
        TTAdNative.fillForTest(4);
        // Each case pairs a skip_time with the expected deadline in ms: 3 is 5 or less, so it
        // becomes 15000, while 8 becomes 8000.
        int[][] cases = {{3, 15000}, {8, 8000}};
        for (int[] c : cases) {
            ends.clear();
            show(c[0], null, ads("2"));
            // One millisecond before the deadline nothing has ended; one more millisecond fires
            // the timeout.
            ShadowLooper.idleMainLooper(c[1] - 1, TimeUnit.MILLISECONDS);
            assertEquals("[]", ends.toString());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals("[timeout]", ends.toString());
        }
    }
}
