package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra "CONNECT" of the COMMAND broadcast: connect a receiver (action 1) or disconnect
 * (action 0), with the product, link type (ConnectionType value), Bluetooth name and, for the demo, the
 * position to simulate (radians, metres).
 */
public class DeviceConnectionArgs implements Parcelable {

    private int mAction;
    private String mProductName;
    private int mConnectionType;
    private String mBluetoothName;
    private double mB;
    private double mL;
    private double mH;

    public static final Creator<DeviceConnectionArgs> CREATOR = new Creator<DeviceConnectionArgs>() {
        @Override
        public DeviceConnectionArgs createFromParcel(Parcel in) {
            return new DeviceConnectionArgs(in);
        }

        @Override
        public DeviceConnectionArgs[] newArray(int size) {
            return new DeviceConnectionArgs[size];
        }
    };

    public DeviceConnectionArgs() {
    }

    protected DeviceConnectionArgs(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mAction = in.readInt();
        mProductName = in.readString();
        mConnectionType = in.readInt();
        mBluetoothName = in.readString();
        mB = in.readDouble();
        mL = in.readDouble();
        mH = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAction);
        dest.writeString(mProductName);
        dest.writeInt(mConnectionType);
        dest.writeString(mBluetoothName);
        dest.writeDouble(mB);
        dest.writeDouble(mL);
        dest.writeDouble(mH);
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public int getConnectionType() {
        return mConnectionType;
    }

    public void setConnectionType(int connectionType) {
        this.mConnectionType = connectionType;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.mBluetoothName = bluetoothName;
    }

    public double getB() {
        return mB;
    }

    public void setB(double b) {
        this.mB = b;
    }

    public double getL() {
        return mL;
    }

    public void setL(double l) {
        this.mL = l;
    }

    public double getH() {
        return mH;
    }

    public void setH(double h) {
        this.mH = h;
    }
}
