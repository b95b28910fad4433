package com.video.lizhi.utils;

/**
 * What the splash does when its ad fails or its time is up.
 */
public interface ADShowChanger {
    void showError();

    void timerOut();
}
