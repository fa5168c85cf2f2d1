/*
 * Holds four credential strings for a correction service account and moves them across a Parcel as
 * four strings in a fixed order. Any new field must be added at the same position in both
 * writeToParcel and readFromParcel, or every later read shifts.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account of the QX correction service (empty until the user types it).
 */
public class QxDiffInfo implements Parcelable {

    /**
     * Defaults are empty rather than null, so an unfilled account still parcels as four empty
     * strings. readFromParcel replaces them with whatever the parcel holds, null included.
     */
    private String mAppKey = "";
    private String mAppSecret = "";
    private String mDeviceId = "";
    private String mDeviceType = "";

    public static final Creator<QxDiffInfo> CREATOR = new Creator<QxDiffInfo>() {
        @Override
        public QxDiffInfo createFromParcel(Parcel in) {
            return new QxDiffInfo(in);
        }

        @Override
        public QxDiffInfo[] newArray(int size) {
            return new QxDiffInfo[size];
        }
    };

    public QxDiffInfo() {
    }

    protected QxDiffInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mAppKey = in.readString();
        mAppSecret = in.readString();
        mDeviceId = in.readString();
        mDeviceType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (key, secret, device id, device type) is the wire layout. It holds both
        // when the object is parcelled alone and when it is nested inside CorsConnectionArgs.
        dest.writeString(mAppKey);
        dest.writeString(mAppSecret);
        dest.writeString(mDeviceId);
        dest.writeString(mDeviceType);
    }

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        this.mAppKey = appKey;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public void setAppSecret(String appSecret) {
        this.mAppSecret = appSecret;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.mDeviceType = deviceType;
    }
}
