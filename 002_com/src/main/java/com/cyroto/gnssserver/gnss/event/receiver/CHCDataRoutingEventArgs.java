/*
 * Pairs a receiver command, passed up to the ReceiverCmdEventArgs constructor, with a
 * DataRoutingInfo object that getInfo returns unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCDataRoutingEventArgs extends ReceiverCmdEventArgs{
    DataRoutingInfo mInfo;
    public CHCDataRoutingEventArgs(EnumReceiverCmd cmd, DataRoutingInfo info){
        super(cmd);
        mInfo = info;
    }

    /**
     * Returns the stored reference rather than a copy, and returns null if the constructor was
     * given null.
     */
    public DataRoutingInfo getInfo(){
        return mInfo;
    }
}
