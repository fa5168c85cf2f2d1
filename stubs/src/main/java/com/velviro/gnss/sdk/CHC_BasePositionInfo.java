/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: a base position of the base list.
 */
package com.velviro.gnss.sdk;

public class CHC_BasePositionInfo {
    private String name;
    private double x;
    private double y;
    private double z;

    public CHC_BasePositionInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double value) {
        z = value;
    }

    public void delete() {
    }
}
