/*
 * Drives the city-picking screen under Robolectric. setUp builds and resumes the activity, takes
 * its province group names and expandable list, and registers a recorder for message 6233 on the
 * shared AsyncMessenger; tearDown removes it so recorders don't pile up across tests. Tests seed
 * preferences, tap a city through tap, then check the comma-led adcode and name lists in
 * preferences, the recorded messages, the latest toast and whether the activity finishes. One test
 * reads private flags of the weather view by reflection to follow pause, resume and destroy.
 */
package com.braredor.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldano.library.async.AsyncMessenger;
import com.aldano.library.async.MessageCallback;
import com.braredor.region.ProvinceCityData;
import com.google.gson.Gson;
import com.video.lizhi.R;
import com.braredor.dynamicweather.DynamicWeatherView;
import com.braredor.weather.UserModifyAddressActivity;
import com.video.lizhi.server.entry.CityBean;
import com.video.lizhi.server.entry.CitysInfo;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
    /**
     * Each entry is "what,arg1", so one message 6233 with arg1 of 1 prints as "[6233,1]".
     */
    private final List<String> events = new ArrayList<>();
    private final MessageCallback recorder = (what, arg1, arg2, obj) -> events.add(what + "," + arg1);
    private Activity activity;
    private ExpandableListView list;
    private ArrayList<String> groups;

    /**
     * Kept so tests can drive later lifecycle steps such as pause, resume and destroy after setup.
     */
    private ActivityController<UserModifyAddressActivity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(UserModifyAddressActivity.class).setup();
        activity = controller.get();
        groups = controller.get().groupString;
        list = activity.findViewById(R.id.rv_community);
        // Registered after setup, so messages sent while the activity is created are not recorded.
        AsyncMessenger.getInstance().addListener(6233, recorder);
    }

    @After
    public void tearDown() {
        AsyncMessenger.getInstance().removeListener(6233, recorder);
    }

    /** Expands the province, finds the city's row among the shown rows and taps it. */
    private void tap(String prov, String city) throws InterruptedException {
        // indexOf gives -1 for a province name that is not listed, and expanding group -1 fails
        // instead of tapping some other row.
        int g = groups.indexOf(prov);
        list.expandGroup(g);
        list.setSelectedGroup(g);
        // Running the looper lets the list lay out the expanded children before they are searched.
        ShadowLooper.idleMainLooper();
        View row = null;
        // Only rows currently attached to the list are scanned, so the city must be laid out after
        // setSelectedGroup; with several matches the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.city);
            if (city.equals(name.getText().toString())) row = list.getChildAt(i).findViewById(R.id.ll_root);
        }
        row.performClick();
        // About 300 ms of sleeping and idling lets work the click hands to other threads come back
        // and run on the main looper before the assertions.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private String pref(String key) {
        // An unset key reads as the empty default.
        return PreferenceHelper.ins().getStringShareData(key, "");
    }

    @Test
    public void dataHoldsEveryProvinceLevelDivisionWithAdcodes() {
        // The picker must offer 34 province-level groups.
        assertEquals(34, groups.size());
        // Parses the bundled JSON directly, so the data is checked apart from the screen.
        CitysInfo all = new Gson().fromJson(ProvinceCityData.provinceCityJson, CitysInfo.class);
        StringBuilder codes = new StringBuilder();
        for (CitysInfo prov : all.getProvList())
            for (CityBean c : prov.getCitys()) codes.append(c.getCityCode()).append(c.getCityName()).append(' ');
        for (String known : new String[]{"110000北京市", "440300深圳市", "310000上海市", "330100杭州市", "650100乌鲁木齐市", "820000澳门特别行政区"})
            assertTrue(known, codes.toString().contains(known + " "));
    }

    @Test
    public void tappingACityAppendsItSendsReloadToastsAndCloses() throws Exception {
        // With a current city set and empty lists, the tapped city must be appended with a leading
        // comma: ",440300" and ",深圳市".
        PreferenceHelper.ins().storeShareStringData("cityname", "杭州市");
        tap("广东省", "深圳市");
        assertEquals(",440300", pref("adcodeList"));
        assertEquals(",深圳市", pref("citynameList"));
        assertEquals("[6233,1]", events.toString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fifthAddedCityIsTakenASixthRefused() throws Exception {
        PreferenceHelper.ins().storeShareStringData("cityname", "杭州市");
        // Four cities are already stored; the first tap adds a fifth, then the second tap must be
        // refused with the "最多添加5条" toast and both lists left as they were.
        PreferenceHelper.ins().storeShareStringData("adcodeList", ",110000,120000,310000,500000");
        PreferenceHelper.ins().storeShareStringData("citynameList", ",北京市,天津市,上海市,重庆市");
        tap("广东省", "深圳市");
        assertEquals(",110000,120000,310000,500000,440300", pref("adcodeList"));
        tap("北京市", "北京市");
        assertEquals("最多添加5条", ShadowToast.getTextOfLatestToast());
        assertEquals(",110000,120000,310000,500000,440300", pref("adcodeList"));
        assertEquals(",北京市,天津市,上海市,重庆市,深圳市", pref("citynameList"));
        // Only the accepted tap sent a reload message; the refused one sent none.
        assertEquals("[6233,1]", events.toString());
    }

    private boolean flag(DynamicWeatherView view, String name) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the view has no field of that name,
        // failing the test.
        Field field = DynamicWeatherView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(view);
    }

    @Test
    public void backClosesAndTheWeatherViewFollowsTheLifecycle() throws Exception {
        DynamicWeatherView sky = activity.findViewById(R.id.main_dynamicweatherview);
        controller.pause();
        assertTrue(flag(sky, "paused"));
        controller.resume();
        assertFalse(flag(sky, "paused"));
        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
        // The back click only marks the activity as finishing; the controller must run destroy
        // before the view's released flag is checked.
        controller.pause().stop().destroy();
        assertTrue(flag(sky, "released"));
    }
}
