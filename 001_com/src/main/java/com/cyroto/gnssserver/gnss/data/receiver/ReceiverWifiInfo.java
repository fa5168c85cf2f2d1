/*
 * Holds a receiver's Wi-Fi SSID, password and password type, and moves them through a Parcel as
 * two strings followed by an int ordinal. readFromParcel must mirror writeToParcel exactly: SSID,
 * then password, then type. The setters store values unchanged; the class neither validates the
 * SSID nor checks that the password suits the type.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Receiver Wi-Fi settings.
 */
public class ReceiverWifiInfo implements Parcelable {

    private String mSsid;
    private String mPassword;
    private EnumWifiPasswordType mPasswordType;

    public static final Creator<ReceiverWifiInfo> CREATOR = new Creator<ReceiverWifiInfo>() {
        @Override
        public ReceiverWifiInfo createFromParcel(Parcel in) {
            return new ReceiverWifiInfo(in);
        }

        @Override
        public ReceiverWifiInfo[] newArray(int size) {
            return new ReceiverWifiInfo[size];
        }
    };

    public ReceiverWifiInfo() {
    }

    protected ReceiverWifiInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // writeString and readString both accept null, so a missing SSID or password survives the
        // round trip as null.
        mSsid = in.readString();
        mPassword = in.readString();
        int passwordTypeOrdinal = in.readInt();
        mPasswordType = passwordTypeOrdinal < 0 ? null : EnumWifiPasswordType.values()[passwordTypeOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSsid);
        dest.writeString(mPassword);
        // -1 stands for no type. Every real ordinal is 0 or more, so the reader's negative test
        // can tell the two apart.
        dest.writeInt(mPasswordType == null ? -1 : mPasswordType.ordinal());
    }

    public String getSsid() {
        return mSsid;
    }

    public void setSsid(String ssid) {
        this.mSsid = ssid;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public EnumWifiPasswordType getPasswordType() {
        return mPasswordType;
    }

    public void setPasswordType(EnumWifiPasswordType passwordType) {
        this.mPasswordType = passwordType;
    }
}
