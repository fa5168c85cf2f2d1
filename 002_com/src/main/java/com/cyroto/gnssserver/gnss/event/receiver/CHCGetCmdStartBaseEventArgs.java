/*
 * Bundles a receiver command with a BaseParams object; getParams returns the same reference that
 * was passed in, so the sender and every reader share one object.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdStartBaseEventArgs extends ReceiverCmdEventArgs {

    BaseParams params;
    public CHCGetCmdStartBaseEventArgs(EnumReceiverCmd cmd, BaseParams params) {
        super(cmd);
        this.params = params;
    }

    public BaseParams getParams() {
        return params;
    }
}
