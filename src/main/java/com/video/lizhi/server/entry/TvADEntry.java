package com.video.lizhi.server.entry;

/**
 * Ad config: code 200 leads to the splash ad; data.open.skip_time is its deadline in seconds.
 */
public class TvADEntry {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Open open;

        public Open getOpen() {
            return open;
        }
    }

    public static class Open {
        private int skip_time;

        public int getSkip_time() {
            return skip_time;
        }
    }
}
