package com.video.lizhi.server.entry;

/**
 * Update info: code 200 with data when a newer version exists, another code without data if not.
 */
public class UpdateBeanNew {
    private int code;
    private UpdataBean data;

    public int getCode() {
        return code;
    }

    public UpdataBean getData() {
        return data;
    }
}
