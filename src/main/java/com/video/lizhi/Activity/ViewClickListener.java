/*
 * Click listener that, on any click, calls show on its BraredorView with the TestActivity,
 * whichever view was clicked.
 */
package com.video.lizhi.Activity;

import android.view.View;

import com.braredor.util.views.BraredorView;

class ViewClickListener implements View.OnClickListener {
    final TestActivity activity;
    final BraredorView view;

    ViewClickListener(TestActivity testActivity, BraredorView braredorView) {
        activity = testActivity;
        view = braredorView;
    }

    @Override
    public void onClick(View v) {
        view.show(activity);
    }
}
