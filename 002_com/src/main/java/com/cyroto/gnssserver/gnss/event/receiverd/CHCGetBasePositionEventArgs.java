/*
 * Carries a Position object for a command handed to ReceiverDataEventArgs. getPosition returns the
 * stored reference, so callers share that object.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.Position;

public class CHCGetBasePositionEventArgs  extends ReceiverDataEventArgs {

    Position mPosition;
    public CHCGetBasePositionEventArgs(EnumReceiverCmd cmd, Position position) {
        super(cmd);
        mPosition = position;
    }

    public Position getPosition() {
        return mPosition;
    }
}
