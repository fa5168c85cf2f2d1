/*
 * Turns dp into whole pixels by the display's density.
 */
package com.cyroto.mapcloud3.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds, so 3 dp at density 1.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
