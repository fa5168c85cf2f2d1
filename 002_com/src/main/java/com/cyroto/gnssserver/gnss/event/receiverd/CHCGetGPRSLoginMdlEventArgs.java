/*
 * Carries a GPRS auto-login flag for a command handed to ReceiverDataEventArgs. isAutoLogin
 * returns the boolean passed to the constructor.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetGPRSLoginMdlEventArgs extends ReceiverDataEventArgs {

    boolean mAutoLogin;
    public CHCGetGPRSLoginMdlEventArgs(EnumReceiverCmd cmd, boolean autoLogin) {
        super(cmd);

        mAutoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return mAutoLogin;
    }
}
