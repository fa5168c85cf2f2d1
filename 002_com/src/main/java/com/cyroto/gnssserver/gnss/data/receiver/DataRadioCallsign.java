package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Radio call sign: on or off, interval (s) and message.
 */
public class DataRadioCallsign implements Parcelable {

    public boolean isEnable;
    public int interval;
    public String message;

    public static final Creator<DataRadioCallsign> CREATOR = new Creator<DataRadioCallsign>() {
        @Override
        public DataRadioCallsign createFromParcel(Parcel in) {
            return new DataRadioCallsign(in);
        }

        @Override
        public DataRadioCallsign[] newArray(int size) {
            return new DataRadioCallsign[size];
        }
    };

    public DataRadioCallsign() {
    }

    protected DataRadioCallsign(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        isEnable = in.readInt() != 0;
        interval = in.readInt();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEnable ? 1 : 0);
        dest.writeInt(interval);
        dest.writeString(message);
    }
}
