/*
 * Carries an EnumBaudrate value for a command handed to ReceiverDataEventArgs. The enum is stored
 * as passed, without a null check, and read back with getEnumBaudrate.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetComBaudrateEventArgs  extends ReceiverDataEventArgs {

    EnumBaudrate mEnumBaudrate;
    public CHCGetComBaudrateEventArgs(EnumReceiverCmd cmd, EnumBaudrate enumBaudrate) {
        super(cmd);
        mEnumBaudrate = enumBaudrate;
    }

    public EnumBaudrate getEnumBaudrate() {
        return mEnumBaudrate;
    }
}
