/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: geoid grid of RTCM 1023/1024.
 */
package com.velviro.gnss.sdk;

public class CHC_GeoidModelInfo {
    private double originLat;
    private double originLon;
    private double deltaLat;
    private double deltaLon;
    private int rows;
    private int cols;

    public CHC_GeoidModelInfo() {
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double value) {
        originLat = value;
    }

    public double getOriginLon() {
        return originLon;
    }

    public void setOriginLon(double value) {
        originLon = value;
    }

    public double getDeltaLat() {
        return deltaLat;
    }

    public void setDeltaLat(double value) {
        deltaLat = value;
    }

    public double getDeltaLon() {
        return deltaLon;
    }

    public void setDeltaLon(double value) {
        deltaLon = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public int getCols() {
        return cols;
    }

    public void setCols(int value) {
        cols = value;
    }

    public void delete() {
    }
}
