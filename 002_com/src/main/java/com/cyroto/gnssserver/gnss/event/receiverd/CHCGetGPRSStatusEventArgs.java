/*
 * Carries a NetworkStatus object for a command handed to ReceiverDataEventArgs. getStatus returns
 * the stored reference, so the object is shared with its creator.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;

public class CHCGetGPRSStatusEventArgs extends ReceiverDataEventArgs {

    NetworkStatus status;
    public CHCGetGPRSStatusEventArgs(EnumReceiverCmd cmd, NetworkStatus status) {
        super(cmd);

        this.status = status;
    }

    public NetworkStatus getStatus() {
        return status;
    }
}
