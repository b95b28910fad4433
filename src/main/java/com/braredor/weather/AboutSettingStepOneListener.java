/*
 * Records the first long press of the unlock sequence in the about screen's shared unlockStep
 * field.
 */
package com.braredor.weather;

import android.view.View;

class AboutSettingStepOneListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutSettingStepOneListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    // First step of the hidden long-press sequence
    @Override
    public boolean onLongClick(View view) {
        // This assigns rather than increments, so a press here from step 2 restarts the sequence
        // at 1.
        activity.unlockStep = 1;
        return false;
    }
}
