/*
 * Holds a grid description in six mutable fields and moves them across a Parcel: writeToParcel
 * emits the four doubles and then the two ints, and readFromParcel takes them back in that same
 * sequence. The getters and setters only store and return values, with no range or sign checks on
 * spacing, rows or columns.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Geoid residual grid (RTCM 1023/1024): origin, spacing (degrees) and size.
 */
public class GeoidModelInfo implements Parcelable {

    /**
     * With the other five fields this is the whole parcelled state, so a new field has to be added
     * to readFromParcel and writeToParcel at the same position.
     */
    private double mOriginLat;
    private double mOriginLon;
    private double mDeltaLat;
    private double mDeltaLon;
    /**
     * Stored as a plain int; a zero or negative count passes through serialization unchanged.
     */
    private int mRows;
    private int mCols;

    public static final Creator<GeoidModelInfo> CREATOR = new Creator<GeoidModelInfo>() {
        @Override
        public GeoidModelInfo createFromParcel(Parcel in) {
            return new GeoidModelInfo(in);
        }

        @Override
        public GeoidModelInfo[] newArray(int size) {
            return new GeoidModelInfo[size];
        }
    };

    public GeoidModelInfo() {
    }

    protected GeoidModelInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // Each readDouble consumes the next eight bytes, so swapping two of these lines would
        // silently exchange origin and spacing values rather than fail.
        mOriginLat = in.readDouble();
        mOriginLon = in.readDouble();
        mDeltaLat = in.readDouble();
        mDeltaLon = in.readDouble();
        mRows = in.readInt();
        mCols = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mOriginLat);
        dest.writeDouble(mOriginLon);
        dest.writeDouble(mDeltaLat);
        dest.writeDouble(mDeltaLon);
        dest.writeInt(mRows);
        dest.writeInt(mCols);
    }

    public double getOriginLat() {
        return mOriginLat;
    }

    public void setOriginLat(double originLat) {
        this.mOriginLat = originLat;
    }

    public double getOriginLon() {
        return mOriginLon;
    }

    public void setOriginLon(double originLon) {
        this.mOriginLon = originLon;
    }

    public double getDeltaLat() {
        return mDeltaLat;
    }

    public void setDeltaLat(double deltaLat) {
        this.mDeltaLat = deltaLat;
    }

    public double getDeltaLon() {
        return mDeltaLon;
    }

    public void setDeltaLon(double deltaLon) {
        this.mDeltaLon = deltaLon;
    }

    public int getRows() {
        return mRows;
    }

    public void setRows(int rows) {
        this.mRows = rows;
    }

    public int getCols() {
        return mCols;
    }

    public void setCols(int cols) {
        this.mCols = cols;
    }
}
