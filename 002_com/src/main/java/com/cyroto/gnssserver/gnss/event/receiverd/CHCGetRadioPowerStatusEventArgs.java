/*
 * Event payload pairing a receiver command with an EnumPowerStatus, kept by the constructor and
 * returned by getStatus; a null status is stored and returned unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 获取数传状态
 */
public class CHCGetRadioPowerStatusEventArgs extends ReceiverDataEventArgs {
    EnumPowerStatus status;

    public CHCGetRadioPowerStatusEventArgs(EnumReceiverCmd cmd, EnumPowerStatus status) {
        super(cmd);
        this.status = status;
    }

    public EnumPowerStatus getStatus() {
        return status;
    }
}
