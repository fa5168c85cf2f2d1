package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumFileRecordStatus.
 */
public class FileRecordStatus implements Parcelable {

    public EnumFileRecordStatus enumFileRecordStatus;

    public static final Creator<FileRecordStatus> CREATOR = new Creator<FileRecordStatus>() {
        @Override
        public FileRecordStatus createFromParcel(Parcel in) {
            return new FileRecordStatus(in);
        }

        @Override
        public FileRecordStatus[] newArray(int size) {
            return new FileRecordStatus[size];
        }
    };

    public FileRecordStatus() {
    }

    public FileRecordStatus(EnumFileRecordStatus enumFileRecordStatus) {
        this.enumFileRecordStatus = enumFileRecordStatus;
    }

    protected FileRecordStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumFileRecordStatusOrdinal = in.readInt();
        enumFileRecordStatus = enumFileRecordStatusOrdinal < 0 ? null : EnumFileRecordStatus.values()[enumFileRecordStatusOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enumFileRecordStatus == null ? -1 : enumFileRecordStatus.ordinal());
    }
}
