package com.video.lizhi.server.api;

import com.video.lizhi.server.net.ServerAddressManager;

/**
 * The user agreement, privacy policy and third-party SDK list pages, served under the wapi
 * address.
 */
public class API_User {
    private static API_User instance;

    public static API_User ins() {
        if (instance == null) {
            instance = new API_User();
        }
        return instance;
    }

    public String getUserUprot() {
        return ServerAddressManager.PAY_HOM_PATH + "page/agreement.html";
    }

    public String getUserPrivacy() {
        return ServerAddressManager.PAY_HOM_PATH + "page/privacy.html";
    }

    public String getUserCommonTable() {
        return ServerAddressManager.PAY_HOM_PATH + "page/sdk_list.html";
    }
}
