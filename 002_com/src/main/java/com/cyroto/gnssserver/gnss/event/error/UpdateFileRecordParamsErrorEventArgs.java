/*
 * Wraps a single send-result flag that is set in the constructor; unlike the receiver event
 * arguments here, it extends nothing and carries no command value.
 */
package com.cyroto.gnssserver.gnss.event.error;

/***
 * UpdateFileRecordParamsError事件参数
 */
public class UpdateFileRecordParamsErrorEventArgs {
    boolean mSendSucced;
    public UpdateFileRecordParamsErrorEventArgs(boolean sendSucced){
        this.mSendSucced = sendSucced;
    }

    public boolean isSendSucced(){
        return mSendSucced;
    }

}
