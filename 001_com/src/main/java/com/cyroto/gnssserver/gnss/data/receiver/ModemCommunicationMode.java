package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumModemCommunicationMode.
 */
public class ModemCommunicationMode implements Parcelable {

    public EnumModemCommunicationMode mMode;

    public static final Creator<ModemCommunicationMode> CREATOR = new Creator<ModemCommunicationMode>() {
        @Override
        public ModemCommunicationMode createFromParcel(Parcel in) {
            return new ModemCommunicationMode(in);
        }

        @Override
        public ModemCommunicationMode[] newArray(int size) {
            return new ModemCommunicationMode[size];
        }
    };

    public ModemCommunicationMode() {
    }

    public ModemCommunicationMode(EnumModemCommunicationMode mode) {
        this.mMode = mode;
    }

    protected ModemCommunicationMode(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int modeOrdinal = in.readInt();
        mMode = modeOrdinal < 0 ? null : EnumModemCommunicationMode.values()[modeOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode == null ? -1 : mMode.ordinal());
    }
}
