/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: precision of a solution (m).
 */
package com.velviro.gnss.sdk;

public class CHC_Precision {
    private double hpre;
    private double vpre;
    private double xpre;
    private double ypre;
    private double mpre;

    public CHC_Precision() {
    }

    public double getHpre() {
        return hpre;
    }

    public void setHpre(double value) {
        hpre = value;
    }

    public double getVpre() {
        return vpre;
    }

    public void setVpre(double value) {
        vpre = value;
    }

    public double getXpre() {
        return xpre;
    }

    public void setXpre(double value) {
        xpre = value;
    }

    public double getYpre() {
        return ypre;
    }

    public void setYpre(double value) {
        ypre = value;
    }

    public double getMpre() {
        return mpre;
    }

    public void setMpre(double value) {
        mpre = value;
    }

    /**
     * Empty here, whereas the delete of a SWIG proxy frees the native struct it owns.
     */
    public void delete() {
    }
}
