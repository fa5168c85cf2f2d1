/*
 * Couples one NMEA sentence type with an output frequency and serializes the pair as two ints,
 * type first. Both are stored as enum ordinals with -1 marking null, and readFromParcel rebuilds
 * them in the same order, so a half-filled object round-trips with the unset field still null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One NMEA sentence type and its output frequency.
 */
public class NmeaData implements Parcelable {

    private EnumNmeaType mChcEmNmeaType;
    private EnumDataFrequency mEnumDataFrequency;

    public static final Creator<NmeaData> CREATOR = new Creator<NmeaData>() {
        @Override
        public NmeaData createFromParcel(Parcel in) {
            return new NmeaData(in);
        }

        @Override
        public NmeaData[] newArray(int size) {
            return new NmeaData[size];
        }
    };

    public NmeaData() {
    }

    /**
     * Either value may be null; no pairing between type and frequency is checked here.
     */
    public NmeaData(EnumNmeaType chcEmNmeaType, EnumDataFrequency enumDataFrequency) {
        this.mChcEmNmeaType = chcEmNmeaType;
        this.mEnumDataFrequency = enumDataFrequency;
    }

    protected NmeaData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int chcEmNmeaTypeOrdinal = in.readInt();
        mChcEmNmeaType = chcEmNmeaTypeOrdinal < 0 ? null : EnumNmeaType.values()[chcEmNmeaTypeOrdinal];
        int enumDataFrequencyOrdinal = in.readInt();
        // A negative value becomes null; the pair written as 4 and -1 comes back as
        // EnumNmeaType.values()[4] and a null frequency.
        mEnumDataFrequency = enumDataFrequencyOrdinal < 0 ? null : EnumDataFrequency.values()[enumDataFrequencyOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mChcEmNmeaType == null ? -1 : mChcEmNmeaType.ordinal());
        dest.writeInt(mEnumDataFrequency == null ? -1 : mEnumDataFrequency.ordinal());
    }

    public EnumNmeaType getChcEmNmeaType() {
        return mChcEmNmeaType;
    }

    public void setChcEmNmeaType(EnumNmeaType chcEmNmeaType) {
        this.mChcEmNmeaType = chcEmNmeaType;
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }

    /**
     * Sets the same field that getEnumDataFrequency returns.
     */
    public void setFrequency(EnumDataFrequency enumDataFrequency) {
        this.mEnumDataFrequency = enumDataFrequency;
    }
}
