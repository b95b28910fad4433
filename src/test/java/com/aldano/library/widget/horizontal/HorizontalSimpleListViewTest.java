/*
 * Checks HorizontalSimpleListView. Setting an adapter adds one child per item to its item
 * container, and adding items to the adapter rebuilds the children. A quick swipe scrolls by the
 * finger distance, then keeps flinging through messages on its fling handler until it stops.
 */
package com.aldano.library.widget.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HorizontalSimpleListViewTest {

    @Test
    public void showsAndRebuildsItemsAndFlingsUntilItStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalSimpleListView list = new HorizontalSimpleListView(activity);
        // The list is 200 px wide and each item 100 px, so 16 items leave room to scroll.
        activity.setContentView(list, new FrameLayout.LayoutParams(200, 100));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setText(getItem(position));
                view.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                return view;
            }
        };
        adapter.addAll("a", "b", "c");
        list.setAdapter(adapter);
        assertEquals(3, list.itemContainer.getChildCount());
        adapter.addAll("d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p");
        // Adding to the adapter after setAdapter rebuilds the children in adapter order, so the
        // last child shows p.
        assertEquals(16, list.itemContainer.getChildCount());
        assertEquals("p", ((TextView) list.itemContainer.getChildAt(15)).getText().toString());
        ShadowLooper.idleMainLooper();

        // a quick swipe to the left of 60 px in 30 ms
        long t = 0;
        // Touches come at x = 150, 130, 110 and 90 with t = 0, 10, 20 and 30; the last step of the
        // loop adds 10 once more, so the up event comes at t = 40.
        for (int x = 150; x >= 90; x -= 20, t += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, t,
                    x == 150 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_UP, 90, 50, 0));
        // The drag alone moves the scroll by exactly 150 - 90 = 60 px.
        assertEquals(60, list.getScrollX());
        // A fast release posts message 4099 on the fling handler, and that message keeps the fling
        // going.
        assertTrue(list.flingHandler.hasMessages(4099));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // During the fling touchState reads 2; once the fling ends it returns to 0 and no 4099
        // message remains.
        assertEquals(2, list.touchState);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(list.getScrollX() > 60);
        assertFalse(list.flingHandler.hasMessages(4099));
        assertEquals(0, list.touchState);
    }
}
