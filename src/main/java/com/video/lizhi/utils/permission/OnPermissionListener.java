/*
 * Callback pair that reports one of two outcomes to a caller: granted or denied.
 */
package com.video.lizhi.utils.permission;

public interface OnPermissionListener {
    void onGranted();

    void onDenied();
}
