/*
 * Event payload pairing a receiver command with an EnumPowerStatus, stored by the constructor and
 * returned by getStatus; a null status passes through unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * WIFI状态事件
 */
public class CHCGetWIFIStatusEventArgs extends ReceiverDataEventArgs {

    EnumPowerStatus status;

    public CHCGetWIFIStatusEventArgs(EnumReceiverCmd cmd, EnumPowerStatus status) {
        super(cmd);
        this.status = status;
    }

    public EnumPowerStatus getStatus() {
        return status;
    }
}
