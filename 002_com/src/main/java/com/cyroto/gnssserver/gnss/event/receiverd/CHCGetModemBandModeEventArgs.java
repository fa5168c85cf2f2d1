/*
 * Carries an EnumModemBandMode value for a command handed to ReceiverDataEventArgs. getMode
 * returns whatever the constructor stored, including null.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetModemBandModeEventArgs extends ReceiverDataEventArgs {

    EnumModemBandMode mMode;
    public CHCGetModemBandModeEventArgs(EnumReceiverCmd cmd, EnumModemBandMode mode) {
        super(cmd);
        mMode = mode;
    }

    public EnumModemBandMode getMode() {
        return mMode;
    }
}
