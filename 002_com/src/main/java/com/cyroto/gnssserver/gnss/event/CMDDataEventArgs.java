/*
 * Event payload carrying a command byte array, held as the caller's array reference.
 */
package com.cyroto.gnssserver.gnss.event;

public class CMDDataEventArgs {
    private byte[] bts;

    public CMDDataEventArgs(byte[] bts) {
        this.bts = bts;
    }

    public byte[] getBytes() {
        return bts;
    }
}
