/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: static record parameters.
 */
package com.velviro.gnss.sdk;

public class CHC_FileRecordInfo {
    private String name;
    private int sampleFreq;
    private int elevMask;
    private double antHeight;
    private String anteType;
    private int method;
    private int surveyMethod;
    private int duration;
    private int timePeriod;
    private int startHour;
    private int startMinute;
    private boolean startTimeEnable;
    private boolean cycleStorage;
    private int memeryStorage;
    private boolean internalMemory;
    private int totalMemory;
    private int ftpPushChannel;
    private boolean hcnFmt;
    private int rinexFmt;
    private String observer;
    private String agency;
    private String pointName;
    private int pointNameLength;

    public CHC_FileRecordInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public int getSampleFreq() {
        return sampleFreq;
    }

    public void setSampleFreq(int value) {
        sampleFreq = value;
    }

    public int getElevMask() {
        return elevMask;
    }

    public void setElevMask(int value) {
        elevMask = value;
    }

    public double getAntHeight() {
        return antHeight;
    }

    public void setAntHeight(double value) {
        antHeight = value;
    }

    public String getAnteType() {
        return anteType;
    }

    public void setAnteType(String value) {
        anteType = value;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int value) {
        method = value;
    }

    public int getSurveyMethod() {
        return surveyMethod;
    }

    public void setSurveyMethod(int value) {
        surveyMethod = value;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        duration = value;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(int value) {
        timePeriod = value;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int value) {
        startHour = value;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int value) {
        startMinute = value;
    }

    public boolean getStartTimeEnable() {
        return startTimeEnable;
    }

    public void setStartTimeEnable(boolean value) {
        startTimeEnable = value;
    }

    public boolean getCycleStorage() {
        return cycleStorage;
    }

    public void setCycleStorage(boolean value) {
        cycleStorage = value;
    }

    public int getMemeryStorage() {
        return memeryStorage;
    }

    public void setMemeryStorage(int value) {
        memeryStorage = value;
    }

    public boolean getInternalMemory() {
        return internalMemory;
    }

    public void setInternalMemory(boolean value) {
        internalMemory = value;
    }

    public int getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(int value) {
        totalMemory = value;
    }

    public int getFtpPushChannel() {
        return ftpPushChannel;
    }

    public void setFtpPushChannel(int value) {
        ftpPushChannel = value;
    }

    public boolean getHcnFmt() {
        return hcnFmt;
    }

    public void setHcnFmt(boolean value) {
        hcnFmt = value;
    }

    public int getRinexFmt() {
        return rinexFmt;
    }

    public void setRinexFmt(int value) {
        rinexFmt = value;
    }

    public String getObserver() {
        return observer;
    }

    public void setObserver(String value) {
        observer = value;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String value) {
        agency = value;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String value) {
        pointName = value;
    }

    public int getPointNameLength() {
        return pointNameLength;
    }

    public void setPointNameLength(int value) {
        pointNameLength = value;
    }

    /**
     * Does nothing in this stub, so the fields stay readable afterwards; a SWIG-generated delete
     * frees the native object and drops its pointer.
     */
    public void delete() {
    }
}
