/*
 * Event payload pairing a receiver command with raw bytes.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 接收到接收机返回的GGA事件
 */
public class GGADataEventArgs extends ReceiverDataEventArgs {

    private byte[] bts;

    public GGADataEventArgs(EnumReceiverCmd cmd, byte[] bytes) {
        super(cmd);
        bts = bytes;
    }

    /**
     * Returns the array passed in, not a copy.
     */
    public byte[] getBytes() {
        return bts;
    }
}
