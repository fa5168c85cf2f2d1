/*
 * Carries a boolean saying whether WIFI is open, for a receiver command. isOpenWifi returns the
 * constructor argument unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateWIFIPowerOnEventArgs extends ReceiverCmdEventArgs {
    boolean isOpenWifi;
    public CHCGetCmdUpdateWIFIPowerOnEventArgs(EnumReceiverCmd cmd, boolean isOpenWifi) {
        super(cmd);
        this.isOpenWifi = isOpenWifi;
    }

    public boolean isOpenWifi() {
        return isOpenWifi;
    }
}
