/*
 * Builds the label-and-spinner widget from an attribute set holding a label text and a framework
 * string array, attaches it to a bare activity and checks that child 0 shows the label and that
 * selecting position 2 on the inner spinner reaches the selection listener.
 */
package com.braredor.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelSpinnerTest {

    @Test
    public void reportsTheSelectedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LabelSpinner labelSpinner = new LabelSpinner(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Style")
                .addAttribute(android.R.attr.entries, "@android:array/phoneTypes").build());
        final List<Integer> picked = new ArrayList<>();
        labelSpinner.setOnSelectionListener(new LabelSpinner.OnSelectionListener() {
            @Override
            public void onSelected(int position) {
                picked.add(position);
            }
        });
        activity.setContentView(labelSpinner);
        // Spinner selection callbacks are posted to the main looper, so it must run after
        // attaching and again after setSelection.
        ShadowLooper.idleMainLooper();
        assertEquals("Style", ((TextView) labelSpinner.getChildAt(0)).getText().toString());
        Spinner spinner = (Spinner) labelSpinner.getChildAt(1);
        spinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        // Only the last reported position is checked, so callbacks from the initial layout don't
        // change the result.
        assertEquals(Integer.valueOf(2), picked.get(picked.size() - 1));
    }
}
