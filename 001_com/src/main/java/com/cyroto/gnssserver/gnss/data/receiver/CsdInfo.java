package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CSD (GSM data call) settings.
 */
public class CsdInfo implements Parcelable {

    private String mPhoneNumber;
    private boolean mIsBaseMode;

    public static final Creator<CsdInfo> CREATOR = new Creator<CsdInfo>() {
        @Override
        public CsdInfo createFromParcel(Parcel in) {
            return new CsdInfo(in);
        }

        @Override
        public CsdInfo[] newArray(int size) {
            return new CsdInfo[size];
        }
    };

    public CsdInfo() {
    }

    protected CsdInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mPhoneNumber = in.readString();
        mIsBaseMode = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPhoneNumber);
        dest.writeInt(mIsBaseMode ? 1 : 0);
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public boolean isBaseMode() {
        return mIsBaseMode;
    }

    public void setIsBaseMode(boolean isBaseMode) {
        this.mIsBaseMode = isBaseMode;
    }
}
