package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A base position of the receiver base list: name and position.
 */
public class BasePositionInfo implements Parcelable {

    private String mName;
    private Position mPosition;

    public static final Creator<BasePositionInfo> CREATOR = new Creator<BasePositionInfo>() {
        @Override
        public BasePositionInfo createFromParcel(Parcel in) {
            return new BasePositionInfo(in);
        }

        @Override
        public BasePositionInfo[] newArray(int size) {
            return new BasePositionInfo[size];
        }
    };

    public BasePositionInfo() {
    }

    protected BasePositionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mName = in.readString();
        mPosition = in.readParcelable(Position.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeParcelable(mPosition, flags);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        this.mPosition = position;
    }
}
