/*
 * Checks the pull-to-refresh layout on its own: a layout holding one content view is laid out at
 * 400 by 1200, a listener counts refreshes, and synthetic touches drag down from y 10 to different
 * depths. A short drag must spring back with no refresh, a long one must refresh and leave the
 * content shifted down with the indicator visible. setRefreshing(false) then hides the indicator
 * and resets the shift, and the two-argument call shows it and fires the listener again.
 */
package com.braredor.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {
    /**
     * Counts listener calls over the whole test and is never reset, so the second refresh makes it
     * 2.
     */
    private int refreshes;

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and x stays at 50, so only y differs between events;
        // each event is recycled after dispatch.
        MotionEvent ev = MotionEvent.obtain(now, now, action, 50, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void pullDownRefreshesAndSetRefreshingFalseStops() {
        PullRefreshLayout layout = new PullRefreshLayout(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        layout.addView(content);
        layout.layout(0, 0, 400, 1200);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        // Child 0 is taken as the indicator, so the layout must hold it ahead of the content added
        // above.
        View indicator = layout.getChildAt(0);

        // a short pull springs back without refreshing
        touch(layout, MotionEvent.ACTION_DOWN, 10);
        // A 50-pixel drag must stay short of what triggers a refresh.
        touch(layout, MotionEvent.ACTION_MOVE, 60);
        touch(layout, MotionEvent.ACTION_UP, 60);
        assertEquals(0, refreshes);
        assertEquals(0f, content.getTranslationY(), 0f);

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        // Moves of 290 and then 690 pixels below the down point must reach the refresh point, so
        // the release fires exactly one refresh.
        touch(layout, MotionEvent.ACTION_MOVE, 300);
        touch(layout, MotionEvent.ACTION_MOVE, 700);
        touch(layout, MotionEvent.ACTION_UP, 700);
        assertEquals(1, refreshes);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertTrue(content.getTranslationY() > 0);

        layout.setRefreshing(false);
        assertEquals(View.GONE, indicator.getVisibility());
        assertEquals(0f, content.getTranslationY(), 0f);

        // RefreshTask's call: shows the indicator and starts the listener
        layout.setRefreshing(true, true);
        assertEquals(2, refreshes);
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }
}
