/*
 * Carries base parameters and a work-way value; the command is handed to the ReceiverDataEventArgs
 * constructor. getParams and getWorkWay return the two values, which are stored independently.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;

public class CHCGetBaseParamsEventArgs extends ReceiverDataEventArgs {

    BaseParams params;
    /**
     * Named emWorkWay inside the class but read through getWorkWay. Neither constructor argument
     * is checked, so either getter may return null.
     */
    EnumWorkWay emWorkWay;
    public CHCGetBaseParamsEventArgs(EnumReceiverCmd cmd, BaseParams params, EnumWorkWay enumWorkWay) {
        super(cmd);
        this.params = params;
        emWorkWay = enumWorkWay;
    }

    public BaseParams getParams() {
        return params;
    }

    public EnumWorkWay getWorkWay() {
        return emWorkWay;
    }
}
