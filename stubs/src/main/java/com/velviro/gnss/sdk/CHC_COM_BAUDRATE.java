/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: serial baud rates.
 */
package com.velviro.gnss.sdk;

public enum CHC_COM_BAUDRATE {
    CHC_BAUDRATE_2400,
    CHC_BAUDRATE_4800,
    CHC_BAUDRATE_9600,
    CHC_BAUDRATE_12000,
    CHC_BAUDRATE_14400,
    CHC_BAUDRATE_16800,
    CHC_BAUDRATE_19200,
    CHC_BAUDRATE_21600,
    CHC_BAUDRATE_24000,
    CHC_BAUDRATE_26400,
    CHC_BAUDRATE_28800,
    CHC_BAUDRATE_31200,
    CHC_BAUDRATE_33600,
    CHC_BAUDRATE_36000,
    CHC_BAUDRATE_38400,
    CHC_BAUDRATE_56000,
    CHC_BAUDRATE_57600,
    CHC_BAUDRATE_115200,
    CHC_BAUDRATE_128000,
    CHC_BAUDRATE_256000,
    CHC_BAUDRATE_512000;

    public final int swigValue() {
        return ordinal();
    }

    /**
     * An unknown value throws ArrayIndexOutOfBoundsException here; a SWIG-generated enum throws
     * IllegalArgumentException.
     */
    public static CHC_COM_BAUDRATE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
