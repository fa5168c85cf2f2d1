/*
 * Holds the receiver's static record settings as public mutable fields and moves them across
 * binder calls as a flat run of strings, ints, one double and enum ordinals. Two private helpers
 * encode each enum as its ordinal, with -1 for null, and decode it by indexing values(). This
 * keeps reading and writing symmetric field by field. The two TextField objects are created with
 * each instance and refilled in place when a parcel is read.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Static record parameters of the receiver.
 */
public class FileRecordInfo implements Parcelable {

    /** A text field of the record header and its length. */
    public static class TextField {
        /**
         * Starts as an empty string rather than null; a parcel read still replaces it with null if
         * null was written.
         */
        public String data = "";
        public int length;
    }

    public String name;
    public EnumDataFrequency sampleFreq;
    public int elevMask;
    public double antHeight;
    public String anteType;
    public EnumFileRecordMethod method;
    public EnumFileRecordSurveyMethod surveyMethod;
    public int duration;
    public EnumRecordTimeLenght timePeriod;
    public int startHour;
    public int startMinute;
    public boolean startTimeEnable;
    public boolean cycleStorage;
    public int memeryStorage;
    public boolean internalMemory;
    public EnumFileRecordTotalMemory totalMemory;
    public EnumFtpServer ftpPushChannel;
    public boolean hcnFmt;
    public int rinexFmt;
    /**
     * These are allocated with each instance because readFromParcel writes into them rather than
     * replacing them, so they must be non-null whenever a parcel is read or written.
     */
    public TextField observer = new TextField();
    public TextField agency = new TextField();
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
     * Decodes an enum written by write: -1 gives null, and any other int indexes the given
     * values() array, so 1 read with EnumFileRecordMethod.values() gives
     * FILE_RECORD_METHOD_MANUAL.
     */
    private static <E extends Enum<E>> E read(Parcel in, E[] values) {
        int i = in.readInt();
        return i < 0 ? null : values[i];
    }

    /**
     * Sends the ordinal rather than getValue(); for the record-method, survey-method, total-memory
     * and FTP enums the two match, since their codes run 0, 1, 2 in declaration order.
     */
    private static void write(Parcel dest, Enum<?> e) {
        dest.writeInt(e == null ? -1 : e.ordinal());
    }

    public void readFromParcel(Parcel in) {
        name = in.readString();
        sampleFreq = read(in, EnumDataFrequency.values());
        elevMask = in.readInt();
        antHeight = in.readDouble();
        anteType = in.readString();
        method = read(in, EnumFileRecordMethod.values());
        surveyMethod = read(in, EnumFileRecordSurveyMethod.values());
        duration = in.readInt();
        timePeriod = read(in, EnumRecordTimeLenght.values());
        startHour = in.readInt();
        startMinute = in.readInt();
        startTimeEnable = in.readInt() != 0;
        cycleStorage = in.readInt() != 0;
        memeryStorage = in.readInt();
        internalMemory = in.readInt() != 0;
        totalMemory = read(in, EnumFileRecordTotalMemory.values());
        ftpPushChannel = read(in, EnumFtpServer.values());
        hcnFmt = in.readInt() != 0;
        rinexFmt = in.readInt();
        observer.data = in.readString();
        observer.length = in.readInt();
        agency.data = in.readString();
        agency.length = in.readInt();
        pointName = in.readString();
        pointNameLength = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format that readFromParcel reads back; each text field goes
        // as its string and then its length, and inserting or moving a field shifts every value
        // after it.
        dest.writeString(name);
        write(dest, sampleFreq);
        dest.writeInt(elevMask);
        dest.writeDouble(antHeight);
        dest.writeString(anteType);
        write(dest, method);
        write(dest, surveyMethod);
        dest.writeInt(duration);
        write(dest, timePeriod);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(startTimeEnable ? 1 : 0);
        dest.writeInt(cycleStorage ? 1 : 0);
        dest.writeInt(memeryStorage);
        dest.writeInt(internalMemory ? 1 : 0);
        write(dest, totalMemory);
        write(dest, ftpPushChannel);
        dest.writeInt(hcnFmt ? 1 : 0);
        dest.writeInt(rinexFmt);
        dest.writeString(observer.data);
        dest.writeInt(observer.length);
        dest.writeString(agency.data);
        dest.writeInt(agency.length);
        dest.writeString(pointName);
        dest.writeInt(pointNameLength);
    }
}
