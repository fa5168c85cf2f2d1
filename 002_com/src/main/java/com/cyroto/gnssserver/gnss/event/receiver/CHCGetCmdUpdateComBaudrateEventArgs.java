/*
 * Carries a receiver command and an EnumBaudrate choice; because the field has the enum type
 * rather than int, the value can only be one of the enum's constants or null.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateComBaudrateEventArgs extends ReceiverCmdEventArgs {

    EnumBaudrate mEnumBaudrate;
    public CHCGetCmdUpdateComBaudrateEventArgs(EnumReceiverCmd cmd, EnumBaudrate enumBaudrate) {
        super(cmd);
        this.mEnumBaudrate = enumBaudrate;
    }

    public EnumBaudrate getEnumBaudrate() {
        return mEnumBaudrate;
    }
}
