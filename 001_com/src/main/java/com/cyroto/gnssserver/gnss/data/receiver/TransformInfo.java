/*
 * Holds a seven-parameter datum transformation (three translations, three rotations and one scale
 * term) as doubles, and sends them through a Parcel in the fixed order Dx, Dy, Dz, R1, R2, R3, DS.
 * No constructor takes the parameters, so an instance starts at all zeros from the no-argument
 * constructor and is filled through its setters. The class only stores values; it does not apply
 * the transformation or convert units.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datum transformation (RTCM 1021/1022): translations (m), rotations (arc seconds) and scale
 * (ppm).
 */
public class TransformInfo implements Parcelable {

    private double mDx;
    private double mDy;
    private double mDz;
    private double mR1;
    private double mR2;
    private double mR3;
    private double mDS;

    public static final Creator<TransformInfo> CREATOR = new Creator<TransformInfo>() {
        @Override
        public TransformInfo createFromParcel(Parcel in) {
            return new TransformInfo(in);
        }

        @Override
        public TransformInfo[] newArray(int size) {
            return new TransformInfo[size];
        }
    };

    public TransformInfo() {
    }

    protected TransformInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // The seven reads must match the seven writes in writeToParcel one for one. Since every
        // field is a double, a skipped or swapped read shifts later values into the wrong fields
        // without any error.
        mDx = in.readDouble();
        mDy = in.readDouble();
        mDz = in.readDouble();
        mR1 = in.readDouble();
        mR2 = in.readDouble();
        mR3 = in.readDouble();
        mDS = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mDx);
        dest.writeDouble(mDy);
        dest.writeDouble(mDz);
        dest.writeDouble(mR1);
        dest.writeDouble(mR2);
        dest.writeDouble(mR3);
        dest.writeDouble(mDS);
    }

    public double getDx() {
        return mDx;
    }

    public void setDx(double dx) {
        this.mDx = dx;
    }

    public double getDy() {
        return mDy;
    }

    public void setDy(double dy) {
        this.mDy = dy;
    }

    public double getDz() {
        return mDz;
    }

    public void setDz(double dz) {
        this.mDz = dz;
    }

    public double getR1() {
        return mR1;
    }

    public void setR1(double r1) {
        this.mR1 = r1;
    }

    public double getR2() {
        return mR2;
    }

    public void setR2(double r2) {
        this.mR2 = r2;
    }

    public double getR3() {
        return mR3;
    }

    public void setR3(double r3) {
        this.mR3 = r3;
    }

    public double getDS() {
        return mDS;
    }

    public void setDS(double dS) {
        this.mDS = dS;
    }
}
