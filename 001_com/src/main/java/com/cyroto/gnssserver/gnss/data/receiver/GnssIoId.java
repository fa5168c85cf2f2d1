package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumGnssIoId.
 */
public class GnssIoId implements Parcelable {

    private EnumGnssIoId mEnumGnssIoId;

    public static final Creator<GnssIoId> CREATOR = new Creator<GnssIoId>() {
        @Override
        public GnssIoId createFromParcel(Parcel in) {
            return new GnssIoId(in);
        }

        @Override
        public GnssIoId[] newArray(int size) {
            return new GnssIoId[size];
        }
    };

    public GnssIoId() {
    }

    public GnssIoId(EnumGnssIoId enumGnssIoId) {
        this.mEnumGnssIoId = enumGnssIoId;
    }

    protected GnssIoId(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumGnssIoIdOrdinal = in.readInt();
        mEnumGnssIoId = enumGnssIoIdOrdinal < 0 ? null : EnumGnssIoId.values()[enumGnssIoIdOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumGnssIoId == null ? -1 : mEnumGnssIoId.ordinal());
    }

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }

    public void setEnumGnssIoId(EnumGnssIoId enumGnssIoId) {
        this.mEnumGnssIoId = enumGnssIoId;
    }
}
