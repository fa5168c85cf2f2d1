/*
 * Event payload of raw network bytes, kept as the caller's array.
 */
package com.cyroto.gnssserver.gnss.event;

public class NetDataEventArgs {
    private byte[] bts;

    public NetDataEventArgs(byte[] bts) {
        this.bts = bts;
    }

    public byte[] getBytes() {
        return bts;
    }
}
