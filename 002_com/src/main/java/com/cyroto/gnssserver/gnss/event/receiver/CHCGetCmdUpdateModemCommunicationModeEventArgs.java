/*
 * Carries a receiver command and an EnumModemCommunicationMode kept in mMode; the command goes to
 * the superclass constructor, which must run before the field is set.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateModemCommunicationModeEventArgs extends ReceiverCmdEventArgs {

    EnumModemCommunicationMode mMode;
    public CHCGetCmdUpdateModemCommunicationModeEventArgs(EnumReceiverCmd cmd, EnumModemCommunicationMode mode) {
        super(cmd);
        this.mMode = mode;
    }

    public EnumModemCommunicationMode getMode() {
        return mMode;
    }
}
