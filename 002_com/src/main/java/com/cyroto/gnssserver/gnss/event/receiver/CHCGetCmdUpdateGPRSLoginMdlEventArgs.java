/*
 * Pairs a receiver command with a boolean auto-login flag, which is fixed in the constructor and
 * read through isAutoLogin.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateGPRSLoginMdlEventArgs extends ReceiverCmdEventArgs {

    boolean mAutoLogin;
    public CHCGetCmdUpdateGPRSLoginMdlEventArgs(EnumReceiverCmd cmd, boolean autoLogin) {
        super(cmd);
        this.mAutoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return mAutoLogin;
    }
}
