/*
 * Identifies receiver input and output ports, each by a distinct single bit, with NONE as zero.
 * The ports are serial ports, Bluetooth, radio, network links and servers, Wi-Fi and GSM. The bit
 * codes let several ports be ORed into one mask, but valueOf(int) only matches a single exact
 * code.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumGnssIoId {
    /**
     * 无
     */
    GNSS_IO_ID_NONE(0x00000000),
    /**
     * RS232 串口 1
     */
    GNSS_IO_ID_COM_1(0x00000001),
    /**
     * RS232 串口 2
     */
    GNSS_IO_ID_COM_2(0x00000002),
    /**
     * RS232 串口 3
     */
    GNSS_IO_ID_COM_3(0x00000004),
    /**
     * 蓝牙
     */
    GNSS_IO_ID_BT(0x00000008),
    /**
     * 电台
     */
    GNSS_IO_ID_RADIO(0x00000010),
    /**
     * 以太网
     */
    GNSS_IO_ID_NETLINK_ROVER(0x00000020),
    /**
     * 以太网 1
     */
    GNSS_IO_ID_NETLINK_1(0x00000040),
    /**
     * 以太网 2
     */
    GNSS_IO_ID_NETLINK_2(0x00000080),
    /**
     * 以太网 3
     */
    GNSS_IO_ID_NETLINK_3(0x00000100),
    /**
     * 以太网 4
     */
    GNSS_IO_ID_NETLINK_4(0x00000200),
    /**
     * 以太网 5
     */
    GNSS_IO_ID_NETLINK_5(0x00000400),
    /**
     * 以太网 6
     */
    GNSS_IO_ID_NETLINK_6(0x00000800),
    /**
     * 网络服务器 1
     */
    GNSS_IO_ID_NETSERVER_1(0x00001000),
    /**
     * 网络服务器 2
     */
    GNSS_IO_ID_NETSERVER_2(0x00002000),
    /**
     * 网络服务器 3
     */
    GNSS_IO_ID_NETSERVER_3(0x00004000),
    /**
     * 网络服务器 4
     */
    GNSS_IO_ID_NETSERVER_4(0x00008000),
    /**
     * WIFI
     */
    GNSS_IO_ID_WIFI(0x00010000),
    /**
     * GSM
     */
    GNSS_IO_ID_GSM(0x00020000),
    /**
     * The lone semicolon ends the constant list, so new ports can be appended above it after a
     * trailing comma.
     */
    ;

    int val;

    EnumGnssIoId(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumGnssIoId valueOf(int val) {
        for (EnumGnssIoId t : EnumGnssIoId.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // A combined mask such as 0x3, which is COM_1 plus COM_2, matches no constant and returns
        // NONE.
        return GNSS_IO_ID_NONE;
    }
}
