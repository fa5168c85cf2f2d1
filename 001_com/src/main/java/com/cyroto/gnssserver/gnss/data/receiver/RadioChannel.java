/*
 * Pairs a channel frequency with a property enum and parcels them as one double followed by an int
 * ordinal. The enum is sent by ordinal with -1 meaning null, so the sending and receiving sides
 * need the same constant order in EnumRadioChannelPropery.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One radio channel: frequency (MHz) and property.
 */
public class RadioChannel implements Parcelable {

    private double mChannelFrq;
    private EnumRadioChannelPropery mPropery;

    public static final Creator<RadioChannel> CREATOR = new Creator<RadioChannel>() {
        @Override
        public RadioChannel createFromParcel(Parcel in) {
            return new RadioChannel(in);
        }

        @Override
        public RadioChannel[] newArray(int size) {
            return new RadioChannel[size];
        }
    };

    public RadioChannel() {
    }

    protected RadioChannel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mChannelFrq = in.readDouble();
        int properyOrdinal = in.readInt();
        // A negative ordinal restores null. An ordinal at or past the number of constants makes
        // the values() lookup throw ArrayIndexOutOfBoundsException, and reordering the enum remaps
        // every stored value.
        mPropery = properyOrdinal < 0 ? null : EnumRadioChannelPropery.values()[properyOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mChannelFrq);
        // Null is written as -1 so that the reader can tell it apart from ordinal 0, the first
        // constant.
        dest.writeInt(mPropery == null ? -1 : mPropery.ordinal());
    }

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public void setChannelFrq(double channelFrq) {
        this.mChannelFrq = channelFrq;
    }

    public EnumRadioChannelPropery getPropery() {
        return mPropery;
    }

    public void setPropery(EnumRadioChannelPropery propery) {
        this.mPropery = propery;
    }
}
