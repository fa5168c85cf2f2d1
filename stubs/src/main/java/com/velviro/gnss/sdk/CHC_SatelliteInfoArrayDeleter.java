/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: frees a
 * CHC_SatelliteInfoArray's native buffer (the stand-in keeps none).
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteInfoArrayDeleter {
    public static void Delete(long ptr) {
        CHC_ReceiverJNI.free(ptr);
    }
}
