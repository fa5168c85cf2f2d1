/*
 * Pairs a receiver command with RoverParams, stored once in mRoverParams; getRoverParams hands
 * back that same object rather than a copy.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RoverParams;

public class CHCGetCmdStartRoverEventArgs extends ReceiverCmdEventArgs {

    RoverParams mRoverParams;
    public CHCGetCmdStartRoverEventArgs(EnumReceiverCmd cmd, RoverParams roverParams) {
        super(cmd);
        this.mRoverParams = roverParams;
    }

    public RoverParams getRoverParams() {
        return mRoverParams;
    }
}
