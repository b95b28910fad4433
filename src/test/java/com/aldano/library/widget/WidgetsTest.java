/*
 * Exercises four custom widgets using synthetic touches and Robolectric looper control. A
 * WheelView must snap to an item after a drag and report it. A KeyboardLayout must report a height
 * drop and its return as keyboard shown, then hidden. A ScrollAwareFABBehavior must hide its child
 * on a downward nested scroll and show it on an upward one. A RippleView's animation must schedule
 * frames until it finishes.
 */
package com.aldano.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Down time is fixed at 0 and only the event time varies, so the time gaps set the move
     * velocity; the meta state is 0.
     */
    private static MotionEvent touch(int action, float x, float y, long time) {
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    @Test
    public void wheelSnapsAndReportsTheItemScrolledTo() throws Exception {
        WheelView wheel = new WheelView(activity);
        activity.setContentView(wheel);
        wheel.setData(Arrays.asList("a", "b", "c", "d", "e", "f"));
        final List<Integer> selected = new CopyOnWriteArrayList<>();
        wheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, int position) {
                selected.add(index);
            }
        });
        // Item 0 starts at the middle slot and item 1 sits one pitch below it, so item is the
        // pixel distance between neighbours.
        int middle = wheel.items.get(0).position;
        int item = wheel.items.get(1).position - middle;
        // a slow drag up by 2.4 items
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 300, 0));
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 300 - item, 400));
        // The release point is 2.4 pitches above the start and comes after 800 ms; 2.4 rounds to
        // 2, so item 2 is expected to end at the middle slot.
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 300 - item * 12 / 5, 800));
        // Waits for the selection with real sleeps of up to 2 seconds rather than looper idling,
        // and collects it in a CopyOnWriteArrayList that tolerates writes from other threads.
        for (int i = 0; i < 100 && selected.isEmpty(); i++) Thread.sleep(20);
        assertEquals("[2]", selected.toString());
        assertEquals(2, wheel.getSelected());
        // After snapping, item 2 sits exactly where item 0 began.
        assertEquals(middle, wheel.items.get(2).position);
    }

    @Test
    public void keyboardLayoutReportsShownThenHidden() {
        KeyboardLayout layout = new KeyboardLayout(activity);
        activity.setContentView(layout);
        final List<Integer> states = new ArrayList<>();
        layout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                states.add(state);
            }
        });
        // Lets layout run so the full height is known.
        ShadowLooper.idleMainLooper();
        int full = layout.getHeight();
        // Shrinking the layout by 200 px must report state 1, and restoring full height must
        // report state 0; each change needs a looper pass to lay out.
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, full - 200));
        ShadowLooper.idleMainLooper();
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();
        assertEquals("[1, 0]", states.toString());
    }

    @Test
    public void fabBehaviorHidesOnScrollDownAndShowsOnScrollUp() {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        NestedScrollView content = new NestedScrollView(activity);
        View fab = new View(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(50, 50);
        params.setBehavior(new ScrollAwareFABBehavior(activity, null));
        coordinator.addView(content, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
        coordinator.addView(fab, params);
        activity.setContentView(coordinator);
        ShadowLooper.idleMainLooper();

        // A vertical touch scroll is started so that the coordinator forwards the following
        // dispatches to the fab's behavior.
        content.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        content.dispatchNestedScroll(0, 30, 0, 0, null, ViewCompat.TYPE_TOUCH);
        // One second of looper time lets any hide animation finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // INVISIBLE, not GONE: CoordinatorLayout sends no nested scrolls to GONE children
        assertEquals(View.INVISIBLE, fab.getVisibility());

        content.dispatchNestedScroll(0, -30, 0, 0, null, ViewCompat.TYPE_TOUCH);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Showing the fab again must also restore full alpha.
        assertEquals(1f, fab.getAlpha(), 0f);
    }

    @Test
    public void rippleFramesRunUntilTheCircleFillsTheViewAndStop() {
        RippleView ripple = new RippleView(activity);
        activity.setContentView(ripple);
        ShadowLooper.idleMainLooper();
        // A touch at (20, 20) starts a ripple from that point.
        ripple.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 20, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(ripple.getWidth(), ripple.getHeight(), Bitmap.Config.ARGB_8888));
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        int frames = 0;
        // Each draw may schedule the next frame; the loop advances 10 ms per round until nothing
        // is scheduled, and counts the rounds up to a cap of 100.
        for (ripple.draw(canvas); !looper.getNextScheduledTaskTime().isZero() && frames < 100; frames++) {
            looper.idleFor(10, TimeUnit.MILLISECONDS);
            ripple.draw(canvas);
        }
        // More than 30 frames of 10 ms means the animation lasts over 300 ms, yet it must end
        // within 1 s of looper time.
        assertTrue(frames > 30 && frames < 100);
        assertTrue(looper.isIdle());
    }
}
