/*
 * Calls the app's API objects against a local backend started per test, with all three base
 * addresses aimed at it. Answers from string callbacks and typed actions go into one list, which
 * next drains in arrival order while running the main looper; fetch reads pages and download links
 * over plain HTTP. Tests cover host and ad config, update offers before and after raising the
 * installed version, the device report and the served pages, and failures once the server is
 * stopped.
 */
package com.video.lizhi.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.aldano.library.http.StringResponseCallback;
import com.google.gson.Gson;
import com.video.lizhi.AppSettings;
import com.video.lizhi.server.entry.Host_Info;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.server.entry.UpdateBeanNew;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PhoneInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    private BackendServer server;
    /**
     * Filled by callbacks and drained by next; a thread-safe list lets entries added on other
     * threads reach the polling test thread.
     */
    private final List<Object> answers = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_DIR));
        ServerAddressManager.DEFAULT_BASE_ADDRESS = server.address() + "/";
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = server.address() + "/";
        // Every base address points at the local server so each API call reaches it.
        ServerAddressManager.PAY_HOM_PATH = server.address() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private final StringResponseCallback strings = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String body, int status, String msg, int tag, boolean isCache) {
            // Stored as "status:body", so a failed call with no body reads "-1:null".
            answers.add(status + ":" + body);
            return false;
        }
    };

    /**
     * Generic so one recorder serves typed results and Throwable errors alike.
     */
    private <T> Action1<T> record() {
        return new Action1<T>() {
            @Override
            public void call(T t) {
                answers.add(t);
            }
        };
    }

    /** Waits for the next answer; string answers arrive through the main looper. */
    private Object next() throws InterruptedException {
        // Waits up to 500 rounds of 10 ms; if nothing arrives, remove(0) throws
        // IndexOutOfBoundsException and the test fails.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return answers.remove(0);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The "\\A" delimiter makes the whole stream one token, so next returns the full body.
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void hostAndAdConfigReachTheirCallbacks() throws Exception {
        API_Stting.ins().getHostConfig("test", strings);
        String answer = (String) next();
        assertTrue(answer.startsWith("200:"));
        // substring(4) drops the "200:" prefix before parsing.
        Host_Info host = new Gson().fromJson(answer.substring(4), Host_Info.class);
        assertEquals(server.address(), host.getHost().get("login"));
        assertEquals(server.address(), host.getHost().get("api"));
        assertEquals(server.address(), host.getHost().get("wapi"));

        API_Stting.ins().getAdConfig("test", this.<TvADEntry>record(), null);
        TvADEntry ad = (TvADEntry) next();
        assertEquals(200, ad.getCode());
        assertEquals(6, ad.getData().getOpen().getSkip_time());
    }

    @Test
    public void updateIsOfferedOnlyToAnOlderCaller() throws Exception {
        API_Stting.ins().getUpdateInfo("test", this.<UpdateBeanNew>record(), null);
        UpdateBeanNew info = (UpdateBeanNew) next();
        assertEquals(200, info.getCode());
        assertEquals(2, info.getData().getVersion_code());
        // The offered link is served by the same server, so fetching it checks the download URL
        // end to end.
        assertTrue(fetch(info.getData().getUrl()).startsWith("Placeholder update package"));

        API_Stting.ins().Updata("test", strings);
        String answer = (String) next();
        assertTrue(answer.startsWith("200:"));
        UpdataBean bean = new Gson().fromJson(answer.substring(4), UpdataBean.class);
        assertEquals(info.getData().getUrl(), bean.getUrl());
        assertEquals("发现新版本 1.1.0", bean.getTitle());

        // Setting the installed versionCode to 2, the offered version, must turn the answer into
        // 201 with no data and an empty old-style body.
        shadowOf(AppSettings.getContext().getPackageManager())
                .getInternalMutablePackageInfo(AppSettings.getPackageName()).versionCode = 2;
        API_Stting.ins().getUpdateInfo("test", this.<UpdateBeanNew>record(), null);
        info = (UpdateBeanNew) next();
        assertEquals(201, info.getCode());
        assertNull(info.getData());
        API_Stting.ins().Updata("test", strings);
        assertEquals("200:", next());
    }

    @Test
    public void upImeiIsRecordedAndPagesAreServed() throws Exception {
        // A fixed ANDROID_ID makes the reported deviceid predictable.
        Settings.Secure.putString(AppSettings.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        API_Stting.ins().upImei("test", null);
        // upImei has no callback, so the test polls the server's own record of reports, without
        // running the looper.
        for (int i = 0; i < 500 && server.getImeiReports().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("deviceid=a1b2c3&imei=" + PhoneInfoUtil.getOneImei(AppSettings.getContext()),
                server.getImeiReports().get(0));

        assertTrue(fetch(API_User.ins().getUserUprot()).contains("<title>用户协议</title>"));
        assertTrue(fetch(API_User.ins().getUserPrivacy()).contains("<title>隐私政策</title>"));
        assertTrue(fetch(API_User.ins().getUserCommonTable()).contains("<title>第三方SDK服务信息清单</title>"));
    }

    @Test
    public void serverDownGivesNon200AndErrors() throws Exception {
        server.stop();
        // With the server stopped, string callbacks must get status -1 and a null body, and the
        // typed call must go to the error action.
        API_Stting.ins().getHostConfig("test", strings);
        assertEquals("-1:null", next());
        API_Stting.ins().Updata("test", strings);
        assertEquals("-1:null", next());
        API_Stting.ins().getAdConfig("test", this.<TvADEntry>record(), this.<Throwable>record());
        assertTrue(next() instanceof Throwable);
    }
}
