/*
 * A plain mutable holder behind the IPoint3D interface: each accessor reads or writes its public
 * field directly, so setting a coordinate through the setter or through the field has the same
 * effect.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;

/**
 * A point with public x, y and z.
 */
public class Point3D implements IPoint3D {
    public double x;
    public double y;
    public double z;

    @Override
    public double x() {
        return x;
    }

    @Override
    public void setX(double d) {
        x = d;
    }

    @Override
    public double y() {
        return y;
    }

    @Override
    public void setY(double d) {
        y = d;
    }

    @Override
    public double z() {
        return z;
    }

    @Override
    public void setZ(double d) {
        z = d;
    }
}
