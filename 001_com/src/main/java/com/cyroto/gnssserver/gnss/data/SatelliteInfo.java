package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tracked satellite: signal to noise per band, PRN, elevation, azimuth, lock flag and the
 * constellation as the ordinal of EnumSatelliteConstellation.
 */
public class SatelliteInfo implements Parcelable {

    public float L1;
    public float L2;
    public float L5;
    public byte prn;
    public byte elevation;
    public int azimuth;
    public int locked;
    public int satType;

    public static final Creator<SatelliteInfo> CREATOR = new Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel in) {
            return new SatelliteInfo(in);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };

    public SatelliteInfo() {
    }

    public SatelliteInfo(float L1, float L2, float L5, byte prn, byte elevation, int azimuth, int locked, int satType) {
        this.L1 = L1;
        this.L2 = L2;
        this.L5 = L5;
        this.prn = prn;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.locked = locked;
        this.satType = satType;
    }

    protected SatelliteInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        L1 = in.readFloat();
        L2 = in.readFloat();
        L5 = in.readFloat();
        prn = in.readByte();
        elevation = in.readByte();
        azimuth = in.readInt();
        locked = in.readInt();
        satType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(L1);
        dest.writeFloat(L2);
        dest.writeFloat(L5);
        dest.writeByte(prn);
        dest.writeByte(elevation);
        dest.writeInt(azimuth);
        dest.writeInt(locked);
        dest.writeInt(satType);
    }
}
