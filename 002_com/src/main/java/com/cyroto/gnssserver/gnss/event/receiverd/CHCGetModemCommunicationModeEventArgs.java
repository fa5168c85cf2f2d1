/*
 * Carries an EnumModemCommunicationMode value for a command handed to ReceiverDataEventArgs.
 * getMode returns the stored enum, and because the field is package-private, classes in this
 * package can reassign it.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetModemCommunicationModeEventArgs extends ReceiverDataEventArgs {

    EnumModemCommunicationMode mode;
    public CHCGetModemCommunicationModeEventArgs(EnumReceiverCmd cmd, EnumModemCommunicationMode mode) {
        super(cmd);
        this.mode = mode;
    }

    public EnumModemCommunicationMode getMode() {
        return mode;
    }
}
