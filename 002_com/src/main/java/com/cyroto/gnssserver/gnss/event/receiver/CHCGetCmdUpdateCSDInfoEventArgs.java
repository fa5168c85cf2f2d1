/*
 * Attaches a CsdInfo object to a receiver command; the constructor stores the reference in info,
 * and getInfo returns it unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateCSDInfoEventArgs extends ReceiverCmdEventArgs {

    CsdInfo info;
    public CHCGetCmdUpdateCSDInfoEventArgs(EnumReceiverCmd cmd, CsdInfo info) {
        super(cmd);
        this.info = info;
    }

    public CsdInfo getInfo() {
        return info;
    }
}
