package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NMEA sentences and rates to set on the receiver ports given by methods (EnumGnssIoId
 * values), and whether the receiver keeps them.
 */
public class NmeaSetParam implements Parcelable {

    private NmeaData[] mData;
    private int mMethods;
    private boolean mSave;

    public static final Creator<NmeaSetParam> CREATOR = new Creator<NmeaSetParam>() {
        @Override
        public NmeaSetParam createFromParcel(Parcel in) {
            return new NmeaSetParam(in);
        }

        @Override
        public NmeaSetParam[] newArray(int size) {
            return new NmeaSetParam[size];
        }
    };

    public NmeaSetParam() {
    }

    protected NmeaSetParam(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mData = in.createTypedArray(NmeaData.CREATOR);
        mMethods = in.readInt();
        mSave = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mData, flags);
        dest.writeInt(mMethods);
        dest.writeInt(mSave ? 1 : 0);
    }

    public NmeaData[] getData() {
        return mData;
    }

    public void setData(NmeaData[] data) {
        this.mData = data;
    }

    public int getMethods() {
        return mMethods;
    }

    public void setMethods(int methods) {
        this.mMethods = methods;
    }

    public boolean isSave() {
        return mSave;
    }

    public void setSave(boolean save) {
        this.mSave = save;
    }
}
