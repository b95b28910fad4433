/*
 * Tests ApiManager.loadWeather against a local WeatherServer reached through the qweather.host
 * property. A load runs six steps, a geo lookup first and current weather second. Each step is
 * cached in PreferenceHelper under name_period_step with a name_step_end_time entry; step 2's
 * period is the hour and the others' is the day. Result turns the listener into a latch. The tests
 * cover a full fetch, a cache hit, refetching stale entries, and a failed step that never calls
 * back.
 */
package com.braredor.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldano.library.util.JsonUtils;
import com.braredor.weather.api.entity.HeWeatherDataService30;
import com.braredor.weather.api.entity.Weather;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.weather.WeatherServer;

/** loadWeather through WeatherRepository's chain against the stand-in weather server. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private WeatherServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records whatever either callback passes and opens the latch; a count still at 1 after
     * waiting means neither callback ran.
     */
    private static class Result implements ApiManager.OnWeatherLoadListener {
        final CountDownLatch done = new CountDownLatch(1);
        Weather weather;
        boolean flag;
        String msg;

        @Override
        public void onRequestFailed() {
            msg = "failed";
            done.countDown();
        }

        @Override
        public void onWeatherLoaded(Weather weather, boolean flag, String msg) {
            this.weather = weather;
            this.flag = flag;
            this.msg = msg;
            done.countDown();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new WeatherServer(0, new File("stubs/standin/weather/data"));
        server.start();
        System.setProperty("qweather.host", server.getHost());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("qweather.host");
    }

    /**
     * Waits at most waitMs and ignores whether the wait timed out, so callers check the latch
     * count or the fields.
     */
    private Result load(String id, String name, long waitMs) throws InterruptedException {
        Result result = new Result();
        ApiManager.loadWeather(context, id, name, result);
        result.done.await(waitMs, TimeUnit.MILLISECONDS);
        return result;
    }

    private static String pref(String key) {
        return PreferenceHelper.ins().getStringShareData(key, "");
    }

    private static String ago(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void loadsWholeChainFromServerAndCachesEachStep() throws Exception {
        Result result = load("110100", "北京", 10000);
        // msg carries the city name, which the geo lookup supplies.
        assertEquals("北京", result.msg);
        assertTrue(result.flag);
        assertTrue(ApiManager.isValid(result.weather));
        HeWeatherDataService30 data = result.weather.heWeatherDataService30.get(0);
        assertEquals("2", data.now.tmp);
        assertEquals("晴", data.now.cond.txt);
        assertEquals("100", data.now.cond.code);
        assertEquals("西北风", data.now.wind.dir);
        assertEquals("62", data.aqi.city.aqi);
        assertEquals("38", data.aqi.city.pm25);
        assertEquals("较不舒适", data.suggestion.comf.brf);
        assertEquals("寒冷", data.suggestion.drsg.brf);
        assertEquals(7, data.dailyForecast.size());
        // The first daily entry is today, in the same format as the day part of the cache keys.
        assertEquals(DateUtils.formatCommentTime2(), data.dailyForecast.get(0).date);
        assertEquals("4", data.dailyForecast.get(0).tmp.max);
        assertEquals(24, data.hourlyForecast.size());

        String date = DateUtils.formatCommentTime2();
        // Step 1 caches, under the day key, the location id the geo lookup returned.
        assertEquals("101010100", pref("北京_" + date + "_1"));
        // Step 2 caches the current-weather JSON under the hour key, and its end time is that hour
        // string.
        WeatherNowBean now = JsonUtils.fromJson(pref("北京_" + DateUtils.formatCommentTime3() + "_2"), WeatherNowBean.class);
        assertEquals("2", now.getNow().getTemp());
        assertEquals(DateUtils.formatCommentTime3(), pref("北京_2_end_time"));
        // Steps 3 to 6 each store the server's raw JSON, beginning with code 200, and record the
        // day as their end time.
        for (int step = 3; step <= 6; step++) {
            assertTrue(pref("北京_" + date + "_" + step).startsWith("{\"code\":\"200\""));
            assertEquals(date, pref("北京_" + step + "_end_time"));
        }
    }

    @Test
    public void sameDayLoadComesFromCacheWithoutRequest() throws Exception {
        Result first = load("110100", "北京", 10000);
        // With the server stopped any request would fail, so a callback with valid weather shows
        // every step came from the cache.
        server.stop();
        Result second = load("110100", "北京", 3000);
        // no geo lookup this time, hence no name
        assertEquals("", second.msg);
        assertTrue(ApiManager.isValid(second.weather));
        HeWeatherDataService30 data = second.weather.heWeatherDataService30.get(0);
        assertEquals(first.weather.heWeatherDataService30.get(0).now.tmp, data.now.tmp);
        assertEquals("62", data.aqi.city.aqi);
        assertEquals(7, data.dailyForecast.size());
        assertEquals(24, data.hourlyForecast.size());
    }

    @Test
    public void dayOldAndTwoHourOldEntriesAreFetchedAgain() throws Exception {
        load("310100", "上海", 10000);
        String date = DateUtils.formatCommentTime2(), hour = DateUtils.formatCommentTime3();
        // The hour string two hours back; if the current hour string ends in 14, this one ends in
        // 12.
        String twoHoursAgo = ago("yyyy-MM-dd HH", 2 * 3600_000L);
        // current weather two hours old, the rest fresh: only current weather is fetched
        SharedPreferences prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
        // Moves the cached current weather to a key two hours old and sets its end time to match,
        // leaving steps 1 and 3 to 6 fresh.
        prefs.edit().putString("上海_" + twoHoursAgo + "_2", pref("上海_" + hour + "_2")).remove("上海_" + hour + "_2")
                .putString("上海_2_end_time", twoHoursAgo).commit();
        Result second = load("310100", "上海", 10000);
        assertEquals("", second.msg);
        assertTrue(ApiManager.isValid(second.weather));
        // Only step 2 was fetched: msg stays empty because the geo lookup was skipped, and the
        // current hour key is written again.
        assertEquals(hour, pref("上海_2_end_time"));
        assertFalse(pref("上海_" + hour + "_2").isEmpty());

        // every entry a day old: the whole chain is fetched, the geo lookup included
        String yesterday = ago("yyyy-MM-dd", 24 * 3600_000L);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // The day is replaced first; because the hour string begins with the day, step 2's key
            // becomes yesterday at the same hour, and the second replace then finds nothing. Every
            // end time becomes yesterday's date.
            editor.remove(key).putString(key.replace(date, yesterday).replace(hour, twoHoursAgo),
                    key.endsWith("end_time") ? yesterday : (String) entry.getValue());
        }
        editor.commit();
        Result third = load("310100", "上海", 10000);
        assertEquals("上海", third.msg);
        assertTrue(ApiManager.isValid(third.weather));
        // Every step is cached again under today's keys, step 2 under the current hour.
        for (int step = 1; step <= 6; step++) {
            assertFalse(pref("上海_" + (step == 2 ? hour : date) + "_" + step).isEmpty());
        }
        assertEquals(date, pref("上海_1_end_time"));
    }

    @Test
    public void failedStepEndsChainWithoutCallback() throws Exception {
        // unknown city: the geo lookup answers 404
        assertEquals(1, load("999999", "无此城", 2000).done.getCount());
        // No end time is written for the failed geo lookup.
        assertEquals("", pref("无此城_1_end_time"));
        // cached id of an unknown location: the current-weather step answers 404
        String date = DateUtils.formatCommentTime2();
        // Caching step 1 for today skips the geo lookup, so the chain starts at current weather
        // with an id the server does not know.
        PreferenceHelper.ins().storeShareStringData("旧城_" + date + "_1", "101999999");
        PreferenceHelper.ins().storeShareStringData("旧城_1_end_time", date);
        assertEquals(1, load("999998", "旧城", 2000).done.getCount());
        assertEquals("", pref("旧城_2_end_time"));
    }
}
