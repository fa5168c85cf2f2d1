/*
 * Mutable three-coordinate point with a getter and a setter for each axis.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public interface IPoint3D {

    double x();

    void setX(double d);

    double y();

    void setY(double d);

    double z();

    void setZ(double d);
}
