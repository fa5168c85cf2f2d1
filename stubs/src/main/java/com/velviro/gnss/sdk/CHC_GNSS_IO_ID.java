/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: receiver ports.
 */
package com.velviro.gnss.sdk;

public enum CHC_GNSS_IO_ID {
    CHC_GNSS_IO_ID_NONE,
    CHC_GNSS_IO_ID_COM_1,
    CHC_GNSS_IO_ID_COM_2,
    CHC_GNSS_IO_ID_COM_3,
    CHC_GNSS_IO_ID_BT,
    CHC_GNSS_IO_ID_RADIO,
    CHC_GNSS_IO_ID_NETLINK_ROVER,
    CHC_GNSS_IO_ID_NETLINK_1,
    CHC_GNSS_IO_ID_NETLINK_2,
    CHC_GNSS_IO_ID_NETLINK_3,
    CHC_GNSS_IO_ID_NETLINK_4,
    CHC_GNSS_IO_ID_NETLINK_5,
    CHC_GNSS_IO_ID_NETLINK_6,
    CHC_GNSS_IO_ID_NETSERVER_1,
    CHC_GNSS_IO_ID_NETSERVER_2,
    CHC_GNSS_IO_ID_NETSERVER_3,
    CHC_GNSS_IO_ID_NETSERVER_4,
    CHC_GNSS_IO_ID_WIFI,
    CHC_GNSS_IO_ID_GSM;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_GNSS_IO_ID swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
