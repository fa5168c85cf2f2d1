/*
 * Holds a heading and a calibration quality and moves them through a Parcel as one double followed
 * by one int, the quality written as its ordinal or as -1 when null. readFromParcel undoes this in
 * the same sequence, mapping -1 back to null and any other value to
 * EnumCalibrationQuality.values() at that index.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Magnetometer: heading (degrees) and calibration quality.
 */
public class MagnetometerInfo implements Parcelable {

    private double mHeading;
    private EnumCalibrationQuality mQuality;

    public static final Creator<MagnetometerInfo> CREATOR = new Creator<MagnetometerInfo>() {
        @Override
        public MagnetometerInfo createFromParcel(Parcel in) {
            return new MagnetometerInfo(in);
        }

        @Override
        public MagnetometerInfo[] newArray(int size) {
            return new MagnetometerInfo[size];
        }
    };

    public MagnetometerInfo() {
    }

    protected MagnetometerInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mHeading = in.readDouble();
        int qualityOrdinal = in.readInt();
        mQuality = qualityOrdinal < 0 ? null : EnumCalibrationQuality.values()[qualityOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mHeading);
        // The -1 marker lets an unset quality survive the round trip as null; ordinals depend on
        // declaration order, so reordering the enum constants changes how stored values are read.
        dest.writeInt(mQuality == null ? -1 : mQuality.ordinal());
    }

    public double getHeading() {
        return mHeading;
    }

    public void setHeading(double heading) {
        this.mHeading = heading;
    }

    public EnumCalibrationQuality getQuality() {
        return mQuality;
    }

    public void setQuality(EnumCalibrationQuality quality) {
        this.mQuality = quality;
    }
}
