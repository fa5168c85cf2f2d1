/*
 * Carries a ReceiverWifiInfo object for a receiver command.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;

public class CHCGetCmdUpdateWIFIParamsEventArgs extends ReceiverCmdEventArgs {
    /**
     * Holds the reference given to the constructor. getInfo returns that same object, so any
     * change made through it is seen by every holder of this event.
     */
    ReceiverWifiInfo info;
    public CHCGetCmdUpdateWIFIParamsEventArgs(EnumReceiverCmd cmd, ReceiverWifiInfo info) {
        super(cmd);
        this.info = info;
    }

    public ReceiverWifiInfo getInfo() {
        return info;
    }
}
