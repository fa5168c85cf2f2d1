/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: the switch of its debug log.
 */
package com.qx.wz.util.internal;

public class Ulog {
    public static boolean isDebug;
}
