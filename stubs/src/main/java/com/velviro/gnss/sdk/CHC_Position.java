/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: a solution.
 */
package com.velviro.gnss.sdk;

public class CHC_Position {
    private CHC_SatellitePosition pos = new CHC_SatellitePosition();
    private CHC_Precision precision = new CHC_Precision();
    private double diffAge;
    private CHC_Time time = new CHC_Time();
    private int gpsWeek;
    private int gpsSec;

    public CHC_Position() {
    }

    public CHC_SatellitePosition getPos() {
        return pos;
    }

    public void setPos(CHC_SatellitePosition value) {
        pos = value;
    }

    public CHC_Precision getPrecision() {
        return precision;
    }

    public void setPrecision(CHC_Precision value) {
        precision = value;
    }

    public double getDiffAge() {
        return diffAge;
    }

    public void setDiffAge(double value) {
        diffAge = value;
    }

    public CHC_Time getTime() {
        return time;
    }

    public void setTime(CHC_Time value) {
        time = value;
    }

    public int getGpsWeek() {
        return gpsWeek;
    }

    public void setGpsWeek(int value) {
        gpsWeek = value;
    }

    public int getGpsSec() {
        return gpsSec;
    }

    public void setGpsSec(int value) {
        gpsSec = value;
    }

    /**
     * Empty here, whereas the delete of a SWIG proxy frees the native struct that the object owns.
     */
    public void delete() {
    }
}
