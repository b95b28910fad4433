package com.aldano.library.widget.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal row of all the views of a ListAdapter, kept in itemContainer and rebuilt whenever
 * the adapter's data changes. Dragging scrolls it; a fast release starts its own fling through
 * flingHandler (message 4099, one step per interval with a decaying velocity).
 * Touch states: 0 at rest, 1 touched, 2 flinging.
 */
public class HorizontalSimpleListView extends HorizontalScrollView {

    final LinearLayout itemContainer;
    final ScrollFlingHandler flingHandler = new ScrollFlingHandler(this);
    final ScrollResetHandler delayedTaskHandler = new ScrollResetHandler(this);
    boolean flingBlocked = false;
    boolean flingCancelRequested = false;
    int lastFlingScrollX = -1;
    int touchState = 0;

    private ListAdapter adapter;
    private AdapterDataObserver dataObserver;
    private VelocityTracker velocityTracker;
    private float lastX;
    private final int minFlingVelocity;

    public HorizontalSimpleListView(Context context) {
        this(context, null);
    }

    public HorizontalSimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null && dataObserver != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        itemContainer.removeAllViews();
        if (adapter != null) {
            dataObserver = new AdapterDataObserver(this);
            adapter.registerDataSetObserver(dataObserver);
            populateViews();
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * While blocked, a fling stops at its next step and a release starts none.
     */
    public void setFlingBlocked(boolean blocked) {
        flingBlocked = blocked;
    }

    void populateViews() {
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            itemContainer.addView(adapter.getView(i, null, itemContainer));
        }
    }

    void refreshChildren() {
        itemContainer.invalidate();
    }

    void setTouchState(int state) {
        touchState = state;
    }

    /**
     * The fling velocity elapsedMs after it started at v0 (px/s): it halves about every 225 ms.
     */
    static double velocityAt(int v0, int elapsedMs) {
        return v0 * Math.exp(-elapsedMs / 325.0);
    }

    /**
     * Every touch down passes here, also one over an item view that takes the touch itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // a touch on a running fling stops it at its next step
            if (touchState == 2) {
                flingCancelRequested = true;
            }
            delayedTaskHandler.removeMessages(4098);
            setTouchState(1);
            lastX = ev.getX();
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.clear();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(getScrollX() + (int) (lastX - ev.getX()), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getXVelocity();
                if (!flingBlocked && Math.abs(velocity) > minFlingVelocity) {
                    flingCancelRequested = false;
                    flingHandler.removeMessages(4099);
                    flingHandler.sendMessage(flingHandler.obtainMessage(4099, velocity, 0));
                } else {
                    delayedTaskHandler.sendEmptyMessage(4098);
                }
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                delayedTaskHandler.sendEmptyMessage(4098);
                velocityTracker.clear();
                break;
        }
        return true;
    }
}
