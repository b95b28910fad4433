package com.video.lizhi.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtis {
    /**
     * Turns the view edge-on and back over 400 ms; the caller swaps its icon at the 200 ms midpoint.
     */
    public static void showSettingAnimation(View view) {
        ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f, 0f).setDuration(400).start();
    }
}
