package com.video.lizhi.server.entry;

/**
 * A newer version on offer: its code, the download URL, the dialog's title and text, and
 * whether the update is forced.
 */
public class UpdataBean {
    private int version_code;
    private String url;
    private String title;
    private String content;
    private boolean force;

    public int getVersion_code() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isForce() {
        return force;
    }
}
