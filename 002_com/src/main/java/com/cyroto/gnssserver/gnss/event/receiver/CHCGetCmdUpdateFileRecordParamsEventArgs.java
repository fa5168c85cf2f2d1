/*
 * Wraps a receiver command with a FileRecordInfo object; the command is passed to
 * ReceiverCmdEventArgs, and the info object is kept for getInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;

/**
 * UpdateFileRecordParams事件参数
 */
public class CHCGetCmdUpdateFileRecordParamsEventArgs extends ReceiverCmdEventArgs {

    FileRecordInfo info;
    public CHCGetCmdUpdateFileRecordParamsEventArgs(EnumReceiverCmd cmd, FileRecordInfo info) {
        super(cmd);
        this.info = info;
    }

    /**
     * Returns the stored reference itself, so if FileRecordInfo is mutable, a change made through
     * it is visible to every holder of this event.
     */
    public FileRecordInfo getInfo() {
        return info;
    }
}
