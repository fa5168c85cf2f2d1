/*
 * Event payload pairing a receiver command with a raw byte array.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetTransmissionInfoEventArgs extends ReceiverDataEventArgs {
    byte[] mData;

    public CHCGetTransmissionInfoEventArgs(EnumReceiverCmd cmd, byte[] data) {
        super(cmd);
        mData = data;
    }

    /**
     * Returns the caller's array itself, not a copy.
     */
    public byte[] getData() {
        return mData;
    }
}
