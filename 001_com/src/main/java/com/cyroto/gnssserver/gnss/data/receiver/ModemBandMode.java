package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumModemBandMode.
 */
public class ModemBandMode implements Parcelable {

    private EnumModemBandMode mMode;

    public static final Creator<ModemBandMode> CREATOR = new Creator<ModemBandMode>() {
        @Override
        public ModemBandMode createFromParcel(Parcel in) {
            return new ModemBandMode(in);
        }

        @Override
        public ModemBandMode[] newArray(int size) {
            return new ModemBandMode[size];
        }
    };

    public ModemBandMode() {
    }

    public ModemBandMode(EnumModemBandMode mode) {
        this.mMode = mode;
    }

    protected ModemBandMode(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int modeOrdinal = in.readInt();
        mMode = modeOrdinal < 0 ? null : EnumModemBandMode.values()[modeOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode == null ? -1 : mMode.ordinal());
    }

    public EnumModemBandMode getMode() {
        return mMode;
    }

    public void setMode(EnumModemBandMode mode) {
        this.mMode = mode;
    }
}
