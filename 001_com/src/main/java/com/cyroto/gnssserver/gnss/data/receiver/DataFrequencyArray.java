/*
 * Wraps an array of EnumDataFrequency values so it can pass through an Android Parcel.
 * writeToParcel sends each element as its ordinal in an int array, and readFromParcel turns the
 * ordinals back into constants through values(). Both sides therefore depend on the enum's
 * declaration order, not on getValue.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据频率类型
 *
 */
public class DataFrequencyArray implements Parcelable {

    private EnumDataFrequency[] mEnumDataFrequencies;

    public DataFrequencyArray() {

    }

    public DataFrequencyArray(EnumDataFrequency[] frequencies) {
        mEnumDataFrequencies = frequencies;
    }

    private DataFrequencyArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataFrequencyArray> CREATOR = new Creator<DataFrequencyArray>() {
        @Override
        public DataFrequencyArray createFromParcel(Parcel in) {
            return new DataFrequencyArray(in);
        }

        @Override
        public DataFrequencyArray[] newArray(int size) {
            return new DataFrequencyArray[size];
        }
    };

    public void readFromParcel(Parcel in) {
        int[] valueArr = in.createIntArray();
        // A null array and an empty array both end as a null field, so an empty array that is
        // written out comes back as null.
        if (null != valueArr && valueArr.length > 0) {
            EnumDataFrequency[] enumList = new EnumDataFrequency[valueArr.length];
            for (int i = 0; i < valueArr.length; i++) {
                // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
                enumList[i] = EnumDataFrequency.values()[valueArr[i]];
            }
            mEnumDataFrequencies = enumList;
        } else {
            mEnumDataFrequencies = null;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumDataFrequencies != null) {
            int[] intArr = new int[mEnumDataFrequencies.length];
            for (int i = 0; i < mEnumDataFrequencies.length; i++) {
                intArr[i] = mEnumDataFrequencies[i].ordinal();
            }
            dest.writeIntArray(intArr);
        } else {
            // Writing null keeps the parcel layout fixed, so createIntArray on the reading side
            // gets null back.
            dest.writeIntArray(null);
        }
    }

    public EnumDataFrequency[] getEnumDataFrequencies() {
        return mEnumDataFrequencies;
    }

    public void setEnumDataFrequencies(EnumDataFrequency[] enumDataFrequencies) {
        this.mEnumDataFrequencies = enumDataFrequencies;
    }
}
