/*
 * Read and write access to an ellipsoid's axis, flatten value and integer type ID.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public interface IProjectGeoCoordSys{
    double getAxis();

    void setAxis(double axis);

    double getFlatten();

    void setFlatten(double flatten);

    int getTypeId();

    void setTypeId(int typeId);
}
