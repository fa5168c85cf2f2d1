/*
 * Wraps an OGR line string or linear ring as an ILineString, reading and writing vertices by index
 * on the OGR geometry. getPointAt returns a new McPoint copy, so changing that point does not
 * change the line. setPointAt and addPoint write into the OGR geometry and return this so calls
 * can be chained.
 */
package com.cyroto.gis.geometry;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.ICurve;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILineString;
import com.cyroto.gis.IPoint;

import org.gdal.ogr.Geometry;
import org.gdal.ogr.ogr;

public class McLineString extends McGeometry implements ILineString {

    McLineString() {
        geometry = new Geometry(ogr.wkbLineString);
    }


    /**
     * The flag chooses between a linear ring, the type a polygon accepts as a ring, and a plain
     * line string.
     */
    McLineString(boolean bClosed) {
        if (bClosed) {
            geometry = new Geometry(ogr.wkbLinearRing);
        } else {
            geometry = new Geometry(ogr.wkbLineString);
        }

    }

    /**
     * Wraps the given geometry without copying it. GeometryFactory and McPolygon use this for
     * existing OGR geometries, including a polygon's rings, so edits reach the owning geometry.
     */
    McLineString(Geometry geometry) {
        this.geometry = geometry;
    }


    @Override
    public double getLength() {
        return geometry.Length();
    }

    @Override
    public double getArea() {
        return geometry.GetArea();
    }

    @Override
    public int getPointsCount() {
        return geometry.GetPointCount();
    }

    @Override
    public IPoint getStartPoint() {
        return getPointAt(0);
    }

    @Override
    public IPoint getEndPoint() {
        return getPointAt(getPointsCount() - 1);
    }

    @Override
    public IPoint getPointAt(int index) {
        // GetPoint fills x, y, z in that order, with z 0 for a 2D geometry.
        double point[] = new double[3];
        geometry.GetPoint(index, point);
        return new McPoint(point[0], point[1], point[2]);
    }


    @Override
    public boolean isClosed()
    {
        return false;
    }

    @Override
    public ICurve setPointAt(int index, IPoint wbkPoint) {
        geometry.SetPoint(index, wbkPoint.getX(), wbkPoint.getY(), wbkPoint.getZ());
        return this;
    }

    @Override
    public ICurve addPoint(IPoint wbkPoint) {
        // A z value is always passed, even 0 from a 2D point, which gives the OGR geometry three
        // coordinate dimensions.
        geometry.AddPoint(wbkPoint.getX(), wbkPoint.getY(), wbkPoint.getZ());
        return this;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.LINE_STRING;
    }


    @Override
    public HError copyFrom(IGeometry source) {
        return null;
    }


    @Override
    public boolean equals(IGeometry source) {
        // Vertex counts must match, and then each vertex is compared with McPoint's tolerance. For
        // example, (0,0),(1,1) equals (0,0),(1,1.000000001) because 1e-9 < 1e-8. Any
        // non-line-string is unequal. This overloads equals for IGeometry and does not override
        // Object.equals.
        boolean ret = true;

        if (source instanceof ILineString) {

            if (((ILineString) source).getPointsCount() != this.getPointsCount()) {
                ret = false;
            } else {
                for (int i = 0; i < this.getPointsCount(); i++) {
                    if (!this.getPointAt(i).equals(
                            ((ILineString) source).getPointAt(i))) {
                        ret = false;
                        break;
                    }
                }
            }

        } else {
            ret = false;
        }
        return ret;
    }
}
