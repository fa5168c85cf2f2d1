/*
 * Event payload pairing a receiver command with a regCode string.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetRegCodeEventArgs extends ReceiverDataEventArgs {

    /**
     * The null default never survives construction; the constructor always assigns the argument,
     * which may itself be null.
     */
    String regCode = null;

    public CHCGetRegCodeEventArgs(EnumReceiverCmd cmd, String regCode) {
        super(cmd);
        this.regCode = regCode;
    }

    public String getRegCode() {
        return regCode;
    }
}
