/*
 * Carries a MagnetometerInfo object for a command handed to ReceiverDataEventArgs. getInfo returns
 * the reference stored at construction, so the object is shared.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;

public class CHCGetMagnetometerInfoEventArgs extends ReceiverDataEventArgs {

    MagnetometerInfo mInfo;
    public CHCGetMagnetometerInfoEventArgs(EnumReceiverCmd cmd, MagnetometerInfo info) {
        super(cmd);

        mInfo = info;
    }

    public MagnetometerInfo getInfo() {
        return mInfo;
    }
}
