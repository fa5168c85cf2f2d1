package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One fix as the GNSS service publishes it to its clients: position (degrees, metres), projected
 * coordinates (filled by the client), precision, DOPs, satellites and the time as epoch milliseconds
 * in text.
 */
public class GnssInfo implements Parcelable {

    public double latitude;
    public double longitude;
    public double altitude;
    public double east;
    public double north;
    public double height;
    public double hDop;
    public double vDop;
    public double pDop;
    public double hRMS;
    public double vRMS;
    public double course;
    public double speed;
    public double diffAge;
    public int posType;
    public int staUseCount;
    public int staCount;
    public String time;
    public ArrayList<SatelliteInfo> satelliteInfoArrayList;

    public static final Creator<GnssInfo> CREATOR = new Creator<GnssInfo>() {
        @Override
        public GnssInfo createFromParcel(Parcel in) {
            return new GnssInfo(in);
        }

        @Override
        public GnssInfo[] newArray(int size) {
            return new GnssInfo[size];
        }
    };

    public GnssInfo() {
    }

    protected GnssInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        east = in.readDouble();
        north = in.readDouble();
        height = in.readDouble();
        hDop = in.readDouble();
        vDop = in.readDouble();
        pDop = in.readDouble();
        hRMS = in.readDouble();
        vRMS = in.readDouble();
        course = in.readDouble();
        speed = in.readDouble();
        diffAge = in.readDouble();
        posType = in.readInt();
        staUseCount = in.readInt();
        staCount = in.readInt();
        time = in.readString();
        satelliteInfoArrayList = in.createTypedArrayList(SatelliteInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(east);
        dest.writeDouble(north);
        dest.writeDouble(height);
        dest.writeDouble(hDop);
        dest.writeDouble(vDop);
        dest.writeDouble(pDop);
        dest.writeDouble(hRMS);
        dest.writeDouble(vRMS);
        dest.writeDouble(course);
        dest.writeDouble(speed);
        dest.writeDouble(diffAge);
        dest.writeInt(posType);
        dest.writeInt(staUseCount);
        dest.writeInt(staCount);
        dest.writeString(time);
        dest.writeTypedList(satelliteInfoArrayList);
    }

    /** One line: time (epoch ms), position (degrees, metres), solution and satellites used/seen. */
    @Override
    public String toString() {
        return String.format(Locale.US, "time=%s B=%.8f L=%.8f H=%.3f solution=%s satellites=%d/%d",
                time, latitude, longitude, altitude, EnumSolveStatus.valueOf(posType), staUseCount, staCount);
    }
}
