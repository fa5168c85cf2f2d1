/*
 * Carries an array of RadioChannel objects together with a separate int length across a binder
 * call. writeToParcel writes the typed array first and then the length, and readFromParcel reads
 * them back in that order. The length is stored as given and is not derived from or checked
 * against the array.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The radio channel list.
 */
public class RadioChannelArray implements Parcelable {

    private RadioChannel[] mItems;
    private int mLength;

    public static final Creator<RadioChannelArray> CREATOR = new Creator<RadioChannelArray>() {
        @Override
        public RadioChannelArray createFromParcel(Parcel in) {
            return new RadioChannelArray(in);
        }

        @Override
        public RadioChannelArray[] newArray(int size) {
            return new RadioChannelArray[size];
        }
    };

    public RadioChannelArray() {
    }

    protected RadioChannelArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // createTypedArray returns null when the writer sent a null array, so mItems may be null
        // after reading. Each element is rebuilt through RadioChannel.CREATOR.
        mItems = in.createTypedArray(RadioChannel.CREATOR);
        mLength = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mItems, flags);
        dest.writeInt(mLength);
    }

    public RadioChannel[] getmItems() {
        return mItems;
    }

    public void setmItems(RadioChannel[] items) {
        this.mItems = items;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        this.mLength = length;
    }
}
