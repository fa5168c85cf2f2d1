/*
 * Pairs a dial status with a dial error and sends both through a Parcel as two ints, status first,
 * each the enum ordinal or -1 for null. readFromParcel maps -1 back to null and other values to
 * the matching constant, so either field may be unset independently of the other.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Modem dial status and error.
 */
public class ModemDialStatus implements Parcelable {

    private EnumModemDialStatus mStatus;
    private EnumModemDialError mError;

    public static final Creator<ModemDialStatus> CREATOR = new Creator<ModemDialStatus>() {
        @Override
        public ModemDialStatus createFromParcel(Parcel in) {
            return new ModemDialStatus(in);
        }

        @Override
        public ModemDialStatus[] newArray(int size) {
            return new ModemDialStatus[size];
        }
    };

    public ModemDialStatus() {
    }

    /**
     * Either argument may be null; the parcel format carries null as -1.
     */
    public ModemDialStatus(EnumModemDialStatus status, EnumModemDialError error) {
        this.mStatus = status;
        this.mError = error;
    }

    protected ModemDialStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int statusOrdinal = in.readInt();
        mStatus = statusOrdinal < 0 ? null : EnumModemDialStatus.values()[statusOrdinal];
        int errorOrdinal = in.readInt();
        mError = errorOrdinal < 0 ? null : EnumModemDialError.values()[errorOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status has to precede error because readFromParcel reads them in that order; a status
        // with ordinal 1 and a null error are written as 1 then -1.
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
        dest.writeInt(mError == null ? -1 : mError.ordinal());
    }

    public EnumModemDialStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumModemDialStatus status) {
        this.mStatus = status;
    }

    public EnumModemDialError getError() {
        return mError;
    }

    public void setError(EnumModemDialError error) {
        this.mError = error;
    }
}
