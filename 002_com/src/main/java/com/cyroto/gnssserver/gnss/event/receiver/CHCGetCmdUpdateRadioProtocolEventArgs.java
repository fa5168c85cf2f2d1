/*
 * Carries an EnumRadioProtocol value for a receiver command, and getEnumRadioProtocol reads it
 * back.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioProtocolEventArgs extends ReceiverCmdEventArgs  {

    /**
     * The constructor stores its argument without a null check, so getEnumRadioProtocol returns
     * null if the creator passed null.
     */
    EnumRadioProtocol mEnumRadioProtocol;

    public CHCGetCmdUpdateRadioProtocolEventArgs(EnumReceiverCmd cmd, EnumRadioProtocol enumRadioProtocol) {
        super(cmd);

        mEnumRadioProtocol = enumRadioProtocol;
    }

    public EnumRadioProtocol getEnumRadioProtocol() {
        return mEnumRadioProtocol;
    }
}
