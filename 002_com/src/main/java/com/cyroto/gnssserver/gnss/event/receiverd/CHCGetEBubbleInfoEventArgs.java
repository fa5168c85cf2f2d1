/*
 * Carries an EbubbleInfo object for a command handed to ReceiverDataEventArgs. getInfo returns the
 * stored reference, so later changes to that object show through.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetEBubbleInfoEventArgs extends ReceiverDataEventArgs {
    EbubbleInfo info;
    public CHCGetEBubbleInfoEventArgs(EnumReceiverCmd cmd, EbubbleInfo info) {
        super(cmd);

        this.info = info;
    }

    public EbubbleInfo getInfo() {
        return info;
    }
}
