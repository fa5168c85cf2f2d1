/*
 * Maps integer codes to device connection protocols, with getValue and valueOf(int) converting
 * each way.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumDeviceProtocol {
    /**
     * 未知协议
     */
    UNKNOWN(0),
    /**
     * 基于 Android 原生的 Socket 通信
     */
    SMART_RTK(1),
    GNSS_RTK(2),
    LOCAL(3),
    //内接设备
    PERIPHERAL(4);


    int val;

    EnumDeviceProtocol(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumDeviceProtocol valueOf(int val) {
        for (EnumDeviceProtocol t : EnumDeviceProtocol.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Any code not matched, such as 5 or -1, yields UNKNOWN instead of throwing.
        return UNKNOWN;
    }


}
