package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Electronic bubble calibration: the sensor to calibrate and how many days it holds.
 */
public class EbubbleCalibration implements Parcelable {

    private EnumGsensorCalibrateType mType;
    private int mEffectDays;

    public static final Creator<EbubbleCalibration> CREATOR = new Creator<EbubbleCalibration>() {
        @Override
        public EbubbleCalibration createFromParcel(Parcel in) {
            return new EbubbleCalibration(in);
        }

        @Override
        public EbubbleCalibration[] newArray(int size) {
            return new EbubbleCalibration[size];
        }
    };

    public EbubbleCalibration() {
    }

    public EbubbleCalibration(EnumGsensorCalibrateType type, int effectDays) {
        this.mType = type;
        this.mEffectDays = effectDays;
    }

    protected EbubbleCalibration(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        int typeOrdinal = in.readInt();
        mType = typeOrdinal < 0 ? null : EnumGsensorCalibrateType.values()[typeOrdinal];
        mEffectDays = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeInt(mEffectDays);
    }

    public EnumGsensorCalibrateType getType() {
        return mType;
    }

    public void setType(EnumGsensorCalibrateType type) {
        this.mType = type;
    }

    public int getEffectDays() {
        return mEffectDays;
    }

    public void setEffectDays(int effectDays) {
        this.mEffectDays = effectDays;
    }
}
