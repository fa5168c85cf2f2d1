/*
 * Carries a radio stepper value, held as a double, for a receiver command. getStepper returns it
 * unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioStepperEventArgs extends ReceiverCmdEventArgs {

    double stepper;

    public CHCGetCmdUpdateRadioStepperEventArgs(EnumReceiverCmd cmd, double stepper) {
        super(cmd);
        this.stepper = stepper;
    }

    public double getStepper() {
        return stepper;
    }
}
