package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Modem dial parameters: APN, number, user and password.
 */
public class ModemDialParams implements Parcelable {

    public String strApn;
    public String strDialNum;
    public String strDialName;
    public String strDialPswd;

    public static final Creator<ModemDialParams> CREATOR = new Creator<ModemDialParams>() {
        @Override
        public ModemDialParams createFromParcel(Parcel in) {
            return new ModemDialParams(in);
        }

        @Override
        public ModemDialParams[] newArray(int size) {
            return new ModemDialParams[size];
        }
    };

    public ModemDialParams() {
    }

    protected ModemDialParams(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        strApn = in.readString();
        strDialNum = in.readString();
        strDialName = in.readString();
        strDialPswd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strApn);
        dest.writeString(strDialNum);
        dest.writeString(strDialName);
        dest.writeString(strDialPswd);
    }
}
