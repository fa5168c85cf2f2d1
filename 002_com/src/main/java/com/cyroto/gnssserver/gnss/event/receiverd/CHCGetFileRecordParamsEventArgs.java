/*
 * Carries a FileRecordInfo object for a command handed to ReceiverDataEventArgs. getInfo returns
 * the same reference the constructor received, so the object is shared with its creator.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;

public class CHCGetFileRecordParamsEventArgs extends ReceiverDataEventArgs {
    FileRecordInfo info;

    public CHCGetFileRecordParamsEventArgs(EnumReceiverCmd cmd, FileRecordInfo info) {
        super(cmd);
        this.info = info;
    }

    public FileRecordInfo getInfo() {
        return info;
    }
}
