/*
 * Checks that DynamicWeatherView paints a different sky for each drawer type and paints nothing
 * after release, even when a new type is set. The sky colours are captured by drawing into a
 * Canvas that records the colour of every rectangle instead of painting it.
 */
package com.braredor.dynamicweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicWeatherViewTest {

    /** The colours the view paints, top to bottom. */
    public static List<Integer> sky(DynamicWeatherView view) {
        final List<Integer> colours = new ArrayList<>();
        // Overriding drawRect records the paint colour of each call and skips the real drawing;
        // other draw calls are not captured.
        view.draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    @Test
    public void drawsTheSkyOfItsTypeUntilReleased() {
        DynamicWeatherView view = new DynamicWeatherView(RuntimeEnvironment.getApplication());
        // Laying the view out at 100 by 200 gives the drawer a size to paint.
        view.layout(0, 0, 100, 200);
        view.setDrawerType(BaseDrawer.Type.CLEAR_D);
        List<Integer> clearDay = sky(view);
        assertTrue(clearDay.size() > 1);
        // The clear day sky uses several rectangles whose first and last colours differ, so its
        // colour changes from top to bottom.
        assertNotEquals(clearDay.get(0), clearDay.get(clearDay.size() - 1));
        view.setDrawerType(BaseDrawer.Type.CLEAR_N);
        List<Integer> clearNight = sky(view);
        view.setDrawerType(BaseDrawer.Type.RAIN_D);
        List<Integer> rainDay = sky(view);
        assertNotEquals(clearDay, clearNight);
        assertNotEquals(clearDay, rainDay);
        assertNotEquals(clearNight, rainDay);

        view.release();
        assertEquals(0, sky(view).size());
        // Setting a type after release still draws nothing.
        view.setDrawerType(BaseDrawer.Type.SNOW_D);
        assertEquals(0, sky(view).size());
    }
}
