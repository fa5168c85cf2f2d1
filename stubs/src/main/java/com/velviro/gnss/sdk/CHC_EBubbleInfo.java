/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: electronic bubble.
 */
package com.velviro.gnss.sdk;

public class CHC_EBubbleInfo {
    private double angleX;
    private double angleY;
    private int status;

    public CHC_EBubbleInfo() {
    }

    public double getAngleX() {
        return angleX;
    }

    public void setAngleX(double value) {
        angleX = value;
    }

    public double getAngleY() {
        return angleY;
    }

    public void setAngleY(double value) {
        angleY = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    /**
     * Does nothing here; a SWIG-generated delete frees the native object.
     */
    public void delete() {
    }
}
