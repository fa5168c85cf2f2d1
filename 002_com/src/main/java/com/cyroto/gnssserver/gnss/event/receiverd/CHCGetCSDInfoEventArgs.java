/*
 * Carries a CsdInfo object for a command handed to ReceiverDataEventArgs. getInfo returns the same
 * reference the constructor received.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCSDInfoEventArgs extends ReceiverDataEventArgs {

    CsdInfo info;
    public CHCGetCSDInfoEventArgs(EnumReceiverCmd cmd, CsdInfo info) {
        super(cmd);

        this.info = info;
    }

    public CsdInfo getInfo() {
        return info;
    }
}
