package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NTRIP login of the receiver: user, password and mount point.
 */
public class CorsInfo implements Parcelable {

    private String mUserName;
    private String mPassword;
    private String mSource;

    public static final Creator<CorsInfo> CREATOR = new Creator<CorsInfo>() {
        @Override
        public CorsInfo createFromParcel(Parcel in) {
            return new CorsInfo(in);
        }

        @Override
        public CorsInfo[] newArray(int size) {
            return new CorsInfo[size];
        }
    };

    public CorsInfo() {
    }

    protected CorsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mUserName = in.readString();
        mPassword = in.readString();
        mSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeString(mSource);
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }
}
