/*
 * Holds two tilt angles and a sensor status for the electronic bubble and parcels them as two
 * doubles followed by the status ordinal, with -1 standing for a null status. readFromParcel
 * mirrors that layout and serves both the parcel constructor and the CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Electronic bubble: tilt angles (degrees) and sensor status.
 */
public class EbubbleInfo implements Parcelable {

    private double mAngleX;
    private double mAngleY;
    private EnumEbubbleSensorStatus mStatus;

    public static final Creator<EbubbleInfo> CREATOR = new Creator<EbubbleInfo>() {
        @Override
        public EbubbleInfo createFromParcel(Parcel in) {
            return new EbubbleInfo(in);
        }

        @Override
        public EbubbleInfo[] newArray(int size) {
            return new EbubbleInfo[size];
        }
    };

    /**
     * A fresh instance has zero angles and a null status.
     */
    public EbubbleInfo() {
    }

    protected EbubbleInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mAngleX = in.readDouble();
        mAngleY = in.readDouble();
        // The status is rebuilt by index into values(): 0 gives the first declared constant and -1
        // gives null, so the status constants must keep their declaration order between sender and
        // receiver.
        int statusOrdinal = in.readInt();
        mStatus = statusOrdinal < 0 ? null : EnumEbubbleSensorStatus.values()[statusOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mAngleX);
        dest.writeDouble(mAngleY);
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
    }

    public double getAngleX() {
        return mAngleX;
    }

    public void setAngleX(double angleX) {
        this.mAngleX = angleX;
    }

    public double getAngleY() {
        return mAngleY;
    }

    public void setAngleY(double angleY) {
        this.mAngleY = angleY;
    }

    public EnumEbubbleSensorStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumEbubbleSensorStatus status) {
        this.mStatus = status;
    }
}
