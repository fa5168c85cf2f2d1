/*
 * Carries a battery life value, held as an int, for a command handed to ReceiverDataEventArgs.
 * getBatteryLife returns it unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetBattteyLifeEventArgs extends ReceiverDataEventArgs {

    int mBatteryLife;
    public CHCGetBattteyLifeEventArgs(EnumReceiverCmd cmd, int batteryLife) {
        super(cmd);
        mBatteryLife = batteryLife;
    }

    public int getBatteryLife() {
        return mBatteryLife;
    }
}
