/*
 * Holds a base station's settings and carries them across Android binder calls as a Parcelable.
 * The settings are baud rate, a position as latitude, longitude and height, elevate angle,
 * differential format, auto-start flag, PDOP mask and port. The CREATOR and the protected
 * constructor both go through readFromParcel, which must take values in exactly the order
 * writeToParcel puts them. A new instance holds zero numbers, a false flag and a null format until
 * setters or a parcel fill it.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base station parameters; a manual base also has its position (degrees, m).
 */
public class BaseParams implements Parcelable {

    private int mBaudrate;
    private double mLat;
    private double mLon;
    private double mHeight;
    private int mElevateAngle;
    private EnumDiffFormat mEnumDiffFormat;
    private boolean mIsAutoStart;
    private double mPdopMask;
    private int mPort;

    /**
     * The platform uses this to rebuild instances and arrays from a parcel; newArray only
     * allocates, so every slot of the array starts null.
     */
    public static final Creator<BaseParams> CREATOR = new Creator<BaseParams>() {
        @Override
        public BaseParams createFromParcel(Parcel in) {
            return new BaseParams(in);
        }

        @Override
        public BaseParams[] newArray(int size) {
            return new BaseParams[size];
        }
    };

    public BaseParams() {
    }

    protected BaseParams(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mBaudrate = in.readInt();
        mLat = in.readDouble();
        mLon = in.readDouble();
        mHeight = in.readDouble();
        mElevateAngle = in.readInt();
        // The format crosses as its ordinal, with -1 for null: -1 reads back as null and 2 as the
        // third declared constant, so sender and receiver must share the same constant order.
        int enumDiffFormatOrdinal = in.readInt();
        mEnumDiffFormat = enumDiffFormatOrdinal < 0 ? null : EnumDiffFormat.values()[enumDiffFormatOrdinal];
        // Booleans are packed as int 1 or 0; any non-zero int reads back as true.
        mIsAutoStart = in.readInt() != 0;
        mPdopMask = in.readDouble();
        mPort = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: adding, removing or moving a field here must be mirrored
        // in readFromParcel, or every later field is read from the wrong bytes.
        dest.writeInt(mBaudrate);
        dest.writeDouble(mLat);
        dest.writeDouble(mLon);
        dest.writeDouble(mHeight);
        dest.writeInt(mElevateAngle);
        dest.writeInt(mEnumDiffFormat == null ? -1 : mEnumDiffFormat.ordinal());
        dest.writeInt(mIsAutoStart ? 1 : 0);
        dest.writeDouble(mPdopMask);
        dest.writeInt(mPort);
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        this.mBaudrate = baudrate;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        this.mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        this.mLon = lon;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        this.mHeight = height;
    }

    public int getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(int elevateAngle) {
        this.mElevateAngle = elevateAngle;
    }

    public EnumDiffFormat getEnumDiffFormat() {
        return mEnumDiffFormat;
    }

    public void setEnumDiffFormat(EnumDiffFormat enumDiffFormat) {
        this.mEnumDiffFormat = enumDiffFormat;
    }

    public boolean isAutoStart() {
        return mIsAutoStart;
    }

    public void setIsAutoStart(boolean isAutoStart) {
        this.mIsAutoStart = isAutoStart;
    }

    public double getPdopMask() {
        return mPdopMask;
    }

    public void setPdopMask(double pdopMask) {
        this.mPdopMask = pdopMask;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        this.mPort = port;
    }
}
