/*
 * Tracks network connection progress from unconnected through connecting and logging in to logged
 * on, as codes 0 to 3.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumNetworkStatus {
    NETWORK_STATUS_UNCONNECTED(0),//网络未连接
    NETWORK_STATUS_CONNECTING(1),// 网络正在连接
    NETWORK_STATUS_LOGGING(2),// 网络正在登陆
    NETWORK_STATUS_LOG_ON(3);// 网络登陆了

    int val ;

    EnumNetworkStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumNetworkStatus valueOf(int val) {
        for (EnumNetworkStatus t : EnumNetworkStatus.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Unknown codes, such as 4, count as unconnected.
        return NETWORK_STATUS_UNCONNECTED;
    }
}
