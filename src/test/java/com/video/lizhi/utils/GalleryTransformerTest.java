/*
 * Checks the page transformer's alpha and scale for positions left of, at and right of the centre,
 * reusing one view so each row overwrites the last.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTransformerTest {

    @Test
    public void alphaAndScaleByPagePosition() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Rows are position, alpha, scale: half a page off gives 0.75 alpha, two pages off gives
        // 0.5, and each off-centre row scales to 0.9.
        float[][] expected = {{-2f, 0.5f, 0.9f}, {-0.5f, 0.75f, 0.9f}, {0f, 1f, 1f}, {0.5f, 0.75f, 0.9f}};
        for (float[] row : expected) {
            new GalleryTransformer().transformPage(page, row[0]);
            assertEquals("alpha at " + row[0], row[1], page.getAlpha(), 1e-6f);
            assertEquals("scaleX at " + row[0], row[2], page.getScaleX(), 1e-6f);
            assertEquals("scaleY at " + row[0], row[2], page.getScaleY(), 1e-6f);
        }
    }
}
