/*
 * Carries a radio on/off flag for a receiver command. getPowerOn returns the flag given to the
 * constructor, and getReceiverCmd comes from ReceiverCmdEventArgs.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioPowerOnEventArgs extends ReceiverCmdEventArgs {

    boolean mPowerOn;

    public CHCGetCmdUpdateRadioPowerOnEventArgs(EnumReceiverCmd cmd, boolean powerOn) {
        super(cmd);

        mPowerOn = powerOn;
    }

    public boolean getPowerOn() {
        return mPowerOn;
    }
}
