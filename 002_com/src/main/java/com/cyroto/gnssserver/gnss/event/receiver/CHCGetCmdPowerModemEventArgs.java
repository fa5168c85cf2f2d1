/*
 * Couples a receiver command with a single boolean power flag, which is set at construction and
 * read through isPowerOn.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdPowerModemEventArgs extends ReceiverCmdEventArgs {

    boolean mPowerOn;
    public CHCGetCmdPowerModemEventArgs(EnumReceiverCmd cmd, boolean powerOn) {
        super(cmd);
        this.mPowerOn = powerOn;
    }

    public boolean isPowerOn() {
        return mPowerOn;
    }
}
