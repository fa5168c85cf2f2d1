/*
 * Pairs a receiver command with the RegisterCode to send; the code is stored as passed, null
 * included, and getCode returns that same reference unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;

/**
 * Sends the receiver its register code.
 */
public class CHCGetCmdRegReceiverEventArgs extends ReceiverCmdEventArgs {
    RegisterCode mCode;

    public CHCGetCmdRegReceiverEventArgs(EnumReceiverCmd cmd, RegisterCode mCode) {
        super(cmd);
        this.mCode = mCode;
    }

    public RegisterCode getCode() {
        return mCode;
    }
}
