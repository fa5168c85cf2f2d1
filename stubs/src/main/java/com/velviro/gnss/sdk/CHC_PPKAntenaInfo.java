/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: PPK antenna.
 */
package com.velviro.gnss.sdk;

public class CHC_PPKAntenaInfo {
    private double height;

    public CHC_PPKAntenaInfo() {
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

    public void delete() {
    }
}
