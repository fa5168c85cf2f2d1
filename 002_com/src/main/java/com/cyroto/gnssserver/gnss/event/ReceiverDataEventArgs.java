/*
 * Event holding raw bytes from the receiver, which getBytes returns as stored.
 */
package com.cyroto.gnssserver.gnss.event;

public class ReceiverDataEventArgs {
    private byte[] bts;

    public ReceiverDataEventArgs(byte[] bts) {
        this.bts = bts;
    }

    public byte[] getBytes() {
        return bts;
    }
}
