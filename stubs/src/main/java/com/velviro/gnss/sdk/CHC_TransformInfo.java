/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: datum transformation of RTCM 1021/1022.
 */
package com.velviro.gnss.sdk;

/**
 * Holds seven double transformation parameters, all zero until set; delete() has an empty body, so
 * nothing is released.
 */
public class CHC_TransformInfo {
    private double dx;
    private double dy;
    private double dz;
    private double r1;
    private double r2;
    private double r3;
    private double ds;

    public CHC_TransformInfo() {
    }

    public double getDx() {
        return dx;
    }

    public void setDx(double value) {
        dx = value;
    }

    public double getDy() {
        return dy;
    }

    public void setDy(double value) {
        dy = value;
    }

    public double getDz() {
        return dz;
    }

    public void setDz(double value) {
        dz = value;
    }

    public double getR1() {
        return r1;
    }

    public void setR1(double value) {
        r1 = value;
    }

    public double getR2() {
        return r2;
    }

    public void setR2(double value) {
        r2 = value;
    }

    public double getR3() {
        return r3;
    }

    public void setR3(double value) {
        r3 = value;
    }

    public double getDs() {
        return ds;
    }

    public void setDs(double value) {
        ds = value;
    }

    public void delete() {
    }
}
