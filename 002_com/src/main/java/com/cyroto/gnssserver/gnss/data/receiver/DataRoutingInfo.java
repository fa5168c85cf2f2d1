/*
 * Describes one on/off route from a source EnumGnssIoId to a target and parcels it as three ints:
 * two enum ordinals and a flag. Enums travel as ordinals, with -1 standing for null, so both ends
 * must share the same EnumGnssIoId constant order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Routes the data of one receiver port to another.
 */
public class DataRoutingInfo implements Parcelable {

    private EnumGnssIoId mSource;
    private EnumGnssIoId mTarget;
    private boolean mEnable;

    public static final Creator<DataRoutingInfo> CREATOR = new Creator<DataRoutingInfo>() {
        @Override
        public DataRoutingInfo createFromParcel(Parcel in) {
            return new DataRoutingInfo(in);
        }

        @Override
        public DataRoutingInfo[] newArray(int size) {
            return new DataRoutingInfo[size];
        }
    };

    public DataRoutingInfo() {
    }

    protected DataRoutingInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int sourceOrdinal = in.readInt();
        // -1 maps back to null, and any other value indexes values(); for example, 2 gives
        // values()[2]. An ordinal of the enum's length or more throws
        // ArrayIndexOutOfBoundsException.
        mSource = sourceOrdinal < 0 ? null : EnumGnssIoId.values()[sourceOrdinal];
        int targetOrdinal = in.readInt();
        mTarget = targetOrdinal < 0 ? null : EnumGnssIoId.values()[targetOrdinal];
        mEnable = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSource == null ? -1 : mSource.ordinal());
        dest.writeInt(mTarget == null ? -1 : mTarget.ordinal());
        // The flag is written as 1 or 0, and readFromParcel treats any nonzero int as true.
        dest.writeInt(mEnable ? 1 : 0);
    }

    public EnumGnssIoId getSource() {
        return mSource;
    }

    public void setSource(EnumGnssIoId source) {
        this.mSource = source;
    }

    public EnumGnssIoId getTarget() {
        return mTarget;
    }

    public void setTarget(EnumGnssIoId target) {
        this.mTarget = target;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setIsEnable(boolean enable) {
        this.mEnable = enable;
    }
}
