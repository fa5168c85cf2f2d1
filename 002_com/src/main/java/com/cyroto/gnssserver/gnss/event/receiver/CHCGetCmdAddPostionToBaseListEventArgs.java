/*
 * Bundles a receiver command with a BasePositionInfo object; the command goes to the superclass
 * constructor and the info stays in mInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdAddPostionToBaseListEventArgs extends ReceiverCmdEventArgs {

    BasePositionInfo mInfo;

    public CHCGetCmdAddPostionToBaseListEventArgs(EnumReceiverCmd cmd, BasePositionInfo info) {
        super(cmd);
        // No null check is made here, so getInfo returns whatever was passed in.
        mInfo = info;
    }

    public BasePositionInfo getInfo(){
        return mInfo;
    }
}
