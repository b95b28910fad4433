/*
 * Runs when the overall splash time limit posted by showSplash expires, and ends the splash
 * through the changer's timerOut.
 */
package com.braredor.ad.splash;

import android.app.Activity;

import com.video.lizhi.utils.ADShowChanger;

class SplashTimeoutTask implements Runnable{

    final Activity activity;
    final SplashAdManager manager;
    final ADShowChanger changer;

    SplashTimeoutTask(SplashAdManager manager, Activity activity, ADShowChanger changer){
        this.manager = manager;
        this.activity = activity;
        this.changer = changer;
    }

    @Override
    public void run() {
        // Skipped when the activity is null or finishing, so a closing screen gets no callback.
        if(activity != null && !activity.isFinishing()){
            changer.timerOut();
        }
    }
}
