package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A solved position and its solve status.
 */
public class SatellitePosition implements Parcelable {

    private Position mPosition;
    private EnumSolveStatus mSolveStatus;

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

    public SatellitePosition(Position position, EnumSolveStatus solveStatus) {
        this.mPosition = position;
        this.mSolveStatus = solveStatus;
    }

    protected SatellitePosition(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mPosition = in.readParcelable(Position.class.getClassLoader());
        int solveStatusOrdinal = in.readInt();
        mSolveStatus = solveStatusOrdinal < 0 ? null : EnumSolveStatus.values()[solveStatusOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPosition, flags);
        dest.writeInt(mSolveStatus == null ? -1 : mSolveStatus.ordinal());
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        this.mPosition = position;
    }

    public EnumSolveStatus getSolveStatus() {
        return mSolveStatus;
    }

    public void setSolveStatus(EnumSolveStatus solveStatus) {
        this.mSolveStatus = solveStatus;
    }
}
