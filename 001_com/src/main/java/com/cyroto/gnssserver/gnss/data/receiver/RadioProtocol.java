/*
 * Wraps a single EnumRadioProtocol value so it can be passed where a Parcelable is required, such
 * as an out argument refilled through readFromParcel. The value travels as one int: its ordinal,
 * or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumRadioProtocol.
 */
public class RadioProtocol implements Parcelable {

    private EnumRadioProtocol mEnumRadioProtocol;

    public static final Creator<RadioProtocol> CREATOR = new Creator<RadioProtocol>() {
        @Override
        public RadioProtocol createFromParcel(Parcel in) {
            return new RadioProtocol(in);
        }

        @Override
        public RadioProtocol[] newArray(int size) {
            return new RadioProtocol[size];
        }
    };

    public RadioProtocol() {
    }

    public RadioProtocol(EnumRadioProtocol enumRadioProtocol) {
        this.mEnumRadioProtocol = enumRadioProtocol;
    }

    protected RadioProtocol(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumRadioProtocolOrdinal = in.readInt();
        // Any negative int becomes null. A non-negative int indexes values(), so both ends must
        // share the same enum declaration order, and an ordinal beyond the last constant throws
        // ArrayIndexOutOfBoundsException. For example, writing the third constant sends 2, which
        // the reader maps back to values()[2].
        mEnumRadioProtocol = enumRadioProtocolOrdinal < 0 ? null : EnumRadioProtocol.values()[enumRadioProtocolOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumRadioProtocol == null ? -1 : mEnumRadioProtocol.ordinal());
    }

    public EnumRadioProtocol getEnumRadioProtocol() {
        return mEnumRadioProtocol;
    }

    public void setEnumRadioProtocol(EnumRadioProtocol enumRadioProtocol) {
        this.mEnumRadioProtocol = enumRadioProtocol;
    }
}
