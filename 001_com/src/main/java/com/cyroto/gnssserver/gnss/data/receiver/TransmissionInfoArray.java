package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The RTCM3 messages found in a block of bytes.
 */
public class TransmissionInfoArray implements Parcelable {

    private TransmissionInfo[] mInfos;

    public static final Creator<TransmissionInfoArray> CREATOR = new Creator<TransmissionInfoArray>() {
        @Override
        public TransmissionInfoArray createFromParcel(Parcel in) {
            return new TransmissionInfoArray(in);
        }

        @Override
        public TransmissionInfoArray[] newArray(int size) {
            return new TransmissionInfoArray[size];
        }
    };

    public TransmissionInfoArray() {
    }

    public TransmissionInfoArray(TransmissionInfo[] infos) {
        this.mInfos = infos;
    }

    protected TransmissionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mInfos = in.createTypedArray(TransmissionInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mInfos, flags);
    }

    public TransmissionInfo[] getInfos() {
        return mInfos;
    }

    public void setInfos(TransmissionInfo[] infos) {
        this.mInfos = infos;
    }
}
