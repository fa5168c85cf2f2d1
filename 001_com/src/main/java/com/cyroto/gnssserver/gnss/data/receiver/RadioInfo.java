package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Receiver radio: model id, protocol, frequency (MHz) and power (tenths of a watt).
 */
public class RadioInfo implements Parcelable {

    public long id;
    public EnumRadioProtocol protocol;
    public float frequency;
    public long power;

    public static final Creator<RadioInfo> CREATOR = new Creator<RadioInfo>() {
        @Override
        public RadioInfo createFromParcel(Parcel in) {
            return new RadioInfo(in);
        }

        @Override
        public RadioInfo[] newArray(int size) {
            return new RadioInfo[size];
        }
    };

    public RadioInfo() {
    }

    protected RadioInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        int protocolOrdinal = in.readInt();
        protocol = protocolOrdinal < 0 ? null : EnumRadioProtocol.values()[protocolOrdinal];
        frequency = in.readFloat();
        power = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(protocol == null ? -1 : protocol.ordinal());
        dest.writeFloat(frequency);
        dest.writeLong(power);
    }
}
