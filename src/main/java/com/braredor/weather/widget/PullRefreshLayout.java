/*
 * Pull-to-refresh container whose gesture state is split across refreshing, dragging and downY.
 * onInterceptTouchEvent takes over a downward move past touch slop, then onTouchEvent shifts the
 * child by half the finger travel and decides on release whether to refresh. setRefreshing with
 * notify true is the only call that reaches the listener, and the one-argument form passes false.
 */
package com.braredor.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one scrolling child. Pulling down while the child is at its top moves it down and shows a
 * progress indicator above it; released past the refresh distance it starts refreshing and tells
 * the OnRefreshListener. setRefreshing(false) hides the indicator and puts the child back.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Half the finger travel, so a 64dp refresh distance needs 128dp of movement.
     */
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar progress;
    private final int touchSlop;
    /**
     * 64dp in pixels, e.g. 128 at density 2.
     */
    private final int refreshDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * density);
        progress = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (8 * density);
        progress.setVisibility(GONE);
        // The indicator is added here, before any children from the layout, and getTarget skips it
        // when picking the child to move.
        addView(progress, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    public void setRefreshing(boolean refreshing, boolean notify) {
        // Repeating the current state returns early, so the child is not moved again and the
        // listener is not called twice.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        // While refreshing the child stays lowered by the full refresh distance, leaving room for
        // the indicator.
        moveTarget(refreshing ? refreshDistance : 0);
        if (refreshing && notify && listener != null) {
            listener.onRefresh();
        }
    }

    private View getTarget() {
        // Scans from the last child so the most recently added child other than the indicator is
        // the target.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTarget(float offset) {
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
    }

    private boolean canPull() {
        View target = getTarget();
        // canScrollVertically(-1) false means the child is at its top; an ongoing refresh blocks
        // any new pull.
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement beyond the slop counts; upward moves stay with the child.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward travel clamps to 0; at density 2 a 300px move gives an offset of 150, and
                // the shown offset stops at 256.
                float pull = Math.max(0, (ev.getY() - downY) * DRAG_RATE);
                moveTarget(Math.min(pull, 2 * refreshDistance));
                progress.setVisibility(pull > 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The release test uses the uncapped distance: at density 2 a 256px travel reaches
                // 128 and starts a refresh that notifies the listener.
                if ((ev.getY() - downY) * DRAG_RATE >= refreshDistance) {
                    setRefreshing(true, true);
                } else {
                    progress.setVisibility(GONE);
                    moveTarget(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled gesture always snaps back without refreshing.
                progress.setVisibility(GONE);
                moveTarget(0);
                return true;
        }
        return false;
    }
}
