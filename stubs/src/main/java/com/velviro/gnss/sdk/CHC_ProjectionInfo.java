/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: projection of RTCM 1025-1027.
 */
package com.velviro.gnss.sdk;

/**
 * Has only the RTCM 1025 fields, so the standard parallels of 1026 and the azimuth and skew angle
 * of 1027 have no field here.
 */
public class CHC_ProjectionInfo {
    private int projectionType;
    private double latOrigin;
    private double lonOrigin;
    private double scale;
    private double falseEasting;
    private double falseNorthing;

    public CHC_ProjectionInfo() {
    }

    public int getProjectionType() {
        return projectionType;
    }

    public void setProjectionType(int value) {
        projectionType = value;
    }

    public double getLatOrigin() {
        return latOrigin;
    }

    public void setLatOrigin(double value) {
        latOrigin = value;
    }

    public double getLonOrigin() {
        return lonOrigin;
    }

    public void setLonOrigin(double value) {
        lonOrigin = value;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double value) {
        scale = value;
    }

    public double getFalseEasting() {
        return falseEasting;
    }

    public void setFalseEasting(double value) {
        falseEasting = value;
    }

    public double getFalseNorthing() {
        return falseNorthing;
    }

    public void setFalseNorthing(double value) {
        falseNorthing = value;
    }

    public void delete() {
    }
}
