/*
 * Carries a BasePositionInfoArray; the command is given to ReceiverDataEventArgs. getBaseList
 * returns the reference passed to the constructor, so the list is shared with whoever built the
 * event.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetBasePositionListEventArgs extends ReceiverDataEventArgs  {

    BasePositionInfoArray mBaseList;
    public CHCGetBasePositionListEventArgs(EnumReceiverCmd cmd, BasePositionInfoArray baseList) {
        super(cmd);

        mBaseList = baseList;
    }

    public BasePositionInfoArray getBaseList() {
        return mBaseList;
    }
}
