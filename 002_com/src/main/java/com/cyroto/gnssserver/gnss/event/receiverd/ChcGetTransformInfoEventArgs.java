/*
 * Event payload pairing a receiver command with a TransformInfo object, stored as given by the
 * constructor and returned as the same reference by getTransformInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;

public class ChcGetTransformInfoEventArgs extends ReceiverDataEventArgs {

    TransformInfo mTransformInfo;

    public ChcGetTransformInfoEventArgs(EnumReceiverCmd cmd, TransformInfo transformInfo) {
        super(cmd);

        mTransformInfo = transformInfo;
    }

    public TransformInfo getTransformInfo() {
        return mTransformInfo;
    }

}
