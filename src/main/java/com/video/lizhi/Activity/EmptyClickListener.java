/*
 * Click listener that keeps a TestActivity but does nothing on click.
 */
package com.video.lizhi.Activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TestActivity activity;

    EmptyClickListener(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
