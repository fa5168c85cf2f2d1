/*
 * Wraps a single EnumSensitivity value so it can be passed as a Parcelable, for example as an out
 * argument refilled through readFromParcel. It is written as one int: the ordinal, or -1 when the
 * value is null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumSensitivity.
 */
public class Sensitivity implements Parcelable {

    private EnumSensitivity mEnumSensitivity;

    public static final Creator<Sensitivity> CREATOR = new Creator<Sensitivity>() {
        @Override
        public Sensitivity createFromParcel(Parcel in) {
            return new Sensitivity(in);
        }

        @Override
        public Sensitivity[] newArray(int size) {
            return new Sensitivity[size];
        }
    };

    public Sensitivity() {
    }

    public Sensitivity(EnumSensitivity enumSensitivity) {
        this.mEnumSensitivity = enumSensitivity;
    }

    protected Sensitivity(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumSensitivityOrdinal = in.readInt();
        // Any negative int maps back to null. Otherwise the int indexes values(), so the enum's
        // declaration order is part of the parcel format, and an ordinal beyond the last constant
        // throws ArrayIndexOutOfBoundsException.
        mEnumSensitivity = enumSensitivityOrdinal < 0 ? null : EnumSensitivity.values()[enumSensitivityOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumSensitivity == null ? -1 : mEnumSensitivity.ordinal());
    }

    public EnumSensitivity getEnumSensitivity() {
        return mEnumSensitivity;
    }

    public void setEnumSensitivity(EnumSensitivity enumSensitivity) {
        this.mEnumSensitivity = enumSensitivity;
    }
}
