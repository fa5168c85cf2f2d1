/*
 * Matches CHCGetCmdStartPPKEventArgs in shape, holding a receiver command and a PpkStopInfo that
 * getPpkStopInfo returns as stored, null included.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStopInfo;

public class CHCGetCmdStopPPKEventArgs extends ReceiverCmdEventArgs {

    PpkStopInfo mPpkStopInfo;
    public CHCGetCmdStopPPKEventArgs(EnumReceiverCmd cmd, PpkStopInfo ppkStopInfo) {
        super(cmd);
        this.mPpkStopInfo = ppkStopInfo;
    }

    public PpkStopInfo getPpkStopInfo() {
        return mPpkStopInfo;
    }
}
