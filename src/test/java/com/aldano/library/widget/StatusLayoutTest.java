/*
 * Tests StatusLayout, which is built around a content view inside a parent frame. Each show method
 * adds one overlay root beside the content, hides the content and shows only the matching child of
 * that root; the loading animation runs only while the loading overlay is shown. The setters for
 * empty text, button visibility and the click listener must reach the right overlay child. A touch
 * released on the empty overlay must call the retry listener once.
 */
package com.aldano.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldano.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final View content = new View(activity);
    private final StatusLayout status = new StatusLayout(activity, content);
    private int retries;

    {
        // The content is placed in the parent, so after a show call the overlay root is found at
        // index 1.
        parent.addView(content);
        activity.setContentView(parent);
    }

    @Test
    public void eachShowMethodShowsItsOverlayInPlaceOfTheContent() {
        // overlays in the order StatusLayout adds them: loading, empty, empty text, error, recharge
        Runnable[] shows = {status::showLoading, status::showEmpty, status::showEmptyText,
                status::showError, status::showRecharge};
        for (int shown = 0; shown < shows.length; shown++) {
            shows[shown].run();
            // Repeated show calls reuse one overlay root instead of adding a new one each time.
            assertEquals(2, parent.getChildCount());
            ViewGroup root = (ViewGroup) parent.getChildAt(1);
            assertEquals(View.VISIBLE, root.getVisibility());
            assertEquals(View.GONE, content.getVisibility());
            for (int i = 0; i < root.getChildCount(); i++) {
                // The index of the show method must equal the index of the only VISIBLE child; the
                // failure message names both the shown index and the child index.
                assertEquals(shown + ":" + i, i == shown ? View.VISIBLE : View.GONE,
                        root.getChildAt(i).getVisibility());
            }
            AnimationDrawable loading = (AnimationDrawable) root.findViewById(R.id.iv_loading).getBackground();
            // The loading drawable runs only while the loading overlay is shown, and every other
            // show call stops it.
            assertEquals(shown == 0, loading.isRunning());
        }
        // With no error text set, the error overlay shows the default network-error string.
        assertEquals(activity.getString(R.string.def_net_error_text),
                ((TextView) parent.findViewById(R.id.tv_error_desc)).getText().toString());

        // showContent hides the overlay root as GONE but leaves it in the parent at index 1.
        status.showContent();
        assertEquals(View.GONE, parent.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void settersReachTheirOwnOverlay() {
        int[] clicks = {0};
        status.setEmptyText("x");
        status.setEmptyButtonVisible(true);
        status.setErrorButtonVisible(true);
        status.showEmptyText();
        status.setOnClickListener(v -> clicks[0]++);
        ViewGroup root = (ViewGroup) parent.getChildAt(1);
        // Child 2 is the empty-text overlay; its description TextView receives the click listener
        // that was set on the StatusLayout.
        TextView text = root.getChildAt(2).findViewById(R.id.tv_null_desc);
        assertEquals("x", text.getText().toString());
        text.performClick();
        assertEquals(1, clicks[0]);
        status.showEmpty();
        // The empty text and the button setting also reach the plain empty overlay at child 1.
        assertEquals("x", ((TextView) root.getChildAt(1).findViewById(R.id.tv_null_desc)).getText().toString());
        assertEquals(View.VISIBLE, root.getChildAt(1).findViewById(R.id.btn_null).getVisibility());
        status.showError();
        assertEquals(View.VISIBLE, root.getChildAt(3).findViewById(R.id.btn_error).getVisibility());
    }

    @Test
    public void releasingATouchOnTheEmptyOverlayRetries() {
        status.setRetryListener(() -> retries++);
        status.showEmpty();
        View empty = ((ViewGroup) parent.getChildAt(1)).getChildAt(1);
        // ACTION_DOWN is consumed but does not retry; only the ACTION_UP at the same point calls
        // the listener.
        assertTrue(empty.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(0, retries);
        assertTrue(empty.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0)));
        assertEquals(1, retries);
    }
}
