/*
 * Pairs a receiver command with the GprsInfo to send; no check or copy is made, so getInfo returns
 * exactly the reference given, even null.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;

/**
 * Sets the receiver's network settings.
 */
public class CHCGetCmdUpdateGPRSInfoEventArgs extends ReceiverCmdEventArgs {
    GprsInfo mInfo;

    public CHCGetCmdUpdateGPRSInfoEventArgs(EnumReceiverCmd cmd, GprsInfo mInfo) {
        super(cmd);
        this.mInfo = mInfo;
    }

    public GprsInfo getInfo() {
        return mInfo;
    }
}
