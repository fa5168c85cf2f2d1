/*
 * Lists the receiver network protocols as codes 0 to 6 that match their ordinals: NTRIP and APIS,
 * each as rover or base, then TCP, UDP and QX. valueOf(int) scans them and falls back to
 * NETWORK_PROTOCOL_NTRIP_ROVER.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver network protocol
 */
public enum EnumNetworkProtocol {
    NETWORK_PROTOCOL_NTRIP_ROVER(0),
    NETWORK_PROTOCOL_NTRIP_BASE(1),
    NETWORK_PROTOCOL_APIS_ROVER(2),
    NETWORK_PROTOCOL_APIS_BASE(3),
    NETWORK_PROTOCOL_TCP(4),
    NETWORK_PROTOCOL_UDP(5),
    NETWORK_PROTOCOL_QX(6);

    int val;

    EnumNetworkProtocol(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumNetworkProtocol valueOf(int val) {
        for (EnumNetworkProtocol em : values())
            if (em.getValue() == val)
                return em;
        return NETWORK_PROTOCOL_NTRIP_ROVER;
    }
}
