package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The receiver base position list.
 */
public class BasePositionInfoArray implements Parcelable {

    private BasePositionInfo[] mItems;

    public static final Creator<BasePositionInfoArray> CREATOR = new Creator<BasePositionInfoArray>() {
        @Override
        public BasePositionInfoArray createFromParcel(Parcel in) {
            return new BasePositionInfoArray(in);
        }

        @Override
        public BasePositionInfoArray[] newArray(int size) {
            return new BasePositionInfoArray[size];
        }
    };

    public BasePositionInfoArray() {
    }

    protected BasePositionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mItems = in.createTypedArray(BasePositionInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mItems, flags);
    }

    public BasePositionInfo[] getItems() {
        return mItems;
    }

    public void setItems(BasePositionInfo[] items) {
        this.mItems = items;
    }
}
