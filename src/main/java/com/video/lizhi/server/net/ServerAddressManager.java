package com.video.lizhi.server.net;

/**
 * The backend's three base addresses: login (host config, upImei), api (ad config, update
 * checks) and wapi (web pages). The host config answer replaces them at launch. The system
 * property lizhi.backend (e.g. http://127.0.0.1:8090/) points all three at one server instead of
 * the defaults.
 */
public class ServerAddressManager {
    private static final String BACKEND = System.getProperty("lizhi.backend");

    public static String DEFAULT_BASE_ADDRESS = address("http://login.video-app.example/");
    public static String DEFAULT_BASE_ADDRESS_GAME = address("http://api.video-app.example/");
    public static String PAY_HOM_PATH = address("http://pay.video-app.example/");

    private static String address(String defaultAddress) {
        if (BACKEND == null || BACKEND.isEmpty()) {
            return defaultAddress;
        }
        return BACKEND.endsWith("/") ? BACKEND : BACKEND + "/";
    }
}
