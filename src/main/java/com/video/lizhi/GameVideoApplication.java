/*
 * Records itself in instance and initialises AppSettings when the process starts, which is before
 * any activity is created, so static helpers have a context from the first screen on.
 */
package com.video.lizhi;

import android.app.Application;

public class GameVideoApplication extends Application {
    public static GameVideoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSettings.init(this);
    }
}
