/*
 * CountDownTimer that calls MainActivity.getLocation once its full duration has run out. onTick is
 * empty, so the interval only sets the spacing of ticks.
 */
package com.braredor.weather;

import android.os.CountDownTimer;

class LocationRetryTimer extends CountDownTimer {
    final MainActivity activity;

    LocationRetryTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = mainActivity;
    }

    @Override
    public void onFinish() {
        activity.getLocation();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
