/*
 * Event payload pairing a receiver command with a ReceiverInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;

public class CHCGetReceiverInfoEventArgs extends ReceiverDataEventArgs {

    /**
     * The null initializer is overwritten in the constructor, so info holds whatever receiverInfo
     * was passed, null included.
     */
    ReceiverInfo info = null;

    public CHCGetReceiverInfoEventArgs(EnumReceiverCmd cmd, ReceiverInfo receiverInfo) {
        super(cmd);
        this.info = receiverInfo;
    }

    public ReceiverInfo getInfo() {
        return info;
    }
}
