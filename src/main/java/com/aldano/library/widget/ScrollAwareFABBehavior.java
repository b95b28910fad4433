/*
 * Only vertical nested scrolls reach onNestedScroll. The sign of dyConsumed picks between a
 * scale-and-fade-out animation and a scale-and-fade-in. isAnimatingOut keeps a second hide from
 * starting while one is running. FabAnimatorListener, which is handed this behavior, is attached
 * to the hide animation only.
 */
package com.aldano.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Hides its view (usually a floating button) while the content of the CoordinatorLayout scrolls
 * down and shows it again when it scrolls up. Set it with
 * app:layout_behavior="com.aldano.library.widget.ScrollAwareFABBehavior".
 */
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * This class only reads the flag; it is package-visible so FabAnimatorListener, which receives
     * this behavior, can reach it.
     */
    boolean isAnimatingOut = false;

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // The axes are compared with ==, so a scroll that reports both axes at once is refused as
        // well as a purely horizontal one.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
        // Positive dyConsumed means the content scrolled toward its end; a scroll with dyConsumed
        // of 0, such as one stopped at an edge, triggers neither branch.
        if (dyConsumed > 0 && !isAnimatingOut && child.getVisibility() == View.VISIBLE) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateIn(child);
        }
    }

    private void animateOut(View child) {
        // withLayer draws the view on a hardware layer for the animation's length.
        ViewCompat.animate(child).scaleX(0.0F).scaleY(0.0F).alpha(0.0F)
                .setInterpolator(new FastOutSlowInInterpolator()).withLayer()
                .setListener(new FabAnimatorListener(this)).start();
    }

    private void animateIn(View child) {
        // The view is made visible first so the grow-in can be seen, and setListener(null) clears
        // the hide listener from the view's shared animator so its callbacks do not fire for this
        // show.
        child.setVisibility(View.VISIBLE);
        ViewCompat.animate(child).scaleX(1.0F).scaleY(1.0F).alpha(1.0F)
                .setInterpolator(new FastOutSlowInInterpolator()).withLayer()
                .setListener(null).start();
    }
}
