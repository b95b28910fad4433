/*
 * Exercises LocationUtil against the stub location client, whose single result comes from the
 * amap.fix system property and is posted to the main looper. The tests check what the listener
 * sees and what is stored under adcode and cityname.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Clears the fix and the static mLocationUtil, so each test starts with no property and
     * without the earlier test's instance.
     */
    @After
    public void reset() {
        System.clearProperty("amap.fix");
        LocationUtil.mLocationUtil = null;
    }

    /** Starts before the listener is set, as WeatherSettingsFragment.requestLocation does. */
    private void locate() {
        LocationUtil util = LocationUtil.initLoaction(RuntimeEnvironment.getApplication());
        // startLocation only posts the result, so it waits on the main looper until idleMainLooper
        // runs, by which time the listener is set.
        util.startLocation();
        util.setOnLocationLister(new LocationUtil.LocationLister() {
            @Override
            public void OnLocationComplete() {
                calls.add("complete " + PreferenceHelper.ins().getStringShareData("adcode", "")
                        + " " + PreferenceHelper.ins().getStringShareData("cityname", ""));
            }

            @Override
            public void OnLocationError(int errorCode, String errorInfo) {
                calls.add("error " + errorCode);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fixStoresAdcodeAndDistrictElseCity() {
        System.setProperty("amap.fix", "39.92,116.44,北京市,朝阳区,110105");
        locate();
        // An empty district stores the city as cityname.
        System.setProperty("amap.fix", "31.23,121.47,上海市,,310100");
        locate();
        assertEquals("[complete 110105 朝阳区, complete 310100 上海市]", calls.toString());
    }

    @Test
    public void startingAgainReplacesTheEarlierRequest() {
        System.setProperty("amap.fix", "39.92,116.44,北京市,朝阳区,110105");
        // A first start whose result is still queued; the test expects a single completion after
        // locate starts again.
        LocationUtil.initLoaction(RuntimeEnvironment.getApplication()).startLocation();
        locate();
        assertEquals("[complete 110105 朝阳区]", calls.toString());
    }

    @Test
    public void noFixReportsTheErrorCode() {
        locate();
        assertEquals("[error 12]", calls.toString());
        assertEquals("", PreferenceHelper.ins().getStringShareData("adcode", ""));
    }
}
