/*
 * Reads pixel sizes and the density scale from the display metrics of the context's resources.
 */
package com.cyroto.mapcloud3.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density.
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * This is the shorter side in either orientation: 1080 x 1920 and 1920 x 1080 both give 1080.
     */
    public static int getSmallerHeightWidth(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * The density scale: 1.0 at 160 dots per inch, 2.0 at 320.
     */
    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }
}
