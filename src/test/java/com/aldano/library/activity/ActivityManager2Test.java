/*
 * Tests the ActivityManager2 singleton as a stack of pushed activities: the top and previous
 * entries, lookup by class, and finishing by class, the top entry or everything. Activities are
 * built through Robolectric and pushed in call order, so from bottom to top the stack holds first,
 * other and top.
 */
package com.aldano.library.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManager2Test {
    public static class OtherActivity extends Activity {
    }

    /**
     * Builds a fully set-up activity and pushes it onto the shared manager, so the order of calls
     * fixes the order on the stack.
     */
    private static Activity start(Class<? extends Activity> cls) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ActivityManager2.getInstance().push(activity);
        return activity;
    }

    @Test
    public void keepsTheStackOfOpenScreens() {
        ActivityManager2 manager = ActivityManager2.getInstance();
        Activity first = start(Activity.class), other = start(OtherActivity.class), top = start(Activity.class);
        assertSame(top, manager.getTopActivity());
        assertSame(other, manager.getPreviousActivity());
        assertSame(other, ActivityManager2.getActivityByClass(OtherActivity.class));

        // Finishing OtherActivity takes it out of the middle of the stack, which leaves first as
        // the entry just below top.
        manager.finishActivityByClass(OtherActivity.class);
        assertTrue(other.isFinishing());
        assertSame(first, manager.getPreviousActivity());

        manager.finishTop();
        assertTrue(top.isFinishing());
        assertSame(first, manager.getTopActivity());
        assertFalse(first.isFinishing());

        Activity last = start(OtherActivity.class);
        manager.finishAll();
        assertTrue(first.isFinishing() && last.isFinishing());
        // After finishAll the stack is empty, so there is no previous entry to return.
        assertSame(null, manager.getPreviousActivity());
    }
}
