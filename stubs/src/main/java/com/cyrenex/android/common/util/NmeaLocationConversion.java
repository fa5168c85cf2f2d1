/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: NMEA ddmm.mmmm (or dddmm.mmmm) to decimal degrees.
 */
package com.cyrenex.android.common.util;

public class NmeaLocationConversion {
    public static double nmeaToDot(String nmea) {
        double raw = Double.parseDouble(nmea);
        return Math.floor(raw / 100) + (raw % 100) / 60;
    }
}
