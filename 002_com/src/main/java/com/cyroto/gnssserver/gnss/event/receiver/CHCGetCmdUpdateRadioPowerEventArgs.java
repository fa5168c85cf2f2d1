/*
 * Carries a radio power value, held as a double, for a receiver command. getPower returns exactly
 * what the constructor received, with no conversion.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioPowerEventArgs extends ReceiverCmdEventArgs {

    double power;

    public CHCGetCmdUpdateRadioPowerEventArgs(EnumReceiverCmd cmd, double power){
        super(cmd);
        this.power = power;
    }

    public double getPower() {
        return power;
    }
}
