package com.video.lizhi.server.entry;

import java.util.Map;

/**
 * Host config: "host" maps login, api and wapi to their base addresses.
 */
public class Host_Info {
    private Map<String, String> host;

    public Map<String, String> getHost() {
        return host;
    }
}
