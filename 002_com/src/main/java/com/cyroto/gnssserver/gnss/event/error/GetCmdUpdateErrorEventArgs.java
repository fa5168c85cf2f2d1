/*
 * Carries one boolean outcome flag for an event, fixed at construction and read back through
 * isSendSucced.
 */
package com.cyroto.gnssserver.gnss.event.error;

public class GetCmdUpdateErrorEventArgs {

    boolean mSendSucced;
    public GetCmdUpdateErrorEventArgs(boolean sendSucced){
        this.mSendSucced = sendSucced;
    }

    public boolean isSendSucced(){
        return mSendSucced;
    }
}
