package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Static record parameters.
 */
public class FileRecordInfo implements Parcelable {

    public String name;
    public int sampleFreq;
    public int elevMask;
    public double antHeight;
    public int anteType;
    public EnumFileRecordMethod method;
    public EnumFileRecordSurveyMethod surveyMethod;
    public int duration;
    public int timePeriod;
    public int startHour;
    public int startMinute;
    public boolean startTimeEnable;
    public boolean cycleStorage;
    public boolean memeryStorage;
    public boolean internalMemory;
    public EnumFileRecordTotalMemory totalMemory;
    public EnumFtpServer ftpPushChannel;
    public boolean hcnFmt;
    public boolean rinexFmt;
    public String observer;
    public String agency;
    public String pointName;
    public int pointNameLength;

    public static final Creator<FileRecordInfo> CREATOR = new Creator<FileRecordInfo>() {
        @Override
        public FileRecordInfo createFromParcel(Parcel in) {
            return new FileRecordInfo(in);
        }

        @Override
        public FileRecordInfo[] newArray(int size) {
            return new FileRecordInfo[size];
        }
    };

    public FileRecordInfo() {
    }

    protected FileRecordInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in the order writeToParcel writes them; public so that an out argument of a
     * binder call can refill an existing instance.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        sampleFreq = in.readInt();
        elevMask = in.readInt();
        antHeight = in.readDouble();
        anteType = in.readInt();
        int methodOrdinal = in.readInt();
        method = methodOrdinal < 0 ? null : EnumFileRecordMethod.values()[methodOrdinal];
        int surveyMethodOrdinal = in.readInt();
        surveyMethod = surveyMethodOrdinal < 0 ? null : EnumFileRecordSurveyMethod.values()[surveyMethodOrdinal];
        duration = in.readInt();
        timePeriod = in.readInt();
        startHour = in.readInt();
        startMinute = in.readInt();
        startTimeEnable = in.readInt() != 0;
        cycleStorage = in.readInt() != 0;
        memeryStorage = in.readInt() != 0;
        internalMemory = in.readInt() != 0;
        int totalMemoryOrdinal = in.readInt();
        totalMemory = totalMemoryOrdinal < 0 ? null : EnumFileRecordTotalMemory.values()[totalMemoryOrdinal];
        int ftpPushChannelOrdinal = in.readInt();
        ftpPushChannel = ftpPushChannelOrdinal < 0 ? null : EnumFtpServer.values()[ftpPushChannelOrdinal];
        hcnFmt = in.readInt() != 0;
        rinexFmt = in.readInt() != 0;
        observer = in.readString();
        agency = in.readString();
        pointName = in.readString();
        pointNameLength = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(sampleFreq);
        dest.writeInt(elevMask);
        dest.writeDouble(antHeight);
        dest.writeInt(anteType);
        dest.writeInt(method == null ? -1 : method.ordinal());
        dest.writeInt(surveyMethod == null ? -1 : surveyMethod.ordinal());
        dest.writeInt(duration);
        dest.writeInt(timePeriod);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(startTimeEnable ? 1 : 0);
        dest.writeInt(cycleStorage ? 1 : 0);
        dest.writeInt(memeryStorage ? 1 : 0);
        dest.writeInt(internalMemory ? 1 : 0);
        dest.writeInt(totalMemory == null ? -1 : totalMemory.ordinal());
        dest.writeInt(ftpPushChannel == null ? -1 : ftpPushChannel.ordinal());
        dest.writeInt(hcnFmt ? 1 : 0);
        dest.writeInt(rinexFmt ? 1 : 0);
        dest.writeString(observer);
        dest.writeString(agency);
        dest.writeString(pointName);
        dest.writeInt(pointNameLength);
    }
}
