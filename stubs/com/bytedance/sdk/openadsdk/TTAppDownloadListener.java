/*
 * Stand-in for the Pangle (bytedance openadsdk) download status listener of download-type ads.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    /** Nothing is being downloaded for the ad. */
    void onIdle();
}
