package com.braredor.weather;

import android.view.View;

import com.video.lizhi.AppSettings;

class AboutUnlockListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutUnlockListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    // Last step of the sequence switches the hidden mode on
    @Override
    public boolean onLongClick(View view) {
        // Needs step 2. Nothing here clears the flag or resets unlockStep afterwards, so further
        // long presses change nothing.
        if (activity.unlockStep == 2 && !AppSettings.hiddenModeEnabled) {
            AppSettings.hiddenModeEnabled = true;
        }
        return false;
    }
}
