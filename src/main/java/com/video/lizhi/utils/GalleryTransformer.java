/*
 * A ViewPager page transformer that dims and shrinks pages as they move away from the centre. The
 * centred page is opaque and full size, and pages one page width or more away sit at 0.5 alpha and
 * 0.9 scale.
 */
package com.video.lizhi.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer{

    private static final float MAX_SCALE = 0.9f;
    private static final float MAX_ALPHA = 0.5f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else { // [-1,1]
            if (position <= 0){ // [-1,0]
                // Fade the page between MAX_ALPHA and 1
                float factor = MAX_ALPHA + (((1 + position) * (1 - MAX_ALPHA)) / 1);
                page.setAlpha(factor);
            }else { // (0,1]
                // Fade the page between 1 and MAX_ALPHA
                float factor = MAX_ALPHA + (((1 - position) * (1 - MAX_ALPHA)) / 1);
                page.setAlpha(factor);

            }
            // Scale the page down (between MAX_SCALE and 1)
            float mScaleFactor = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(mScaleFactor);
            page.setScaleY(mScaleFactor);
        }
    }
}
