/*
 * Event wrapping a byte array of transmission info; getData returns the stored reference.
 */
package com.cyroto.gnssserver.gnss.event;

public class GetTransmissionInfoEventArgs {
    byte[] mData;

    public GetTransmissionInfoEventArgs(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
