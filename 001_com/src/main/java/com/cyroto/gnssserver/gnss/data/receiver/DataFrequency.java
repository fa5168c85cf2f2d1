/*
 * Wraps one data-frequency enum, which may be null, so it can cross binder calls as a single int:
 * the constant's ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumDataFrequency.
 */
public class DataFrequency implements Parcelable {

    private EnumDataFrequency mEnumDataFrequency;

    /**
     * Both factory paths rebuild an instance through readFromParcel.
     */
    public static final Creator<DataFrequency> CREATOR = new Creator<DataFrequency>() {
        @Override
        public DataFrequency createFromParcel(Parcel in) {
            return new DataFrequency(in);
        }

        @Override
        public DataFrequency[] newArray(int size) {
            return new DataFrequency[size];
        }
    };

    public DataFrequency() {
    }

    /**
     * Keeps the given reference as it is; null is allowed and is written as -1.
     */
    public DataFrequency(EnumDataFrequency enumDataFrequency) {
        this.mEnumDataFrequency = enumDataFrequency;
    }

    protected DataFrequency(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumDataFrequencyOrdinal = in.readInt();
        // A negative int restores null; any other int indexes values(), so 0 gives the first
        // declared constant, and sender and receiver need the same constant order.
        mEnumDataFrequency = enumDataFrequencyOrdinal < 0 ? null : EnumDataFrequency.values()[enumDataFrequencyOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumDataFrequency == null ? -1 : mEnumDataFrequency.ordinal());
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }

    public void setEnumDataFrequency(EnumDataFrequency enumDataFrequency) {
        this.mEnumDataFrequency = enumDataFrequency;
    }
}
