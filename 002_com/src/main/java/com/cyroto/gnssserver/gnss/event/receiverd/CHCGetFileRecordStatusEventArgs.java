/*
 * Carries an EnumFileRecordStatus value for a command handed to ReceiverDataEventArgs. The field
 * is named statue and its getter is getStatue, so callers must use that spelling.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetFileRecordStatusEventArgs extends ReceiverDataEventArgs {
    EnumFileRecordStatus statue;

    public CHCGetFileRecordStatusEventArgs(EnumReceiverCmd cmd, EnumFileRecordStatus statue) {
        super(cmd);
        this.statue = statue;
    }

    public EnumFileRecordStatus getStatue() {
        return statue;
    }
}
