/*
 * Holds a receiver command and an int index; the index is kept as given, so negative or
 * out-of-range values reach getIndex unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdRemovePostionFromBaseListEventArgs extends ReceiverCmdEventArgs {

    int mIndex;

    public CHCGetCmdRemovePostionFromBaseListEventArgs(EnumReceiverCmd cmd, int index) {
        super(cmd);
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
