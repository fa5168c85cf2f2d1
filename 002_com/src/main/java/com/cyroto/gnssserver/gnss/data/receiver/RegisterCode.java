/*
 * Groups the three string parts of a receiver register code and carries them over a Parcel as
 * three strings in the order one, two, three. An instance is either built empty and filled through
 * setters, or filled at once by the three-argument constructor.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The three parts of a receiver register code.
 */
public class RegisterCode implements Parcelable {

    /**
     * There are no defaults: parts stay null until set, and a null part is written and read back
     * as null.
     */
    private String mCodeOne;
    private String mCodeTwo;
    private String mCodeThree;

    public static final Creator<RegisterCode> CREATOR = new Creator<RegisterCode>() {
        @Override
        public RegisterCode createFromParcel(Parcel in) {
            return new RegisterCode(in);
        }

        @Override
        public RegisterCode[] newArray(int size) {
            return new RegisterCode[size];
        }
    };

    public RegisterCode() {
    }

    /**
     * Stores the given strings as passed, nulls included; nothing checks or combines them.
     */
    public RegisterCode(String codeOne, String codeTwo, String codeThree) {
        this.mCodeOne = codeOne;
        this.mCodeTwo = codeTwo;
        this.mCodeThree = codeThree;
    }

    protected RegisterCode(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        // The reads must follow writeToParcel's order. Since all three are strings, swapping two
        // reads would silently exchange parts instead of failing.
        mCodeOne = in.readString();
        mCodeTwo = in.readString();
        mCodeThree = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCodeOne);
        dest.writeString(mCodeTwo);
        dest.writeString(mCodeThree);
    }

    public String getCodeOne() {
        return mCodeOne;
    }

    public void setCodeOne(String codeOne) {
        this.mCodeOne = codeOne;
    }

    public String getCodeTwo() {
        return mCodeTwo;
    }

    public void setCodeTwo(String codeTwo) {
        this.mCodeTwo = codeTwo;
    }

    public String getCodeThree() {
        return mCodeThree;
    }

    public void setCodeThree(String codeThree) {
        this.mCodeThree = codeThree;
    }
}
