/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: magnetometer.
 */
package com.velviro.gnss.sdk;

public class CHC_MagnetometerInfo {
    private double heading;
    private int quality;

    public CHC_MagnetometerInfo() {
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double value) {
        heading = value;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }

    public void delete() {
    }
}
