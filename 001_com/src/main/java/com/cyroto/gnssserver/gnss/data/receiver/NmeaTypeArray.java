/*
 * Wraps a list of NMEA message types so it can be passed through an Android Parcel. writeToParcel
 * turns each entry into its int value() and writes the resulting array, or a null array when the
 * list is null. readFromParcel reads that array back and rebuilds each entry through
 * EnumNmeaType.valueOf. Both directions must agree on this single int array. A null or empty array
 * always comes back as a new empty list, so a null list does not survive a round trip.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NmeaTypeArray implements Parcelable {
    private ArrayList<EnumNmeaType> mEnumNmeaTypeList;

    public NmeaTypeArray() {
    }

    public NmeaTypeArray(ArrayList<EnumNmeaType> enumNmeaTypeList) {
        mEnumNmeaTypeList = enumNmeaTypeList;
    }

    protected NmeaTypeArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<NmeaTypeArray> CREATOR = new Creator<NmeaTypeArray>() {
        @Override
        public NmeaTypeArray createFromParcel(Parcel in) {
            return new NmeaTypeArray(in);
        }

        @Override
        public NmeaTypeArray[] newArray(int size) {
            return new NmeaTypeArray[size];
        }
    };

    public void readFromParcel(Parcel in) {
        int[] nmeaTypes = in.createIntArray();
        if (nmeaTypes != null && nmeaTypes.length > 0) {
            ArrayList<EnumNmeaType> nmeaTypeArrayList = new ArrayList<EnumNmeaType>();
            for (int nmeaType : nmeaTypes) {
                nmeaTypeArrayList.add(EnumNmeaType.valueOf(nmeaType));
            }
            mEnumNmeaTypeList = nmeaTypeArrayList;
        } else {
            mEnumNmeaTypeList = new ArrayList<EnumNmeaType>();
        }
    }

    public ArrayList<EnumNmeaType> getEnumNmeaTypeList() {
        return mEnumNmeaTypeList;
    }

    public void setEnumNmeaTypeList(ArrayList<EnumNmeaType> enumNmeaTypeList) {
        mEnumNmeaTypeList = enumNmeaTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumNmeaTypeList != null) {
            int[] nmeaTypes = new int[mEnumNmeaTypeList.size()];
            for (int i = 0; i < mEnumNmeaTypeList.size(); i++) {
                // Entries must be non-null, since value() is called on each one.
                nmeaTypes[i] = mEnumNmeaTypeList.get(i).value();
            }
            dest.writeIntArray(nmeaTypes);
        } else {
            dest.writeIntArray(null);
        }

    }
}
