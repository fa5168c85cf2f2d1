package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Start of a PPK record: session name, antenna height (m) and point name.
 */
public class PpkStartInfo implements Parcelable {

    private String mBasicInfo;
    private double mAntenaInfo;
    private String mPointInfo;

    public static final Creator<PpkStartInfo> CREATOR = new Creator<PpkStartInfo>() {
        @Override
        public PpkStartInfo createFromParcel(Parcel in) {
            return new PpkStartInfo(in);
        }

        @Override
        public PpkStartInfo[] newArray(int size) {
            return new PpkStartInfo[size];
        }
    };

    public PpkStartInfo() {
    }

    protected PpkStartInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mBasicInfo = in.readString();
        mAntenaInfo = in.readDouble();
        mPointInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBasicInfo);
        dest.writeDouble(mAntenaInfo);
        dest.writeString(mPointInfo);
    }

    public String getBasicInfo() {
        return mBasicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.mBasicInfo = basicInfo;
    }

    public double getAntenaInfo() {
        return mAntenaInfo;
    }

    public void setAntenaInfo(double antenaInfo) {
        this.mAntenaInfo = antenaInfo;
    }

    public String getPointInfo() {
        return mPointInfo;
    }

    public void setPointInfo(String pointInfo) {
        this.mPointInfo = pointInfo;
    }
}
