/*
 * Carries an array of I/O enable flags for a command handed to ReceiverDataEventArgs.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetIOEnableEventArgs extends ReceiverDataEventArgs{
    /**
     * Kept by reference, so getMbIoEnable returns the caller's own array. Its length is whatever
     * was passed in, and null is stored as given.
     */
    boolean mbIoEnable[];
    public CHCGetIOEnableEventArgs(EnumReceiverCmd cmd, boolean[] mbIoEnable) {
        super(cmd);
        this.mbIoEnable = mbIoEnable;
    }

    public boolean[] getMbIoEnable() {
        return mbIoEnable;
    }
}
