/*
 * Pairs a receiver command with the CorsInfo to send; the object is not copied, so changes made to
 * it later show through getInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Sets the receiver's NTRIP login.
 */
public class CHCGetCmdUpdateCORSInfoEventArgs extends ReceiverCmdEventArgs {
    CorsInfo mInfo;

    public CHCGetCmdUpdateCORSInfoEventArgs(EnumReceiverCmd cmd, CorsInfo mInfo) {
        super(cmd);
        this.mInfo = mInfo;
    }

    public CorsInfo getInfo() {
        return mInfo;
    }
}
