/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: a position: x latitude, y longitude (radians), z height (m).
 */
package com.velviro.gnss.sdk;

public class CHC_Position3D {
    private double x;
    private double y;
    private double z;

    public CHC_Position3D() {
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
