/*
 * Carries two rover limits, an integer elevation angle and a double PDOP limit, as one int
 * followed by one double in a Parcel. The two-argument constructor and the setters store values as
 * given, with no range checks, so a negative angle or a zero limit is passed on unchanged.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rover parameters: elevation mask and PDOP limit.
 */
public class RoverParams implements Parcelable {

    private int mElevateAngle;
    private double mPdoplimist;

    public static final Creator<RoverParams> CREATOR = new Creator<RoverParams>() {
        @Override
        public RoverParams createFromParcel(Parcel in) {
            return new RoverParams(in);
        }

        @Override
        public RoverParams[] newArray(int size) {
            return new RoverParams[size];
        }
    };

    public RoverParams() {
    }

    public RoverParams(int elevateAngle, double pdoplimist) {
        this.mElevateAngle = elevateAngle;
        this.mPdoplimist = pdoplimist;
    }

    protected RoverParams(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // The int must be read before the double because writeToParcel writes them in that order.
        // Parcel reads carry no field tags, so a mismatch yields wrong values instead of raising
        // an error.
        mElevateAngle = in.readInt();
        mPdoplimist = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mElevateAngle);
        dest.writeDouble(mPdoplimist);
    }

    public int getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(int elevateAngle) {
        this.mElevateAngle = elevateAngle;
    }

    public double getPdoplimist() {
        return mPdoplimist;
    }

    public void setPdoplimist(double pdoplimist) {
        this.mPdoplimist = pdoplimist;
    }
}
