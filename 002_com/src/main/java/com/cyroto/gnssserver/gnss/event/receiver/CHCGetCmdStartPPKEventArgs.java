/*
 * Carries a receiver command plus a PpkStartInfo object; the constructor sends the command to
 * ReceiverCmdEventArgs and keeps the info for getPpkStartInfo, with no null check.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStartInfo;

public class CHCGetCmdStartPPKEventArgs extends ReceiverCmdEventArgs {

    PpkStartInfo mPpkStartInfo;
    public CHCGetCmdStartPPKEventArgs(EnumReceiverCmd cmd, PpkStartInfo ppkStartInfo) {
        super(cmd);
        this.mPpkStartInfo = ppkStartInfo;
    }

    public PpkStartInfo getPpkStartInfo() {
        return mPpkStartInfo;
    }
}
