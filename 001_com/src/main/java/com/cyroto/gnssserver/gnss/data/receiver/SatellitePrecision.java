/*
 * Stores five precision figures of a solution (horizontal, vertical, x, y and mean) and moves them
 * through a Parcel as five doubles in exactly that order. The five-argument constructor takes its
 * arguments in the same order, so new SatellitePrecision(0.02, 0.03, 0.01, 0.015, 0.025) sets Hpre
 * to 0.02 and Mpre to 0.025. Values are not checked, so negative or NaN values round-trip
 * unchanged.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Precision of a solution in metres: horizontal, vertical, x, y and mean.
 */
public class SatellitePrecision implements Parcelable {

    private double mHpre;
    private double mVpre;
    private double mXpre;
    private double mYpre;
    private double mMpre;

    public static final Creator<SatellitePrecision> CREATOR = new Creator<SatellitePrecision>() {
        @Override
        public SatellitePrecision createFromParcel(Parcel in) {
            return new SatellitePrecision(in);
        }

        @Override
        public SatellitePrecision[] newArray(int size) {
            return new SatellitePrecision[size];
        }
    };

    public SatellitePrecision() {
    }

    /**
     * All five parameters are double, so the compiler cannot catch arguments passed in the wrong
     * order. Keep the order horizontal, vertical, x, y, mean.
     */
    public SatellitePrecision(double hpre, double vpre, double xpre, double ypre, double mpre) {
        this.mHpre = hpre;
        this.mVpre = vpre;
        this.mXpre = xpre;
        this.mYpre = ypre;
        this.mMpre = mpre;
    }

    protected SatellitePrecision(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // Reads must follow writeToParcel's order of Hpre, Vpre, Xpre, Ypre, Mpre. The Parcel
        // carries no field names, so any swap goes unnoticed and exchanges values.
        mHpre = in.readDouble();
        mVpre = in.readDouble();
        mXpre = in.readDouble();
        mYpre = in.readDouble();
        mMpre = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mHpre);
        dest.writeDouble(mVpre);
        dest.writeDouble(mXpre);
        dest.writeDouble(mYpre);
        dest.writeDouble(mMpre);
    }

    public double getHpre() {
        return mHpre;
    }

    public void setHpre(double hpre) {
        this.mHpre = hpre;
    }

    public double getVpre() {
        return mVpre;
    }

    public void setVpre(double vpre) {
        this.mVpre = vpre;
    }

    public double getXpre() {
        return mXpre;
    }

    public void setXpre(double xpre) {
        this.mXpre = xpre;
    }

    public double getYpre() {
        return mYpre;
    }

    public void setYpre(double ypre) {
        this.mYpre = ypre;
    }

    public double getMpre() {
        return mMpre;
    }

    public void setMpre(double mpre) {
        this.mMpre = mpre;
    }
}
