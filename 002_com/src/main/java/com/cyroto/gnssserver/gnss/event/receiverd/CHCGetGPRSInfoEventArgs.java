/*
 * Pairs a receiver command with the GprsInfo it carries; the field is set once in the constructor
 * and read back by getInfo without a copy.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;

/**
 * The receiver's network settings, as it reported them.
 */
public class CHCGetGPRSInfoEventArgs extends ReceiverDataEventArgs {
    GprsInfo info;

    public CHCGetGPRSInfoEventArgs(EnumReceiverCmd cmd, GprsInfo info) {
        super(cmd);
        this.info = info;
    }

    public GprsInfo getInfo() {
        return info;
    }
}
