/*
 * Tracks a hide animation for a ScrollAwareFABBehavior. isAnimatingOut stays true from start until
 * the animation ends or is cancelled. Only a completed run makes the view INVISIBLE.
 */
package com.aldano.library.widget;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

class FabAnimatorListener implements ViewPropertyAnimatorListener {

    final ScrollAwareFABBehavior behavior;

    FabAnimatorListener(ScrollAwareFABBehavior behavior){
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.isAnimatingOut = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.isAnimatingOut = false;
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.isAnimatingOut = false;
    }
}
