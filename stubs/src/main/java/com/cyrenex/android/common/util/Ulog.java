/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: its logger, on android.util.Log.
 */
package com.cyrenex.android.common.util;

import android.util.Log;

public class Ulog {
    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
