/*
 * Describes one receiver model and how to reach it (connection type, port, baud rate, Wi-Fi port,
 * BLE UUID and several int flags) and carries it between processes as a Parcelable. writeToParcel
 * and readFromParcel walk the same sixteen fields in the same order. The two enums travel as
 * ordinals, with -1 for null, so both sides must share the enum declarations. The remaining
 * members are plain getters and setters with no checks.
 */
package com.cyroto.gnssserver.gnss.data.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiver model the app can connect to (from the device list file).
 */
public class DeviceInfo implements Parcelable {

    private String mProductionName;
    private String mNameplate;
    private String mManufacturerId;
    private int mConnType;
    /**
     * Parcelled as its ordinal, or as -1 when null.
     */
    private EnumOemType mEnumOemType;
    private int mSupportPort;
    private String mPort;
    private int mBaudrate;
    private int mWifiPort;
    private int mGstEnable;
    private int mUseName;
    private int mIsReceiver;
    private int mIsPhone;
    private int mIsBle;
    private String mBleUuid;
    /** The device list's own defaults for external receivers set none: they are peripherals. */
    private EnumDeviceProtocol mDevProtocol = EnumDeviceProtocol.PERIPHERAL;

    /**
     * Binder rebuilds instances through CREATOR, which delegates to the Parcel constructor and so
     * to readFromParcel.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Leaves every field at its Java default except mDevProtocol, which starts as PERIPHERAL.
     */
    public DeviceInfo() {
    }

    /**
     * Sets only the product name; every other field keeps its default, including mDevProtocol as
     * PERIPHERAL.
     */
    public DeviceInfo(String productionName) {
        this.mProductionName = productionName;
    }

    protected DeviceInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mProductionName = in.readString();
        mNameplate = in.readString();
        mManufacturerId = in.readString();
        mConnType = in.readInt();
        // Ordinals rather than names cross the parcel, so reordering EnumOemType's constants
        // changes which constant a sent number maps to on the other side.
        int enumOemTypeOrdinal = in.readInt();
        // -1 marks null; any other number indexes values() directly, so a number at or past the
        // constant count throws ArrayIndexOutOfBoundsException.
        mEnumOemType = enumOemTypeOrdinal < 0 ? null : EnumOemType.values()[enumOemTypeOrdinal];
        mSupportPort = in.readInt();
        mPort = in.readString();
        mBaudrate = in.readInt();
        mWifiPort = in.readInt();
        mGstEnable = in.readInt();
        mUseName = in.readInt();
        mIsReceiver = in.readInt();
        mIsPhone = in.readInt();
        mIsBle = in.readInt();
        mBleUuid = in.readString();
        int devProtocolOrdinal = in.readInt();
        // A parcel carrying -1 here leaves mDevProtocol null, even though a new instance starts at
        // PERIPHERAL.
        mDevProtocol = devProtocolOrdinal < 0 ? null : EnumDeviceProtocol.values()[devProtocolOrdinal];
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match readFromParcel one for one: three strings, connType,
        // the OEM ordinal, supportPort, port, seven ints from baudrate to isBle, bleUuid, then the
        // protocol ordinal. A field added to one method but not the other shifts every later read.
        dest.writeString(mProductionName);
        dest.writeString(mNameplate);
        dest.writeString(mManufacturerId);
        dest.writeInt(mConnType);
        // Null is written as -1 so that readFromParcel can tell it apart from ordinal 0.
        dest.writeInt(mEnumOemType == null ? -1 : mEnumOemType.ordinal());
        dest.writeInt(mSupportPort);
        dest.writeString(mPort);
        dest.writeInt(mBaudrate);
        dest.writeInt(mWifiPort);
        dest.writeInt(mGstEnable);
        dest.writeInt(mUseName);
        dest.writeInt(mIsReceiver);
        dest.writeInt(mIsPhone);
        dest.writeInt(mIsBle);
        dest.writeString(mBleUuid);
        dest.writeInt(mDevProtocol == null ? -1 : mDevProtocol.ordinal());
    }

    public String getProductionName() {
        return mProductionName;
    }

    public void setProductionName(String productionName) {
        this.mProductionName = productionName;
    }

    public String getNameplate() {
        return mNameplate;
    }

    public void setNameplate(String nameplate) {
        this.mNameplate = nameplate;
    }

    public String getManufacturerId() {
        return mManufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.mManufacturerId = manufacturerId;
    }

    public int getConnType() {
        return mConnType;
    }

    public void setConnType(int connType) {
        this.mConnType = connType;
    }

    public EnumOemType getEnumOemType() {
        return mEnumOemType;
    }

    /**
     * null is accepted and parcels as -1.
     */
    public void setEnumOemType(EnumOemType enumOemType) {
        this.mEnumOemType = enumOemType;
    }

    public int getSupportPort() {
        return mSupportPort;
    }

    public void setSupportPort(int supportPort) {
        this.mSupportPort = supportPort;
    }

    public String getPort() {
        return mPort;
    }

    public void setPort(String port) {
        this.mPort = port;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        this.mBaudrate = baudrate;
    }

    public int getWifiPort() {
        return mWifiPort;
    }

    public void setWifiPort(int wifiPort) {
        this.mWifiPort = wifiPort;
    }

    public int getGstEnable() {
        return mGstEnable;
    }

    public void setGstEnable(int gstEnable) {
        this.mGstEnable = gstEnable;
    }

    public int getUseName() {
        return mUseName;
    }

    public void setUseName(int useName) {
        this.mUseName = useName;
    }

    public int getIsReceiver() {
        return mIsReceiver;
    }

    public void setIsReceiver(int isReceiver) {
        this.mIsReceiver = isReceiver;
    }

    public int getIsPhone() {
        return mIsPhone;
    }

    public void setIsPhone(int isPhone) {
        this.mIsPhone = isPhone;
    }

    public int getIsBle() {
        return mIsBle;
    }

    public void setIsBle(int isBle) {
        this.mIsBle = isBle;
    }

    public String getBleUuid() {
        return mBleUuid;
    }

    public void setBleUuid(String bleUuid) {
        this.mBleUuid = bleUuid;
    }

    public EnumDeviceProtocol getDevProtocol() {
        return mDevProtocol;
    }

    /**
     * Setting null replaces the PERIPHERAL default; it parcels as -1 and reads back as null.
     */
    public void setDevProtocol(EnumDeviceProtocol devProtocol) {
        this.mDevProtocol = devProtocol;
    }
}
