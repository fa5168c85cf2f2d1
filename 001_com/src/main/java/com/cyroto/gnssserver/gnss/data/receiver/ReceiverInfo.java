/*
 * Carries one receiver's mSn and mPn strings, registration code, firmware version, five long type
 * codes and an ExpireDate across Android Parcel boundaries. writeToParcel and readFromParcel move
 * the fields in one fixed order, and CREATOR rebuilds instances through the private Parcel
 * constructor. The getters and setters store and return values with no checks.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverInfo implements Parcelable {

    private String mSn;
    private String mPn;
    private String mRegCode;
    private String mFirmwareVersion;
    private long mRadioType;
    private long mMachineType;
    private long mGSensorType;
    private long mBtType;
    private long mGprsType;

    private ExpireDate mExpireDate;

    /**
     * Unmarshalling entry point: createFromParcel delegates to the private constructor, and
     * newArray allocates an array of the requested size whose elements are all null.
     */
    public static final Creator<ReceiverInfo> CREATOR = new Creator<ReceiverInfo>() {


        public ReceiverInfo createFromParcel(Parcel in) {
            return new ReceiverInfo(in);
        }

        public ReceiverInfo[] newArray(int size) {
            return new ReceiverInfo[size];
        }
    };

    public ReceiverInfo() {

    }

    private ReceiverInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads must mirror writeToParcel exactly: four strings, then five longs, then the ExpireDate.
     * Swapping two long reads would silently put mBtType's value into mGprsType. The method is
     * public, so an existing instance can also be refilled in place.
     */
    public void readFromParcel(Parcel in) {
        mSn = in.readString();
        mPn = in.readString();
        mRegCode = in.readString();
        mFirmwareVersion = in.readString();
        mRadioType = in.readLong();
        mMachineType = in.readLong();
        mGSensorType = in.readLong();
        mBtType = in.readLong();
        mGprsType = in.readLong();
        // ExpireDate's class loader lets the Parcel locate that class while rebuilding it; a null
        // written by writeParcelable reads back as null.
        mExpireDate = in.readParcelable(ExpireDate.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSn);
        dest.writeString(mPn);
        dest.writeString(mRegCode);
        dest.writeString(mFirmwareVersion);
        dest.writeLong(mRadioType);
        dest.writeLong(mMachineType);
        dest.writeLong(mGSensorType);
        dest.writeLong(mBtType);
        dest.writeLong(mGprsType);
        // Written last to match the read order; flags pass through to ExpireDate's own
        // writeToParcel.
        dest.writeParcelable(mExpireDate, flags);
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getPn() {
        return mPn;
    }

    public void setPn(String pn) {
        mPn = pn;
    }

    public String getRegCode() {
        return mRegCode;
    }

    public void setRegCode(String regCode) {
        mRegCode = regCode;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    public long getRadioType() {
        return mRadioType;
    }

    public void setRadioType(long radioType) {
        mRadioType = radioType;
    }

    public long getMachineType() {
        return mMachineType;
    }

    public void setMachineType(long machineType) {
        mMachineType = machineType;
    }

    public long getGSensorType() {
        return mGSensorType;
    }

    public void setGSensorType(long GSensorType) {
        mGSensorType = GSensorType;
    }

    public long getBtType() {
        return mBtType;
    }

    public void setBtType(long btType) {
        mBtType = btType;
    }

    public long getGprsType() {
        return mGprsType;
    }

    public void setGprsType(long gprsType) {
        mGprsType = gprsType;
    }

    public ExpireDate getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(ExpireDate expireDate) {
        mExpireDate = expireDate;
    }
}
