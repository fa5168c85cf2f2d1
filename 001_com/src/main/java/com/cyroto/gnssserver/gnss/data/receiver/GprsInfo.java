/*
 * Carries a protocol, a server address and a base id, and flattens them into a Parcel in a fixed
 * sequence: protocol ordinal or -1 for null, domain string, port, a 1 or 0 for the domain choice,
 * then the base id. The nested address object is created along with the outer object and is only
 * ever filled in, never swapped.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Receiver network (GPRS) settings: protocol, server address and base id.
 */
public class GprsInfo implements Parcelable {

    /**
     * Server address: a domain or IP, the port, and whether the address is a domain name.
     */
    public static class AddressPort {
        private String mDomain;
        private int mPort;
        private boolean mUseDoMain;

        public String getDomain() {
            return mDomain;
        }

        public void setDomain(String domain) {
            mDomain = domain;
        }

        public int getPort() {
            return mPort;
        }

        public void setPort(int port) {
            mPort = port;
        }

        public boolean isUseDoMain() {
            return mUseDoMain;
        }

        public void setUseDoMain(boolean useDoMain) {
            mUseDoMain = useDoMain;
        }
    }

    private EnumNetworkProtocol mProtocol;
    /**
     * Created eagerly and never replaced, so getAddressPort never returns null; readFromParcel and
     * callers both change it in place through its setters.
     */
    private AddressPort mAddressPort = new AddressPort();
    private String mBaseId;

    public static final Creator<GprsInfo> CREATOR = new Creator<GprsInfo>() {
        @Override
        public GprsInfo createFromParcel(Parcel in) {
            return new GprsInfo(in);
        }

        @Override
        public GprsInfo[] newArray(int size) {
            return new GprsInfo[size];
        }
    };

    public GprsInfo() {
    }

    protected GprsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Writes into the existing AddressPort instead of building a new one, so a reference a caller
     * already holds from getAddressPort sees the new values. Reads must follow writeToParcel's
     * sequence exactly.
     */
    public void readFromParcel(Parcel in) {
        int protocol = in.readInt();
        mProtocol = protocol < 0 ? null : EnumNetworkProtocol.values()[protocol];
        mAddressPort.setDomain(in.readString());
        mAddressPort.setPort(in.readInt());
        // The flag travels as an int; any nonzero value reads as true, matching the 1 that
        // writeToParcel sends.
        mAddressPort.setUseDoMain(in.readInt() != 0);
        mBaseId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProtocol == null ? -1 : mProtocol.ordinal());
        dest.writeString(mAddressPort.getDomain());
        dest.writeInt(mAddressPort.getPort());
        dest.writeInt(mAddressPort.isUseDoMain() ? 1 : 0);
        dest.writeString(mBaseId);
    }

    public EnumNetworkProtocol getProtocol() {
        return mProtocol;
    }

    public void setProtocol(EnumNetworkProtocol protocol) {
        mProtocol = protocol;
    }

    public AddressPort getAddressPort() {
        return mAddressPort;
    }

    public String getBaseId() {
        return mBaseId;
    }

    public void setBaseId(String baseId) {
        mBaseId = baseId;
    }
}
