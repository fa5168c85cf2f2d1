/*
 * Pairs a Position with an EnumSolveStatus and sends both in one Parcel: first the nested
 * Position, then the status as an int ordinal, or -1 for null. writeParcelable records the nested
 * object's class name, so the reader needs a class loader that can find Position, which is why
 * readParcelable is given Position's own loader.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A solved position and its solve status.
 */
public class SatellitePosition implements Parcelable {

    private Position mPosition;
    private EnumSolveStatus mEnumSolveStatus;

    public static final Creator<SatellitePosition> CREATOR = new Creator<SatellitePosition>() {
        @Override
        public SatellitePosition createFromParcel(Parcel in) {
            return new SatellitePosition(in);
        }

        @Override
        public SatellitePosition[] newArray(int size) {
            return new SatellitePosition[size];
        }
    };

    public SatellitePosition() {
    }

    public SatellitePosition(Position position, EnumSolveStatus enumSolveStatus) {
        this.mPosition = position;
        this.mEnumSolveStatus = enumSolveStatus;
    }

    protected SatellitePosition(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // A null mPosition is written by writeParcelable as a null marker and comes back as null
        // here, so callers of getPosition must handle null.
        mPosition = in.readParcelable(Position.class.getClassLoader());
        int enumSolveStatusOrdinal = in.readInt();
        // The status is decoded like the other enums in this package: a negative value gives null,
        // and otherwise values()[ordinal] is used, which throws if the ordinal is past the last
        // constant.
        mEnumSolveStatus = enumSolveStatusOrdinal < 0 ? null : EnumSolveStatus.values()[enumSolveStatusOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPosition, flags);
        dest.writeInt(mEnumSolveStatus == null ? -1 : mEnumSolveStatus.ordinal());
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        this.mPosition = position;
    }

    public EnumSolveStatus getEnumSolveStatus() {
        return mEnumSolveStatus;
    }

    public void setEnumSolveStatus(EnumSolveStatus enumSolveStatus) {
        this.mEnumSolveStatus = enumSolveStatus;
    }
}
