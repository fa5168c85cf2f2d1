/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: NMEA sentence types.
 */
package com.velviro.gnss.sdk;

public enum CHC_NMEA_TYPE {
    CHC_NMEA_TYPE_NONE,
    CHC_NMEA_TYPE_GPGGA,
    CHC_NMEA_TYPE_GPGSA,
    CHC_NMEA_TYPE_GPGLL,
    CHC_NMEA_TYPE_GPGST,
    CHC_NMEA_TYPE_GPGSV,
    CHC_NMEA_TYPE_GPRMC,
    CHC_NMEA_TYPE_GPVTG,
    CHC_NMEA_TYPE_GPZDA,
    CHC_NMEA_TYPE_GPALM,
    CHC_NMEA_TYPE_GPRMB,
    CHC_NMEA_TYPE_GPGRS,
    CHC_NMEA_TYPE_PTNL_PJK,
    CHC_NMEA_TYPE_PTNL_PJT,
    CHC_NMEA_TYPE_GPGNS,
    CHC_NMEA_TYPE_GPRRE,
    CHC_NMEA_TYPE_GPADV,
    CHC_NMEA_TYPE_GPGBS,
    CHC_NMEA_TYPE_GPHDT,
    CHC_NMEA_TYPE_PTNL_AVR,
    CHC_NMEA_TYPE_PTNL_BPQ,
    CHC_NMEA_TYPE_PTNL_GGK,
    CHC_NMEA_TYPE_PTNL_VGK,
    CHC_NMEA_TYPE_PTNL_VHD,
    CHC_NMEA_TYPE_GPROT;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_NMEA_TYPE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
