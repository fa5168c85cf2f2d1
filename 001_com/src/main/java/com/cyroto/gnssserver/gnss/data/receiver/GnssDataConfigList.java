/*
 * Pairs a port id with an array of frequency values and flattens both to ints for a Parcel: the
 * port as its ordinal or -1 for null, then the array as an int array of ordinals. readFromParcel
 * reverses each step, rebuilding constants with values() lookups.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Output frequency of each GNSS data type (EnumGnssData order) on one port.
 */
public class GnssDataConfigList implements Parcelable {

    private EnumGnssIoId mEnumGnssIoId;
    /**
     * The getter and setter hand over this same array, so later edits to it change what is
     * parcelled.
     */
    private EnumDataFrequency[] mEnumDataFrequencies;

    public static final Creator<GnssDataConfigList> CREATOR = new Creator<GnssDataConfigList>() {
        @Override
        public GnssDataConfigList createFromParcel(Parcel in) {
            return new GnssDataConfigList(in);
        }

        @Override
        public GnssDataConfigList[] newArray(int size) {
            return new GnssDataConfigList[size];
        }
    };

    public GnssDataConfigList() {
    }

    protected GnssDataConfigList(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumGnssIoIdOrdinal = in.readInt();
        // -1 becomes null and, for example, 3 becomes EnumGnssIoId.values()[3]; ordinals only
        // match if both sides share the same constant order.
        mEnumGnssIoId = enumGnssIoIdOrdinal < 0 ? null : EnumGnssIoId.values()[enumGnssIoIdOrdinal];
        // createIntArray yields null when a null array was written, so the check below keeps a
        // null list null rather than empty.
        int[] enumDataFrequenciesOrdinals = in.createIntArray();
        mEnumDataFrequencies = null;
        if (enumDataFrequenciesOrdinals != null) {
            mEnumDataFrequencies = new EnumDataFrequency[enumDataFrequenciesOrdinals.length];
            for (int i = 0; i < mEnumDataFrequencies.length; i++) mEnumDataFrequencies[i] = EnumDataFrequency.values()[enumDataFrequenciesOrdinals[i]];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumGnssIoId == null ? -1 : mEnumGnssIoId.ordinal());
        int[] enumDataFrequenciesOrdinals = null;
        if (mEnumDataFrequencies != null) {
            enumDataFrequenciesOrdinals = new int[mEnumDataFrequencies.length];
            // Each element is written as a bare ordinal, so the array must hold no null entries;
            // an empty array round-trips as empty.
            for (int i = 0; i < mEnumDataFrequencies.length; i++) enumDataFrequenciesOrdinals[i] = mEnumDataFrequencies[i].ordinal();
        }
        dest.writeIntArray(enumDataFrequenciesOrdinals);
    }

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }

    public void setEnumGnssIoId(EnumGnssIoId enumGnssIoId) {
        this.mEnumGnssIoId = enumGnssIoId;
    }

    public EnumDataFrequency[] getEnumDataFrequencies() {
        return mEnumDataFrequencies;
    }

    public void setEnumDataFrequencies(EnumDataFrequency[] enumDataFrequencies) {
        this.mEnumDataFrequencies = enumDataFrequencies;
    }
}
