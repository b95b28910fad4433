/*
 * Advances the about screen's shared unlockStep from 1 to 2; any other value is left as it is.
 */
package com.braredor.weather;

import android.view.View;

class AboutSettingStepTwoListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutSettingStepTwoListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    // Second step, only counts after the first one
    @Override
    public boolean onLongClick(View view) {
        // From 0 nothing changes, so this press cannot stand in for the first step.
        if (activity.unlockStep == 1) {
            activity.unlockStep = 2;
            return false;
        }
        return false;
    }
}
