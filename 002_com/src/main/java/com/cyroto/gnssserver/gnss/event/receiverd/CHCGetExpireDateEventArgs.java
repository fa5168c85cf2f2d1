/*
 * Carries an ExpireDate object for a command handed to ReceiverDataEventArgs. getDate returns the
 * stored reference, which is null if the creator passed null.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;

public class CHCGetExpireDateEventArgs extends ReceiverDataEventArgs {

    ExpireDate mDate;
    public CHCGetExpireDateEventArgs(EnumReceiverCmd cmd, ExpireDate date) {
        super(cmd);

        mDate = date;
    }

    public ExpireDate getDate() {
        return mDate;
    }
}
