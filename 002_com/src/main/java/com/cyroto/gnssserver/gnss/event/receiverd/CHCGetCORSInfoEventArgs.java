/*
 * Pairs the command a reply belongs to with the CorsInfo it carries; getInfo hands back that same
 * object, which the constructor never checks.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * The receiver's NTRIP login, as it reported it.
 */
public class CHCGetCORSInfoEventArgs extends ReceiverDataEventArgs {
    CorsInfo info;

    public CHCGetCORSInfoEventArgs(EnumReceiverCmd cmd, CorsInfo info) {
        super(cmd);
        this.info = info;
    }

    public CorsInfo getInfo() {
        return info;
    }
}
