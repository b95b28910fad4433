package com.braredor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.region.AppFlags;
import com.video.lizhi.R;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.LocationUtil;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import backend.BackendServer;
import standin.weather.WeatherServer;

/** MainActivity as a user meets it, against the stand-in weather and backend servers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String BEIJING = "39.92,116.44,北京市,朝阳区,110105";
    private WeatherServer weather;
    private BackendServer backend;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startServers() throws Exception {
        weather = new WeatherServer(0, new File("stubs/standin/weather/data"));
        weather.start();
        System.setProperty("qweather.host", weather.getHost());
        backend = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_DIR));
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = backend.address() + "/";
        LocationUtil.mLocationUtil = null;
        AppFlags.enabled = false;
    }

    @After
    public void stopServers() {
        weather.stop();
        backend.stop();
        System.clearProperty("qweather.host");
        System.clearProperty("amap.fix");
    }

    /** Saves two added cities (Shanghai, Beijing) besides whatever location gives. */
    static void saveAddedCities() {
        PreferenceHelper.ins().storeShareStringData("citynameList", ",上海,北京");
        PreferenceHelper.ins().storeShareStringData("adcodeList", ",310100,110000");
        PreferenceHelper.ins().commit();
    }

    /** Starts MainActivity with the fix (or none) and answers its permission prompt. */
    void start(String fix, boolean grant) {
        if (fix != null) {
            System.setProperty("amap.fix", fix);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        if (!grant) {
            java.util.Arrays.fill(results, -1);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (the servers answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    MainActivity.WeatherPagerAdapter pages() {
        return (MainActivity.WeatherPagerAdapter) activity.viewPager.getAdapter();
    }

    WeatherFragment weatherPage(int position) {
        return (WeatherFragment) pages().getItem(position);
    }

    /** The drawer type the stand-in's data gives: the icon's kind, by day between 07:30 and 16:52. */
    static BaseDrawer.Type expectedType(String kind) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return BaseDrawer.Type.valueOf(kind + (now.compareTo("07:30") >= 0 && now.compareTo("16:52") < 0 ? "_D" : "_N"));
    }

    int icon() {
        return shadowOf(activity.iv_setting.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerShowsCityListWeatherPagesAndOptions() throws Exception {
        saveAddedCities();
        start(BEIJING, true);
        assertEquals(5, pages().getCount());
        assertTrue(pages().getItem(0) instanceof WeatherSettingsFragment);
        assertEquals("朝阳区", weatherPage(1).city.name_cn);
        assertEquals("110105", weatherPage(1).city.id);
        assertEquals("上海", weatherPage(2).city.name_cn);
        assertEquals("北京", weatherPage(3).city.name_cn);
        assertTrue(pages().getItem(4) instanceof WeatherOptionsFragment);
        waitFor(() -> weatherPage(2).getDrawerType() != null);

        activity.viewPager.setCurrentItem(2);
        idle();
        assertFalse(activity.isSetting);
        assertEquals(R.drawable.city_left_ico, icon());
        assertEquals(expectedType("OVERCAST"), weatherPage(2).getDrawerType());
        assertEquals("阴", activity.mWearChview.getText().toString());

        activity.viewPager.setCurrentItem(0);
        idle();
        assertTrue(activity.isSetting);
        assertEquals(R.drawable.city_setting_ico, icon());
        assertEquals("", activity.mWearChview.getText().toString());
    }
}
