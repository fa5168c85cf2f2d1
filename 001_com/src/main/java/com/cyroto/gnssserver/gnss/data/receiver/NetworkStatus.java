/*
 * Keeps a network status and a network error side by side and serializes them as two consecutive
 * ints, status then error. Each is an ordinal with -1 standing for null, and readFromParcel turns
 * -1 back into null and any other number into the constant at that index of values().
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Receiver network status and error.
 */
public class NetworkStatus implements Parcelable {

    private EnumNetworkStatus mStatus;
    private EnumNetworkError mError;

    public static final Creator<NetworkStatus> CREATOR = new Creator<NetworkStatus>() {
        @Override
        public NetworkStatus createFromParcel(Parcel in) {
            return new NetworkStatus(in);
        }

        @Override
        public NetworkStatus[] newArray(int size) {
            return new NetworkStatus[size];
        }
    };

    public NetworkStatus() {
    }

    /**
     * Stores both references as given; nothing here ties a given status to a particular error.
     */
    public NetworkStatus(EnumNetworkStatus status, EnumNetworkError error) {
        this.mStatus = status;
        this.mError = error;
    }

    protected NetworkStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int statusOrdinal = in.readInt();
        mStatus = statusOrdinal < 0 ? null : EnumNetworkStatus.values()[statusOrdinal];
        int errorOrdinal = in.readInt();
        mError = errorOrdinal < 0 ? null : EnumNetworkError.values()[errorOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both ends must use the same EnumNetworkStatus and EnumNetworkError definitions; a null
        // status with error ordinal 2 goes out as -1, 2.
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
        dest.writeInt(mError == null ? -1 : mError.ordinal());
    }

    public EnumNetworkStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumNetworkStatus status) {
        this.mStatus = status;
    }

    public EnumNetworkError getError() {
        return mError;
    }

    public void setError(EnumNetworkError error) {
        this.mError = error;
    }
}
