/*
 * Bundles a receiver command with an EnumModemBandMode value; the enum type restricts it to
 * declared constants or null, and getEnumModemBandMode returns it as stored.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateModemBandModeEventArgs extends ReceiverCmdEventArgs {

    EnumModemBandMode mEnumModemBandMode;
    public CHCGetCmdUpdateModemBandModeEventArgs(EnumReceiverCmd cmd, EnumModemBandMode enumModemBandMode) {
        super(cmd);
        this.mEnumModemBandMode = enumModemBandMode;
    }

    public EnumModemBandMode getEnumModemBandMode() {
        return mEnumModemBandMode;
    }
}
