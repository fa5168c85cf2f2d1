/*
 * Carries raw byte data together with the receiver command it belongs to.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DiffDataEventArgs  extends ReceiverCmdEventArgs {

    /**
     * Only the array reference is stored, so getBytes returns the array that was passed in, and
     * edits to it reach all readers.
     */
    private byte[] bts;

    public DiffDataEventArgs(EnumReceiverCmd cmd, byte[] bytes){
        super(cmd);
        this.bts = bytes;
    }

    public byte[] getBytes() {
        return bts;
    }
}
