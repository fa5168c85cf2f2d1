/*
 * Carries five dilution-of-precision figures (PDOP, HDOP, VDOP, TDOP and GDOP) as plain doubles
 * and moves them across binder calls as five doubles in a row. Nothing checks their range; the
 * values stay as set or as read. The all-arguments constructor takes them in the same order they
 * are parcelled, PDOP first and GDOP last.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dilutions of precision.
 */
public class DopsInfo implements Parcelable {

    private double mPdop;
    private double mHdop;
    private double mVdop;
    private double mTdop;
    private double mGdop;

    public static final Creator<DopsInfo> CREATOR = new Creator<DopsInfo>() {
        @Override
        public DopsInfo createFromParcel(Parcel in) {
            return new DopsInfo(in);
        }

        @Override
        public DopsInfo[] newArray(int size) {
            return new DopsInfo[size];
        }
    };

    public DopsInfo() {
    }

    /**
     * Argument order matches field and parcel order; swapping two of these same-typed arguments
     * still compiles but stores the values under the wrong names.
     */
    public DopsInfo(double pdop, double hdop, double vdop, double tdop, double gdop) {
        this.mPdop = pdop;
        this.mHdop = hdop;
        this.mVdop = vdop;
        this.mTdop = tdop;
        this.mGdop = gdop;
    }

    protected DopsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mPdop = in.readDouble();
        mHdop = in.readDouble();
        mVdop = in.readDouble();
        mTdop = in.readDouble();
        mGdop = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five doubles go out with no tag or count, so readFromParcel must read them back in this
        // exact sequence; a change here shifts every value after it.
        dest.writeDouble(mPdop);
        dest.writeDouble(mHdop);
        dest.writeDouble(mVdop);
        dest.writeDouble(mTdop);
        dest.writeDouble(mGdop);
    }

    public double getPdop() {
        return mPdop;
    }

    public void setPdop(double pdop) {
        this.mPdop = pdop;
    }

    public double getHdop() {
        return mHdop;
    }

    public void setHdop(double hdop) {
        this.mHdop = hdop;
    }

    public double getVdop() {
        return mVdop;
    }

    public void setVdop(double vdop) {
        this.mVdop = vdop;
    }

    public double getTdop() {
        return mTdop;
    }

    public void setTdop(double tdop) {
        this.mTdop = tdop;
    }

    public double getGdop() {
        return mGdop;
    }

    public void setGdop(double gdop) {
        this.mGdop = gdop;
    }
}
