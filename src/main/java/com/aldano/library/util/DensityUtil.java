/*
 * Converts dp to whole pixels for the context's screen density.
 */
package com.aldano.library.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 is 27.5 px, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
