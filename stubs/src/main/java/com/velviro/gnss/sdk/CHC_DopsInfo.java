/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: dilutions of precision.
 */
package com.velviro.gnss.sdk;

public class CHC_DopsInfo {
    private double PDop;
    private double HDop;
    private double VDop;
    private double TDop;
    private double GDop;

    public CHC_DopsInfo() {
    }

    public double getPDop() {
        return PDop;
    }

    public void setPDop(double value) {
        PDop = value;
    }

    public double getHDop() {
        return HDop;
    }

    public void setHDop(double value) {
        HDop = value;
    }

    public double getVDop() {
        return VDop;
    }

    public void setVDop(double value) {
        VDop = value;
    }

    public double getTDop() {
        return TDop;
    }

    public void setTDop(double value) {
        TDop = value;
    }

    public double getGDop() {
        return GDop;
    }

    public void setGDop(double value) {
        GDop = value;
    }

    /**
     * Does nothing in this stub; a SWIG-generated delete frees the native object.
     */
    public void delete() {
    }
}
