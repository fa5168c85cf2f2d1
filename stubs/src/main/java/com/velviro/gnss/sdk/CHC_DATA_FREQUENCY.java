/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: data output rates.
 */
package com.velviro.gnss.sdk;

public enum CHC_DATA_FREQUENCY {
    CHC_DATA_FREQUENCY_OFF,
    CHC_DATA_FREQUENCY_ONCE,
    CHC_DATA_FREQUENCY_AUTO,
    CHC_DATA_FREQUENCY_50HZ,
    CHC_DATA_FREQUENCY_20HZ,
    CHC_DATA_FREQUENCY_10HZ,
    CHC_DATA_FREQUENCY_5HZ,
    CHC_DATA_FREQUENCY_2HZ,
    CHC_DATA_FREQUENCY_1HZ,
    CHC_DATA_FREQUENCY_2S,
    CHC_DATA_FREQUENCY_5S,
    CHC_DATA_FREQUENCY_10S,
    CHC_DATA_FREQUENCY_15S,
    CHC_DATA_FREQUENCY_20S,
    CHC_DATA_FREQUENCY_25S,
    CHC_DATA_FREQUENCY_30S,
    CHC_DATA_FREQUENCY_1M,
    CHC_DATA_FREQUENCY_5M,
    CHC_DATA_FREQUENCY_10M;

    public final int swigValue() {
        return ordinal();
    }

    /**
     * An unknown value throws ArrayIndexOutOfBoundsException here; a SWIG-generated enum throws
     * IllegalArgumentException.
     */
    public static CHC_DATA_FREQUENCY swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
