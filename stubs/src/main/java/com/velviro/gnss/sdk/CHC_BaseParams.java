/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: base station parameters.
 */
package com.velviro.gnss.sdk;

public class CHC_BaseParams {
    private int elevMask;
    private double pdopMask;
    private int baudrate;
    private int port;
    private int diffFormat;
    private boolean autoStart;
    /** A manual base's position: latitude and longitude in radians, height in metres. */
    private CHC_Position3D position = new CHC_Position3D();

    public CHC_BaseParams() {
    }

    public int getElevMask() {
        return elevMask;
    }

    public void setElevMask(int value) {
        elevMask = value;
    }

    public double getPdopMask() {
        return pdopMask;
    }

    public void setPdopMask(double value) {
        pdopMask = value;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int value) {
        baudrate = value;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int value) {
        port = value;
    }

    public int getDiffFormat() {
        return diffFormat;
    }

    public void setDiffFormat(int value) {
        diffFormat = value;
    }

    public boolean getAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean value) {
        autoStart = value;
    }

    public CHC_Position3D getPosition() {
        return position;
    }

    public void setPosition(CHC_Position3D value) {
        position = value;
    }

    /**
     * Does nothing in this stub; a SWIG-generated delete frees the native object behind the
     * wrapper.
     */
    public void delete() {
    }
}
