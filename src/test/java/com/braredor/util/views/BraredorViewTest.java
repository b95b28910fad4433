/*
 * Checks BraredorView under Robolectric. Every drawer type passed to updateDrawerType gives the
 * view a non-empty label except SETBG, and a sample of day and night types map to their expected
 * names. Calling show attaches the view to the activity's own window.
 */
package com.braredor.util.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.braredor.dynamicweather.BaseDrawer.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraredorViewTest {

    @Test
    public void namesEveryWeatherTypeAndNoneForSetBg() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BraredorView view = new BraredorView(activity);
        for (Type t : Type.values()) {
            view.updateDrawerType(t, activity);
            // The type name is the failure message, so a broken case names its type; the expected
            // value is false only for SETBG, whose text must stay empty.
            assertEquals(t.name(), t != Type.SETBG, !TextUtils.isEmpty(view.getText()));
        }
        String[][] expected = {{"CLEAR_D", "晴"}, {"CLEAR_N", "晴"}, {"DAYU_N", "大雨"}, {"RAIN_SNOW_D", "雨夹雪"},
                {"HAZE_N", "霾"}, {"SAND_D", "沙尘"}, {"UNKNOWN_N", "未知"}, {"LEIYU_D", "雷雨"}};
        // Day and night variants of one weather, such as CLEAR_D and CLEAR_N, expect the same
        // text, so the _D or _N suffix never changes the label.
        for (String[] e : expected) {
            view.updateDrawerType(Type.valueOf(e[0]), activity);
            assertEquals(e[1], view.getText().toString());
        }
    }

    @Test
    public void showPutsTheViewOnTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BraredorView view = new BraredorView(activity);
        assertFalse(view.isShown());
        view.show(activity);
        assertTrue(view.isShown());
        // The root view being the decor view shows that show placed the view inside this
        // activity's window hierarchy.
        assertEquals(activity.getWindow().getDecorView(), view.getRootView());
    }
}
