/*
 * Carries a DopsInfo object for a command handed to ReceiverDataEventArgs. getInfo returns the
 * same reference the constructor received.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetGnssDopsEventArgs extends ReceiverDataEventArgs {
    DopsInfo info;
    public CHCGetGnssDopsEventArgs(EnumReceiverCmd cmd, DopsInfo info) {
        super(cmd);
        this.info = info;
    }

    public DopsInfo getInfo() {
        return info;
    }
}
