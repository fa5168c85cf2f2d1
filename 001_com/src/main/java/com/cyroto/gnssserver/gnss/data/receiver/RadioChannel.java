package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One radio channel: frequency (MHz) and property.
 */
public class RadioChannel implements Parcelable {

    public float channelFrq;
    public EnumRadioChannelPropery propery;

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
        channelFrq = in.readFloat();
        int properyOrdinal = in.readInt();
        propery = properyOrdinal < 0 ? null : EnumRadioChannelPropery.values()[properyOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(channelFrq);
        dest.writeInt(propery == null ? -1 : propery.ordinal());
    }
}
