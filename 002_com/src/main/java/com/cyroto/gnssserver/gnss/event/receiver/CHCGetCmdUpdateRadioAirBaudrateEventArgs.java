/*
 * Holds a receiver command and a raw int baud rate; unlike CHCGetCmdUpdateComBaudrateEventArgs, it
 * takes no enum, so any int value is accepted.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioAirBaudrateEventArgs extends ReceiverCmdEventArgs {


    int baudrate;

    public CHCGetCmdUpdateRadioAirBaudrateEventArgs(EnumReceiverCmd cmd, int baudrate) {
        super(cmd);
        this.baudrate = baudrate;
    }

    public int getBaudrate() {
        return baudrate;
    }
}
