/*
 * Event payload pairing a receiver command with a boolean auto-power-on flag, which isAutoPowerOn
 * returns unchanged; being a primitive, it is never null.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 获取数传自动开启
 */
public class CHCGetRadioAutoPowerOnEventArgs extends ReceiverDataEventArgs {

    boolean mAutoPowerOn;

    public CHCGetRadioAutoPowerOnEventArgs(EnumReceiverCmd cmd, boolean autoPowerOn) {
        super(cmd);

        mAutoPowerOn = autoPowerOn;
    }

    public boolean isAutoPowerOn() {
        return mAutoPowerOn;
    }

}
