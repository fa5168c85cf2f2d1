package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Modem signal strength.
 */
public class ModemSignal implements Parcelable {

    private int mSignal;

    public static final Creator<ModemSignal> CREATOR = new Creator<ModemSignal>() {
        @Override
        public ModemSignal createFromParcel(Parcel in) {
            return new ModemSignal(in);
        }

        @Override
        public ModemSignal[] newArray(int size) {
            return new ModemSignal[size];
        }
    };

    public ModemSignal() {
    }

    public ModemSignal(int signal) {
        this.mSignal = signal;
    }

    protected ModemSignal(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mSignal = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSignal);
    }

    public int getSignal() {
        return mSignal;
    }

    public void setSignal(int signal) {
        this.mSignal = signal;
    }
}
