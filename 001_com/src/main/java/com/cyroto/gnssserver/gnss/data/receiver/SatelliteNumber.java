/*
 * Reports two satellite counts, in view and used, as a pair of ints that cross a Parcel in that
 * order. Nothing enforces that the used count is at most the in-view count or that either is
 * non-negative; values are stored and sent as given.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Satellites in view and satellites used.
 */
public class SatelliteNumber implements Parcelable {

    private int mSatNum;
    private int mSatUsedNum;

    public static final Creator<SatelliteNumber> CREATOR = new Creator<SatelliteNumber>() {
        @Override
        public SatelliteNumber createFromParcel(Parcel in) {
            return new SatelliteNumber(in);
        }

        @Override
        public SatelliteNumber[] newArray(int size) {
            return new SatelliteNumber[size];
        }
    };

    public SatelliteNumber() {
    }

    public SatelliteNumber(int satNum, int satUsedNum) {
        this.mSatNum = satNum;
        this.mSatUsedNum = satUsedNum;
    }

    protected SatelliteNumber(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // The first int read is the in-view count and the second is the used count, matching
        // writeToParcel. Because both are ints, swapping them would not fail; it would only
        // exchange the two counts.
        mSatNum = in.readInt();
        mSatUsedNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSatNum);
        dest.writeInt(mSatUsedNum);
    }

    public int getSatNum() {
        return mSatNum;
    }

    public void setSatNum(int satNum) {
        this.mSatNum = satNum;
    }

    public int getSatUsedNum() {
        return mSatUsedNum;
    }

    public void setSatUsedNum(int satUsedNum) {
        this.mSatUsedNum = satUsedNum;
    }
}
