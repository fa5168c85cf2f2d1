package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumBaudrate.
 */
public class Baudrate implements Parcelable {

    public EnumBaudrate enumBaudrate;

    public static final Creator<Baudrate> CREATOR = new Creator<Baudrate>() {
        @Override
        public Baudrate createFromParcel(Parcel in) {
            return new Baudrate(in);
        }

        @Override
        public Baudrate[] newArray(int size) {
            return new Baudrate[size];
        }
    };

    public Baudrate() {
    }

    public Baudrate(EnumBaudrate enumBaudrate) {
        this.enumBaudrate = enumBaudrate;
    }

    protected Baudrate(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumBaudrateOrdinal = in.readInt();
        enumBaudrate = enumBaudrateOrdinal < 0 ? null : EnumBaudrate.values()[enumBaudrateOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enumBaudrate == null ? -1 : enumBaudrate.ordinal());
    }
}
