/*
 * Exercises MainActivity end to end under Robolectric against a local WeatherServer, found through
 * the qweather.host property, and a BackendServer, found through ServerAddressManager. Each test
 * may save added cities in PreferenceHelper, then starts the activity with an optional location
 * passed through the amap.fix property and answers its permission request. It then drives the
 * ViewPager, whose adapter holds the city list first, one WeatherFragment per city, and an options
 * page last. The servers answer on other threads, so checks poll with waitFor, which idles the
 * main looper between tries. After each test the activity is torn down, and the servers, system
 * properties and FileProvider's static cache are reset.
 */
package com.braredor.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ProgressBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.async.AsyncMessenger;
import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.util.StorageDirs;
import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.dynamicweather.DynamicWeatherView;
import com.braredor.dynamicweather.DynamicWeatherViewTest;
import com.braredor.region.AppFlags;
import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.LocationUtil;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import standin.weather.WeatherServer;

/** MainActivity as a user meets it, against the stand-in weather and backend servers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Location handed to the activity through the amap.fix property; its last two fields, the
     * district name and code, are what the tests expect as the located city on page 1.
     */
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
        // Resetting the static LocationUtil instance and AppFlags.enabled keeps state set by an
        // earlier test from carrying into this one.
        LocationUtil.mLocationUtil = null;
        AppFlags.enabled = false;
    }

    @After
    public void stopServers() throws Exception {
        if (controller != null) {
            // The activity is taken through the rest of its lifecycle before the servers go down,
            // so it is not left running against stopped servers.
            controller.pause().stop().destroy();
        }
        weather.stop();
        backend.stop();
        // FileProvider keeps the roots it read, which name this test's files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        System.clearProperty("qweather.host");
        System.clearProperty("amap.fix");
    }

    /** Saves two added cities (Shanghai, Beijing) besides whatever location gives. */
    static void saveAddedCities() {
        // The name and code lists are parallel and each starts with a comma; the delete test
        // expects both to shrink together, ending as empty strings.
        PreferenceHelper.ins().storeShareStringData("citynameList", ",上海,北京");
        PreferenceHelper.ins().storeShareStringData("adcodeList", ",310100,110000");
        PreferenceHelper.ins().commit();
    }

    /** Starts MainActivity with the fix (or none) and answers its permission prompt. */
    void start(String fix, boolean grant) {
        if (fix != null) {
            System.setProperty("amap.fix", fix);
        }
        // setup runs create, start and resume, and by then the activity has made its permission
        // request, so answer can read it immediately.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        answer(grant);
    }

    /** Answers the permission prompt of the activity the controller holds. */
    void answer(boolean grant) {
        activity = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so only the denied case has
        // to be filled in.
        int[] results = new int[asked.requestedPermissions.length];
        if (!grant) {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result is delivered by hand because no real prompt is shown; idle then runs whatever
        // the activity posted in response.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due within that time,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (the servers answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 tries 10 ms apart, roughly five seconds, idling the looper each time so
        // callbacks posted from server threads run; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    MainActivity.WeatherPagerAdapter pages() {
        return (MainActivity.WeatherPagerAdapter) activity.viewPager.getAdapter();
    }

    /**
     * Position 0 is the city list, so the first city page is position 1.
     */
    WeatherFragment weatherPage(int position) {
        return (WeatherFragment) pages().getItem(position);
    }

    /** The drawer type the stand-in's data gives: the icon's kind, by day between 07:30 and 16:52. */
    static BaseDrawer.Type expectedType(String kind) {
        // Zero-padded HH:mm strings sort like times. For example, 12:00 gives OVERCAST_D, while
        // 07:29 and 16:52 both give OVERCAST_N, because the lower bound is inclusive and the upper
        // bound is not.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return BaseDrawer.Type.valueOf(kind + (now.compareTo("07:30") >= 0 && now.compareTo("16:52") < 0 ? "_D" : "_N"));
    }

    int icon() {
        // Reads the resource the settings icon was last built from, which tells the city_left_ico
        // state from the city_setting_ico state.
        return shadowOf(activity.iv_setting.getDrawable()).getCreatedFromResId();
    }

    /** Both views show the type: the background's sky and the weather's name. */
    void assertViewsShow(BaseDrawer.Type type, String name) {
        // A fresh DynamicWeatherView given the expected type is the reference, so the sky
        // comparison needs no hard-coded colours.
        DynamicWeatherView reference = new DynamicWeatherView(activity);
        reference.setDrawerType(type);
        assertEquals(DynamicWeatherViewTest.sky(reference), DynamicWeatherViewTest.sky(activity.mDyWeatherView));
        assertEquals(name, activity.mWeatherNameView.getText().toString());
    }

    View pageView(int position) {
        return pages().getItem(position).getView();
    }

    TextView text(View parent, int id) {
        return parent.findViewById(id);
    }

    /** Each row's city, temperature and weather text. */
    String rows(RecyclerView list) {
        // Reads only the rows currently laid out as children. Each row adds "city temperature
        // weather," so three rows give three comma-ended parts.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(text(row, R.id.city_name).getText() + " " + text(row, R.id.city_air).getText() + " " + text(row, R.id.text).getText() + ",");
        }
        return rows.toString();
    }

    String startedActivity() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity is seen once, in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pagerShowsCityListWeatherPagesAndOptions() throws Exception {
        saveAddedCities();
        start(BEIJING, true);
        // Five pages: the city list, the located district, the two saved cities and the options
        // page.
        assertEquals(5, pages().getCount());
        assertTrue(pages().getItem(0) instanceof WeatherSettingsFragment);
        assertEquals("朝阳区", weatherPage(1).city.name_cn);
        assertEquals("110105", weatherPage(1).city.id);
        assertEquals("上海", weatherPage(2).city.name_cn);
        assertEquals("北京", weatherPage(3).city.name_cn);
        assertTrue(pages().getItem(4) instanceof WeatherOptionsFragment);
        // Waiting until page 2 has a drawer type means the checks after switching to it see loaded
        // weather.
        waitFor(() -> weatherPage(2).getDrawerType() != null);

        activity.viewPager.setCurrentItem(2);
        idle();
        assertFalse(activity.isSetting);
        assertEquals(R.drawable.city_left_ico, icon());
        assertViewsShow(expectedType("OVERCAST"), "阴");

        // off page 0 the icon goes back to it, there it opens the settings
        activity.iv_setting.performClick();
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.isSetting);
        assertEquals(R.drawable.city_setting_ico, icon());
        // On the city list page the background is SETBG and the weather name is empty.
        assertViewsShow(BaseDrawer.Type.SETBG, "");
        activity.iv_setting.performClick();
        assertEquals(SettingActivity.class.getName(), startedActivity());

        // 6233 reloads the pages from the saved lists and shows the page it names
        PreferenceHelper.ins().storeShareStringData("citynameList", ",上海");
        PreferenceHelper.ins().storeShareStringData("adcodeList", ",310100");
        // The second argument, 2, is the page the pager lands on once the four pages (list,
        // located city, one saved city, options) are rebuilt.
        AsyncMessenger.getInstance().sendMessage(6233, 2, 0, null);
        waitFor(() -> pages().getCount() == 4);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.city_left_ico, icon());

        // turning the phone builds the same pages afresh, on page 0, and they work as before
        controller.recreate();
        // The recreated activity requests permission again, and its pages load only after that
        // request is answered.
        answer(true);
        waitFor(() -> pages() != null && pages().getCount() == 4);
        assertEquals("上海", weatherPage(2).city.name_cn);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.city_setting_ico, icon());
        assertViewsShow(BaseDrawer.Type.SETBG, "");
        waitFor(() -> weatherPage(2).getDrawerType() != null);
        activity.viewPager.setCurrentItem(2);
        idle();
        assertEquals(R.drawable.city_left_ico, icon());
        assertViewsShow(expectedType("OVERCAST"), "阴");
        activity.iv_setting.performClick();
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void locationFixIsSavedAndListedAndEvent6240AsksAgain() throws Exception {
        start(null, false);
        // no fix: the pages load all the same, with the open-GPS row
        assertEquals(2, pages().getCount());
        assertEquals(View.VISIBLE, pageView(0).findViewById(R.id.ll_open_gps).getVisibility());
        assertEquals("", PreferenceHelper.ins().getStringShareData("cityname", ""));

        System.setProperty("amap.fix", BEIJING);
        // Message 6240 makes the activity request location permission again with request code 2,
        // checked below; the test does not answer that request.
        AsyncMessenger.getInstance().sendMessage(6240, 0, 0, null);
        waitFor(() -> shadowOf(activity).getLastRequestedPermission().requestCode == 2);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // the retry timer locates again: the fix is saved and the city list starts with it
        waitFor(() -> pages().getCount() == 3);
        assertEquals("朝阳区", PreferenceHelper.ins().getStringShareData("cityname", ""));
        assertEquals("110105", PreferenceHelper.ins().getStringShareData("adcode", ""));
        // The located district becomes the first row of the city list.
        assertEquals("朝阳区", text(((RecyclerView) pageView(0).findViewById(R.id.recyclerView)).getChildAt(0), R.id.city_name).getText().toString());
    }

    @Test
    public void weatherPageShowsTheStandInsWeatherAndPicksAStyle() throws Exception {
        start(BEIJING, true);
        WeatherFragment page = weatherPage(1);
        // weather is set once the fragment's requests to the weather server have returned.
        waitFor(() -> page.weather != null);
        View view = page.getView();
        // The refresh layout's first child is hidden once the data has been shown.
        assertEquals(View.GONE, page.refreshLayout.getChildAt(0).getVisibility());
        assertEquals("2°", text(view, R.id.w_now_tmp).getText().toString());
        assertEquals("晴", text(view, R.id.w_now_cond).getText().toString());
        assertTrue(text(view, R.id.w_now_detail).getText().toString().contains("西北风 3级"));
        assertTrue(text(view, R.id.w_aqi).getText().toString().contains("良  AQI 62"));
        // Seven daily and 24 hourly rows, the same forecast lengths ApiManagerTest reads from this
        // data.
        assertEquals(7, ((ViewGroup) view.findViewById(R.id.w_daily)).getChildCount());
        assertEquals(24, ((ViewGroup) view.findViewById(R.id.w_hourly)).getChildCount());
        assertTrue(text(view, R.id.w_suggestion).getText().toString().contains("穿衣 寒冷"));
        assertEquals(expectedType("CLEAR"), page.getDrawerType());

        activity.viewPager.setCurrentItem(1);
        idle();
        assertViewsShow(expectedType("CLEAR"), "晴");
        view.findViewById(R.id.w_style).performClick();
        // The style dialog lists drawer types in enum order, so RAIN_D's ordinal is its item
        // index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(BaseDrawer.Type.RAIN_D.ordinal());
        idle();
        assertEquals(BaseDrawer.Type.RAIN_D, page.getDrawerType());
        assertViewsShow(BaseDrawer.Type.RAIN_D, "雨");
    }

    @Test
    public void cityListShowsEachCitysWeatherEditsDeletesAndAdds() throws Exception {
        saveAddedCities();
        start(BEIJING, true);
        RecyclerView list = pageView(0).findViewById(R.id.recyclerView);
        // The located city comes first, then the saved cities in saved order, each with the
        // temperature and weather text from the server.
        waitFor(() -> "朝阳区 2° 晴,上海 9° 阴,北京 2° 晴,".equals(rows(list)));

        pageView(0).findViewById(R.id.txt_compile).performClick();
        idle();
        for (int i = 0; i < 3; i++) {
            // In edit mode the located city's row has no delete button; only saved cities can be
            // removed.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, list.getChildAt(i).findViewById(R.id.img_delete).getVisibility());
        }
        // Deleting row 1 removes the first saved city from both lists together, leaving the other
        // entry with its leading comma.
        list.getChildAt(1).findViewById(R.id.img_delete).performClick();
        assertEquals(",北京", PreferenceHelper.ins().getStringShareData("citynameList", ""));
        assertEquals(",110000", PreferenceHelper.ins().getStringShareData("adcodeList", ""));
        // the row below, tapped before the list is built again, deletes its own city
        list.getChildAt(2).findViewById(R.id.img_delete).performClick();
        // The default "-" tells an empty stored string apart from a missing key.
        assertEquals("", PreferenceHelper.ins().getStringShareData("citynameList", "-"));
        assertEquals("", PreferenceHelper.ins().getStringShareData("adcodeList", "-"));
        // Three pages remain: the city list, the located city and the options.
        waitFor(() -> pages().getCount() == 3);
        assertEquals("朝阳区", weatherPage(1).city.name_cn);

        pageView(0).findViewById(R.id.add_city).performClick();
        assertEquals(UserModifyAddressActivity.class.getName(), startedActivity());
        pageView(0).findViewById(R.id.ll_search).performClick();
        assertEquals(UserModifyAddressActivity.class.getName(), startedActivity());
    }

    @Test
    public void optionsSwitchShowsSpinnersAndModifyAddressOpensThePicker() {
        start(null, true);
        View options = pageView(1);
        View first = options.findViewById(R.id.ls_drawer);
        View second = options.findViewById(R.id.ls_icon);
        // The first tap on the switch shows both spinners and the second hides them again, hence
        // VISIBLE then GONE.
        for (int shown : new int[]{View.VISIBLE, View.GONE}) {
            options.findViewById(R.id.sw_custom_style).performClick();
            assertEquals(shown, first.getVisibility());
            assertEquals(shown, second.getVisibility());
        }
        options.findViewById(R.id.tv_modify_address).performClick();
        assertEquals(UserModifyAddressActivity.class.getName(), startedActivity());
    }

    /** The shown dialog's "not now" (up_not_btn). */
    void notNow(boolean force) {
        // Builds an update with version_code 2 and a url that is never downloaded, so only the
        // not-now path runs. Gson accepts the unquoted keys and single quotes because fromJson
        // parses leniently.
        activity.checkVieson(new Gson().fromJson("{version_code:2,url:'http://127.0.0.1:1/a.apk',content:'',force:" + force + "}", UpdataBean.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.up_not_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateDialogDownloadsInstallsAndNotNowFinishesOnlyWhenForced() throws Exception {
        // Registers 1000 total, free and available blocks for the download folder, so the download
        // finds room on Robolectric's StatFs.
        ShadowStatFs.registerStats(StorageDirs.getDownloadDir(RuntimeEnvironment.getApplication()), 1000, 1000, 1000);
        start(null, true);
        // The update dialog opens on its own after start, once the backend's update answer
        // arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertEquals("发现新版本 1.1.0", text(shown, R.id.tv_title).getText().toString());
        assertEquals("1. 天气页加载更快\n2. 修复已知问题", text(shown, R.id.tv_des).getText().toString());

        shown.findViewById(R.id.update_iv_btn).performClick();
        // Installing is an ACTION_VIEW intent, started only after the download completes, so the
        // test waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        assertEquals(100, ((ProgressBar) shown.findViewById(R.id.download_progress)).getProgress());
        assertEquals("下载完毕，点我安装", text(shown, R.id.download_size).getText().toString());
        // update.json's url is the backend's own download route
        assertArrayEquals(Files.readAllBytes(new File(BackendServer.DEFAULT_DATA_DIR, "download/weather-1.1.0.apk").toPath()),
                Files.readAllBytes(new File(StorageDirs.getDownloadDir(activity), "weather-1.1.0.apk").toPath()));

        // Without force, not now only closes the dialog; with force it also finishes the activity.
        notNow(false);
        assertFalse(activity.isFinishing());
        notNow(true);
        assertTrue(activity.isFinishing());
    }
}
