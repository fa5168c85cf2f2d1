package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * End of a PPK record: session name and the epochs to record.
 */
public class PpkStopInfo implements Parcelable {

    private String mBasicInfo;
    private long mEpochs;

    public static final Creator<PpkStopInfo> CREATOR = new Creator<PpkStopInfo>() {
        @Override
        public PpkStopInfo createFromParcel(Parcel in) {
            return new PpkStopInfo(in);
        }

        @Override
        public PpkStopInfo[] newArray(int size) {
            return new PpkStopInfo[size];
        }
    };

    public PpkStopInfo() {
    }

    protected PpkStopInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mBasicInfo = in.readString();
        mEpochs = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBasicInfo);
        dest.writeLong(mEpochs);
    }

    public String getBasicInfo() {
        return mBasicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.mBasicInfo = basicInfo;
    }

    public long getEpochs() {
        return mEpochs;
    }

    public void setEpochs(long epochs) {
        this.mEpochs = epochs;
    }
}
