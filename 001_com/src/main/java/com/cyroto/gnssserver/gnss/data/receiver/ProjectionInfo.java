/*
 * Holds one projection's type code and five double parameters as a plain mutable bean that crosses
 * a binder boundary as a Parcel. Writing and reading go through writeToParcel and readFromParcel,
 * which must handle the same fields in the same order: the int type first, then latitude origin,
 * longitude origin, scale, false easting and false northing. The getters and setters store and
 * return values unchanged, with no range checks, so a default instance carries type 0 and all
 * parameters 0.0.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Projection (RTCM 1025-1027): type and parameters.
 */
public class ProjectionInfo implements Parcelable {

    /**
     * The type is kept as a raw int rather than an enum, so any value, including ones outside the
     * known types, round-trips unchanged.
     */
    private int mProjectionType;
    private double mLatOrigin;
    private double mLonOrigin;
    private double mScale;
    private double mFalseEasting;
    private double mFalseNorthing;

    public static final Creator<ProjectionInfo> CREATOR = new Creator<ProjectionInfo>() {
        @Override
        public ProjectionInfo createFromParcel(Parcel in) {
            return new ProjectionInfo(in);
        }

        @Override
        public ProjectionInfo[] newArray(int size) {
            return new ProjectionInfo[size];
        }
    };

    public ProjectionInfo() {
    }

    protected ProjectionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // The type int must be read before the five doubles; swapping any pair here or in
        // writeToParcel does not fail but silently shifts values into the wrong fields.
        mProjectionType = in.readInt();
        mLatOrigin = in.readDouble();
        mLonOrigin = in.readDouble();
        mScale = in.readDouble();
        mFalseEasting = in.readDouble();
        mFalseNorthing = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProjectionType);
        dest.writeDouble(mLatOrigin);
        dest.writeDouble(mLonOrigin);
        dest.writeDouble(mScale);
        dest.writeDouble(mFalseEasting);
        dest.writeDouble(mFalseNorthing);
    }

    public int getProjectionType() {
        return mProjectionType;
    }

    public void setProjectionType(int projectionType) {
        this.mProjectionType = projectionType;
    }

    public double getLatOrigin() {
        return mLatOrigin;
    }

    public void setLatOrigin(double latOrigin) {
        this.mLatOrigin = latOrigin;
    }

    public double getLonOrigin() {
        return mLonOrigin;
    }

    public void setLonOrigin(double lonOrigin) {
        this.mLonOrigin = lonOrigin;
    }

    public double getScale() {
        return mScale;
    }

    public void setScale(double scale) {
        this.mScale = scale;
    }

    public double getFalseEasting() {
        return mFalseEasting;
    }

    public void setFalseEasting(double falseEasting) {
        this.mFalseEasting = falseEasting;
    }

    public double getFalseNorthing() {
        return mFalseNorthing;
    }

    public void setFalseNorthing(double falseNorthing) {
        this.mFalseNorthing = falseNorthing;
    }
}
