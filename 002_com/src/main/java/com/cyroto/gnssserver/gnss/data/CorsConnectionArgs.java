/*
 * Carries the settings for logging a differential correction link in or out across a Parcel: an
 * action flag, a source type, a server address and port, a login, a station, a diff type, a mount
 * point and an optional nested QxDiffInfo. A sender builds it with the no-argument constructor and
 * setters, then writeToParcel flattens it. The receiving side rebuilds it through CREATOR and
 * readFromParcel, which must take the fields in exactly the order writeToParcel puts them.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;

/**
 * Extra "CORS" of the COMMAND broadcast: log the phone's differential link in (action 1) or
 * out (action 0), with the source type (EmDiffSourceType value), server and login.
 */
public class CorsConnectionArgs implements Parcelable {

    private int mAction;
    private int mType;
    /**
     * String fields start empty so an instance sent without setters carries non-null values. If a
     * parcel held null for one of them, readFromParcel stores null over this default.
     */
    private String mIp = "";
    private int mPort;
    private String mUserName = "";
    private String mPassword = "";
    private String mStationId = "";
    private String mDiffType = "";
    private String mMountName = "";
    /**
     * Starts null. Parcel.writeParcelable accepts null and readParcelable then returns null, so
     * callers of getQxDiffInfo must allow for it.
     */
    private QxDiffInfo mQxDiffInfo;

    /**
     * Entry point Android uses to unmarshal this type. newArray supplies typed arrays, for example
     * for Parcel.createTypedArray.
     */
    public static final Creator<CorsConnectionArgs> CREATOR = new Creator<CorsConnectionArgs>() {
        @Override
        public CorsConnectionArgs createFromParcel(Parcel in) {
            return new CorsConnectionArgs(in);
        }

        @Override
        public CorsConnectionArgs[] newArray(int size) {
            return new CorsConnectionArgs[size];
        }
    };

    public CorsConnectionArgs() {
    }

    /**
     * This is the path CREATOR uses to rebuild an instance. It sets no defaults of its own, so
     * every field comes from the parcel.
     */
    protected CorsConnectionArgs(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mAction = in.readInt();
        mType = in.readInt();
        mIp = in.readString();
        mPort = in.readInt();
        mUserName = in.readString();
        mPassword = in.readString();
        mStationId = in.readString();
        mDiffType = in.readString();
        mMountName = in.readString();
        // QxDiffInfo's class loader is passed so the nested type can be resolved when
        // unmarshalling. Because writeParcelable also records the class name before the fields,
        // this read only matches that exact write.
        mQxDiffInfo = in.readParcelable(QxDiffInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAction);
        dest.writeInt(mType);
        dest.writeString(mIp);
        dest.writeInt(mPort);
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeString(mStationId);
        dest.writeString(mDiffType);
        dest.writeString(mMountName);
        // The flags given to this call are passed on unchanged to the nested object's
        // writeToParcel.
        dest.writeParcelable(mQxDiffInfo, flags);
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        this.mIp = ip;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        this.mPort = port;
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

    public String getStationId() {
        return mStationId;
    }

    public void setStationId(String stationId) {
        this.mStationId = stationId;
    }

    public String getDiffType() {
        return mDiffType;
    }

    public void setDiffType(String diffType) {
        this.mDiffType = diffType;
    }

    public String getMountName() {
        return mMountName;
    }

    public void setMountName(String mountName) {
        this.mMountName = mountName;
    }

    public QxDiffInfo getQxDiffInfo() {
        return mQxDiffInfo;
    }

    public void setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        this.mQxDiffInfo = qxDiffInfo;
    }
}
