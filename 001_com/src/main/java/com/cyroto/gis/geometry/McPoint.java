/*
 * Wraps an OGR point as an IPoint, reading and writing its coordinates directly on vertex 0 of the
 * OGR geometry. Equality compares coordinates within an absolute tolerance instead of requiring
 * exact doubles.
 */
package com.cyroto.gis.geometry;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.IPoint;

import org.gdal.ogr.Geometry;
import org.gdal.ogr.ogr;

public class McPoint extends McGeometry implements IPoint {

    McPoint(double x, double y, double z) {
        geometry = new Geometry(ogr.wkbPoint);
        // Index 0 is the point's only vertex.
        geometry.SetPoint(0, x, y, z);
    }

    McPoint(Geometry geometry) {
        this.geometry = geometry;

    }


    @Override
    public double getX() {
        return geometry.GetX();
    }

    @Override
    public double getY() {
        return geometry.GetY();
    }

    @Override
    public double getZ() {
        return geometry.GetZ();
    }


    @Override
    public IPoint setPoint(double x, double y, double z) {
        geometry.SetPoint(0, x, y, z);
        return this;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POINT;
    }


    @Override
    public HError copyFrom(IGeometry source) {
        HError err = HError.NONE;
        if (source instanceof IPoint) {
            // Only coordinates are copied, so source and this stay separate objects. A non-point
            // source gets UNSUPPORTED_GEOMETRY_TYPE and this point is left unchanged.
            setPoint(((IPoint) source).getX(), ((IPoint) source).getY(), ((IPoint) source).getZ());
        } else {
            err = HError.UNSUPPORTED_GEOMETRY_TYPE;
        }

        return err;
    }


    @Override
    public boolean equals(IGeometry source) {

        boolean bFlag = true;


        if(!(source instanceof IPoint)) return false;

        // Absolute tolerance applied to x, y and z in turn. For example, 1.0 against 1.000000005
        // differs by 5e-9 and counts as equal, while 1.00000002 differs by 2e-8 and does not. A
        // NaN coordinate fails the comparison, so the points are unequal.
        double delta = 0.00000001;

        if (!(Math.abs(this.getX() - ((IPoint) source).getX()) < delta)) {
            bFlag = false;
        } else if (!(Math.abs(this.getY() - ((IPoint) source).getY()) < delta)) {
            bFlag = false;
        } else if (!(Math.abs(this.getZ() - ((IPoint) source).getZ()) < delta)) {
            bFlag = false;
        }

        return bFlag;
    }
}
