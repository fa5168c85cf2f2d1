package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Expiry date of the receiver licence; expire is true once it has run out.
 */
public class ExpireDate implements Parcelable {

    private long mYear;
    private long mMonth;
    private long mDay;
    private boolean mExpire;

    public static final Creator<ExpireDate> CREATOR = new Creator<ExpireDate>() {
        @Override
        public ExpireDate createFromParcel(Parcel in) {
            return new ExpireDate(in);
        }

        @Override
        public ExpireDate[] newArray(int size) {
            return new ExpireDate[size];
        }
    };

    public ExpireDate() {
    }

    protected ExpireDate(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        mYear = in.readLong();
        mMonth = in.readLong();
        mDay = in.readLong();
        mExpire = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mYear);
        dest.writeLong(mMonth);
        dest.writeLong(mDay);
        dest.writeInt(mExpire ? 1 : 0);
    }

    public long getYear() {
        return mYear;
    }

    public void setYear(long year) {
        this.mYear = year;
    }

    public long getMonth() {
        return mMonth;
    }

    public void setMonth(long month) {
        this.mMonth = month;
    }

    public long getDay() {
        return mDay;
    }

    public void setDay(long day) {
        this.mDay = day;
    }

    public boolean getExpire() {
        return mExpire;
    }

    public void setExpire(boolean expire) {
        this.mExpire = expire;
    }
}
