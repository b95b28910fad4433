/*
 * Each public method joins a base address from ServerAddressManager with a path and hands it to
 * one of two workers. request returns the raw body and status through a StringResponseCallback;
 * load parses the body with Gson into the given class. Both use open to set the timeouts and
 * headers and, when there is a form, to send it as a POST, then use read to drain the response.
 */
package com.video.lizhi.server.api;

import android.os.Handler;
import android.os.Looper;

import com.aldano.library.http.StringResponseCallback;
import com.aldano.library.log.LogUtils;
import com.google.gson.Gson;
import com.video.lizhi.AppSettings;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.UpdateBeanNew;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.GetHeaderUtils;
import com.video.lizhi.utils.PhoneInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import rx.functions.Action1;

/**
 * The backend calls. Each runs on its own thread and sends GetHeaderUtils.getHeader() as request
 * headers. A StringResponseCallback gets the body and HTTP status on the main thread, or status -1
 * when the server cannot be reached. An Action1 gets the parsed answer on the request's thread;
 * a failed request or unparsable answer goes to onError (may be null) instead.
 */
public class API_Stting {
    /**
     * Used as both the connect and the read timeout, so a stalled server can take about 20 s
     * before the failure path runs.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Created on the first call and then reused, so every caller shares one main-thread Handler.
     */
    private static API_Stting instance;
    /**
     * Bound to the main looper, so runnables posted from the worker threads run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static API_Stting ins() {
        if (instance == null) {
            instance = new API_Stting();
        }
        return instance;
    }

    /** Host config (Host_Info JSON), for SplashHostCallback. */
    public void getHostConfig(String tag, StringResponseCallback callback) {
        // The form is null, so this is a GET.
        request(tag, ServerAddressManager.DEFAULT_BASE_ADDRESS + "api/host", null, callback);
    }

    /** Version check: an UpdataBean JSON body when a newer version exists, else an empty body. */
    public void Updata(String tag, StringResponseCallback callback) {
        request(tag, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + "api/updata", null, callback);
    }

    /** Reports this device's IMEI; callback may be null. */
    public void upImei(String tag, StringResponseCallback callback) {
        // getOneImei gives "" when the IMEI is withheld, and the form then becomes "imei=".
        String imei = PhoneInfoUtil.getOneImei(AppSettings.getContext());
        String form;
        try {
            // URLEncoder.encode declares UnsupportedEncodingException, a subclass of IOException;
            // every Java runtime must support UTF-8, so the fallback only satisfies the compiler.
            form = "imei=" + URLEncoder.encode(imei, "UTF-8");
        } catch (IOException e) {
            form = "imei=";
        }
        // A non-null form makes open send a POST.
        request(tag, ServerAddressManager.DEFAULT_BASE_ADDRESS + "api/imei", form, callback);
    }

    /** Splash ad config, for AdEntryCallback. */
    public void getAdConfig(String tag, Action1<TvADEntry> onResult, Action1<Throwable> onError) {
        load(tag, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + "api/ad", TvADEntry.class, onResult, onError);
    }

    /** Update info (code 200 and data only for a newer version), for UpdateResultCallback. */
    public void getUpdateInfo(String tag, Action1<UpdateBeanNew> onResult, Action1<Throwable> onError) {
        load(tag, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + "api/update", UpdateBeanNew.class, onResult, onError);
    }

    /**
     * Any exception from connecting, writing or reading sets status to -1 and leaves body null.
     * The message is String.valueOf(...), so a null exception message arrives as "null".
     */
    private void request(final String tag, final String url, final String form, final StringResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String body = null;
                String msg;
                try {
                    HttpURLConnection connection = open(url, form);
                    status = connection.getResponseCode();
                    msg = connection.getResponseMessage();
                    // read also returns the body of a 4xx or 5xx response, so a 404 reaches the
                    // callback with code 404 and whatever text the server sent.
                    body = read(connection);
                } catch (Exception e) {
                    status = -1;
                    msg = String.valueOf(e.getMessage());
                }
                LogUtils.d(tag, url + " " + status + " " + msg);
                // Without a callback the request still runs and is logged.
                if (callback == null) {
                    return;
                }
                // These final copies exist because the anonymous Runnable below can capture only
                // final locals.
                final int code = status;
                final String text = body;
                final String message = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStringResponse(text, code, message, 0, false);
                    }
                });
            }
        }).start();
    }

    /**
     * Only status 200 with a body that parses to a non-null object reaches onResult. For example,
     * status 500 throws "HTTP 500", and an empty body parses to null and throws "empty answer".
     * Both go to onError on the worker thread.
     */
    private <T> void load(final String tag, final String url, final Class<T> cls, final Action1<T> onResult, final Action1<Throwable> onError) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T answer;
                try {
                    HttpURLConnection connection = open(url, null);
                    int status = connection.getResponseCode();
                    String body = read(connection);
                    if (status != 200) {
                        throw new IOException("HTTP " + status);
                    }
                    // A malformed body makes Gson throw an unchecked exception, which the catch
                    // below also sends to onError.
                    answer = new Gson().fromJson(body, cls);
                    if (answer == null) {
                        throw new IOException("empty answer");
                    }
                } catch (Exception e) {
                    LogUtils.d(tag, url + " failed: " + e);
                    if (onError != null) {
                        onError.call(e);
                    }
                    return;
                }
                // This call sits outside the try, so an exception thrown by onResult is not passed
                // to onError.
                onResult.call(answer);
            }
        }).start();
    }

    /**
     * Headers are set before the output stream is opened, because request properties cannot be
     * changed once the request body has started.
     */
    private static HttpURLConnection open(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        for (Map.Entry<String, String> entry : GetHeaderUtils.getHeader().entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        if (form != null) {
            connection.setRequestMethod("POST");
            // setDoOutput(true) is needed before getOutputStream can be used to send the form
            // body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // getInputStream throws for status 400 and above, so the error stream is read instead.
        // That stream can be null, as with a 404 that has no body, and the method then returns "".
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        // The bytes are decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }
}
