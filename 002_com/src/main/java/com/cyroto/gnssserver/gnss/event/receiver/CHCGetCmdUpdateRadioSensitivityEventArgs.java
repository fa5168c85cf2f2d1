/*
 * Carries an EnumSensitivity value for a receiver command; the command itself is kept by
 * ReceiverCmdEventArgs.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;

public class CHCGetCmdUpdateRadioSensitivityEventArgs extends ReceiverCmdEventArgs {

    /**
     * Stored as passed, including null, and returned by getEnumSensitivity. The field is
     * package-private, so classes in this package can reassign it after construction.
     */
    EnumSensitivity mEnumSensitivity;

    public CHCGetCmdUpdateRadioSensitivityEventArgs(EnumReceiverCmd cmd, EnumSensitivity enumSensitivity) {
        super(cmd);

        mEnumSensitivity = enumSensitivity;
    }

    public EnumSensitivity getEnumSensitivity() {
        return mEnumSensitivity;
    }
}
