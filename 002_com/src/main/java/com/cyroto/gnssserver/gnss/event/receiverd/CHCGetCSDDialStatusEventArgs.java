/*
 * Pairs a receiver command with a ModemDialStatus; the status object is held by reference without
 * checks, so getStatus returns null if null was passed in.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;

/**
 * The receiver's CSD (GSM call) dial status.
 */
public class CHCGetCSDDialStatusEventArgs extends ReceiverDataEventArgs {
    ModemDialStatus status;

    public CHCGetCSDDialStatusEventArgs(EnumReceiverCmd cmd, ModemDialStatus status) {
        super(cmd);
        this.status = status;
    }

    public ModemDialStatus getStatus() {
        return status;
    }
}
