package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of EnumWorkWay.
 */
public class WorkWay implements Parcelable {

    public EnumWorkWay enumWorkWay;

    public static final Creator<WorkWay> CREATOR = new Creator<WorkWay>() {
        @Override
        public WorkWay createFromParcel(Parcel in) {
            return new WorkWay(in);
        }

        @Override
        public WorkWay[] newArray(int size) {
            return new WorkWay[size];
        }
    };

    public WorkWay() {
    }

    public WorkWay(EnumWorkWay enumWorkWay) {
        this.enumWorkWay = enumWorkWay;
    }

    protected WorkWay(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int enumWorkWayOrdinal = in.readInt();
        enumWorkWay = enumWorkWayOrdinal < 0 ? null : EnumWorkWay.values()[enumWorkWayOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enumWorkWay == null ? -1 : enumWorkWay.ordinal());
    }
}
