package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra "RECEIVER_CMD" of the COMMAND broadcast: the command to send the receiver.
 */
public class ReceiverCmd implements Parcelable {

    private EnumReceiverCmd mEnumReceiverCmd;

    public static final Creator<ReceiverCmd> CREATOR = new Creator<ReceiverCmd>() {
        @Override
        public ReceiverCmd createFromParcel(Parcel in) {
            return new ReceiverCmd(in);
        }

        @Override
        public ReceiverCmd[] newArray(int size) {
            return new ReceiverCmd[size];
        }
    };

    public ReceiverCmd() {
    }

    public ReceiverCmd(EnumReceiverCmd enumReceiverCmd) {
        this.mEnumReceiverCmd = enumReceiverCmd;
    }

    protected ReceiverCmd(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumReceiverCmdOrdinal = in.readInt();
        mEnumReceiverCmd = enumReceiverCmdOrdinal < 0 ? null : EnumReceiverCmd.values()[enumReceiverCmdOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumReceiverCmd == null ? -1 : mEnumReceiverCmd.ordinal());
    }

    public EnumReceiverCmd getEnumReceiverCmd() {
        return mEnumReceiverCmd;
    }

    public void setEnumReceiverCmd(EnumReceiverCmd enumReceiverCmd) {
        this.mEnumReceiverCmd = enumReceiverCmd;
    }
}
