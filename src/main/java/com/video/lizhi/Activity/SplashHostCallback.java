/*
 * Applies the host configuration fetched at splash time. A good response is parsed with Gson into
 * Host_Info, and its login, api and wapi entries become the three static base addresses in
 * ServerAddressManager. Any other response reuses the JSON stored under do_main_host, and an
 * exception on either path sets three fixed addresses. Every path then calls loadAdConfig, so ad
 * loading starts only once the addresses are settled.
 */
package com.video.lizhi.Activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.aldano.library.http.StringResponseCallback;
import com.video.lizhi.server.entry.Host_Info;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

class SplashHostCallback extends StringResponseCallback {
    final SplashActivity activity;

    SplashHostCallback(SplashActivity splashActivity) {
        super();
        activity = splashActivity;
    }

    @Override
    public boolean onStringResponse(String result, int code, String msg, int tag, boolean isCache) {
        try {
            if (code == 200 && !TextUtils.isEmpty(result)) {
                Host_Info host = new Gson().fromJson(result, Host_Info.class);
                // All three values are read before anything is stored or assigned. If parsing or a
                // read fails, nothing is stored and the catch sets all three addresses together.
                String login = host.getHost().get("login");
                String api = host.getHost().get("api");
                String wapi = host.getHost().get("wapi");

                // The raw body is saved only once it has parsed, so a bad one keeps the copy
                // read by the fallback branch.
                PreferenceHelper.ins().storeShareStringData("do_main_host", result);
                PreferenceHelper.ins().commit();

                // A slash is appended to each value, so a login value x becomes x/.
                ServerAddressManager.DEFAULT_BASE_ADDRESS = login + "/";
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = api + "/";
                ServerAddressManager.PAY_HOM_PATH = wapi + "/";
            } else {
                // fall back to the last stored host configuration
                String cached = PreferenceHelper.ins().getStringShareData("do_main_host", result);
                // With no stored copy, the addresses keep whatever values they held before this
                // call.
                if (!TextUtils.isEmpty(cached)) {
                    Host_Info host = new Gson().fromJson(cached, Host_Info.class);
                    String login = host.getHost().get("login");
                    String api = host.getHost().get("api");
                    String wapi = host.getHost().get("wapi");

                    ServerAddressManager.DEFAULT_BASE_ADDRESS = login + "/";
                    ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = api + "/";
                    ServerAddressManager.PAY_HOM_PATH = wapi + "/";
                }
            }
        } catch (Exception ex) {
            ServerAddressManager.DEFAULT_BASE_ADDRESS = "http://login.video-app.example/";
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://api.video-app.example/";
            ServerAddressManager.PAY_HOM_PATH = "http://pay.video-app.example/";
        }
        activity.loadAdConfig();
        return false;
    }
}
