/*
 * Event payload pairing a receiver command with an EnumPowerStatus; the constructor hands the
 * command to ReceiverDataEventArgs and keeps the status for getStatus.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 获取modem状态
 */
public class CHCGetModemPowerStatusEventArgs extends ReceiverDataEventArgs {

    EnumPowerStatus mStatus;

    public CHCGetModemPowerStatusEventArgs(EnumReceiverCmd cmd, EnumPowerStatus status) {
        super(cmd);
        mStatus = status;
    }

    public EnumPowerStatus getStatus() {
        return mStatus;
    }

}
