/*
 * Checks that ChineseCharFilterWatcher, attached as a text watcher, strips every non-Chinese
 * character whenever text is set or appended, and keeps the Chinese characters in their order.
 */
package com.aldano.library.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChineseCharFilterWatcherTest {
    @Test
    public void keepsOnlyChineseCharactersAsTheUserTypes() {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        editText.addTextChangedListener(new ChineseCharFilterWatcher(editText));
        editText.setText("北京 a1");
        assertEquals("北京", editText.getText().toString());
        // Appending runs the filter again: the new non-Chinese characters are removed and the
        // earlier text is kept.
        editText.append("x朝阳!");
        assertEquals("北京朝阳", editText.getText().toString());
    }
}
