/*
 * Carries a WIFI auto-open flag for a receiver command. isAutoOpen returns the field of the same
 * name, which Java allows because fields and methods have separate namespaces.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateWIFIAutoPowerOnEventArgs extends ReceiverCmdEventArgs {

    boolean isAutoOpen;

    public CHCGetCmdUpdateWIFIAutoPowerOnEventArgs(EnumReceiverCmd cmd, boolean isAutoOpen) {
        super(cmd);
        this.isAutoOpen = isAutoOpen;
    }

    public boolean isAutoOpen() {
        return isAutoOpen;
    }
}
