/*
 * Parcelable pair of the phone-run differential link's login status and its source type. Each enum
 * travels as its ordinal, or -1 when null, and readFromParcel reads the two ints back in the order
 * writeToParcel wrote them. A new instance with neither field set therefore round-trips as two
 * nulls.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of the differential link that the phone runs, and its source type.
 */
public class PdaDiffStatus implements Parcelable {

    private EnumPdaDiffStatus mEnumPdaDiffStatue;
    private EnumDiffSourceType mEnumDiffSourceType;

    public static final Creator<PdaDiffStatus> CREATOR = new Creator<PdaDiffStatus>() {
        @Override
        public PdaDiffStatus createFromParcel(Parcel in) {
            return new PdaDiffStatus(in);
        }

        @Override
        public PdaDiffStatus[] newArray(int size) {
            return new PdaDiffStatus[size];
        }
    };

    public PdaDiffStatus() {
    }

    protected PdaDiffStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumPdaDiffStatueOrdinal = in.readInt();
        // The ordinal is sent, not getValue; for EnumPdaDiffStatus the two match, 0 to 4 in
        // declaration order, so LOGIN_SUCCESED travels as 2. A number past the constant count
        // throws ArrayIndexOutOfBoundsException.
        mEnumPdaDiffStatue = enumPdaDiffStatueOrdinal < 0 ? null : EnumPdaDiffStatus.values()[enumPdaDiffStatueOrdinal];
        int enumDiffSourceTypeOrdinal = in.readInt();
        mEnumDiffSourceType = enumDiffSourceTypeOrdinal < 0 ? null : EnumDiffSourceType.values()[enumDiffSourceTypeOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands for null so that it stays apart from ordinal 0, which is UN_LOGIN.
        dest.writeInt(mEnumPdaDiffStatue == null ? -1 : mEnumPdaDiffStatue.ordinal());
        dest.writeInt(mEnumDiffSourceType == null ? -1 : mEnumDiffSourceType.ordinal());
    }

    public EnumPdaDiffStatus getEnumPdaDiffStatue() {
        return mEnumPdaDiffStatue;
    }

    public void setEnumPdaDiffStatue(EnumPdaDiffStatus enumPdaDiffStatue) {
        this.mEnumPdaDiffStatue = enumPdaDiffStatue;
    }

    public EnumDiffSourceType getEnumDiffSourceType() {
        return mEnumDiffSourceType;
    }

    public void setEnumDiffSourceType(EnumDiffSourceType enumDiffSourceType) {
        this.mEnumDiffSourceType = enumDiffSourceType;
    }
}
