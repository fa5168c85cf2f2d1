/*
 * Bundles four nested Parcelable objects with a differential age and ships them in one Parcel.
 * writeToParcel hands each nested object to writeParcelable, which records its class as well as
 * its fields, and ends with the age as a double; readFromParcel reads them back in the same order,
 * giving each readParcelable the class loader of its expected type. The nested objects are held by
 * reference, not copied.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A solution: time, GPS time, position, precision and differential age.
 */
public class PositionInfo implements Parcelable {

    private Time mTime;
    private GpsTime mGpsTime;
    private SatellitePosition mSatellitePosition;
    private SatellitePrecision mSatellitePrecision;
    /**
     * A plain double with no null state; a default-constructed object carries 0.0 here.
     */
    private double mDiffAge;

    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel in) {
            return new PositionInfo(in);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };

    public PositionInfo() {
    }

    /**
     * Keeps the passed references directly, so later changes to those objects show up in this one
     * and in what gets parcelled.
     */
    public PositionInfo(Time time, GpsTime gpsTime, SatellitePosition satellitePosition, SatellitePrecision satellitePrecision, double diffAge) {
        this.mTime = time;
        this.mGpsTime = gpsTime;
        this.mSatellitePosition = satellitePosition;
        this.mSatellitePrecision = satellitePrecision;
        this.mDiffAge = diffAge;
    }

    protected PositionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // readParcelable returns null where a null was written, so any of the four nested fields
        // can be missing after a round trip without breaking the read.
        mTime = in.readParcelable(Time.class.getClassLoader());
        mGpsTime = in.readParcelable(GpsTime.class.getClassLoader());
        mSatellitePosition = in.readParcelable(SatellitePosition.class.getClassLoader());
        mSatellitePrecision = in.readParcelable(SatellitePrecision.class.getClassLoader());
        mDiffAge = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on unchanged to each nested writeToParcel.
        dest.writeParcelable(mTime, flags);
        dest.writeParcelable(mGpsTime, flags);
        dest.writeParcelable(mSatellitePosition, flags);
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeDouble(mDiffAge);
    }

    public Time getTime() {
        return mTime;
    }

    public void setTime(Time time) {
        this.mTime = time;
    }

    public GpsTime getGpsTime() {
        return mGpsTime;
    }

    public void setGpsTime(GpsTime gpsTime) {
        this.mGpsTime = gpsTime;
    }

    public SatellitePosition getSatellitePosition() {
        return mSatellitePosition;
    }

    public void setSatellitePosition(SatellitePosition satellitePosition) {
        this.mSatellitePosition = satellitePosition;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    public void setSatellitePrecision(SatellitePrecision satellitePrecision) {
        this.mSatellitePrecision = satellitePrecision;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public void setDiffAge(double diffAge) {
        this.mDiffAge = diffAge;
    }
}
