/*
 * Builds points, line strings and polygons as OGR-backed McGeometry objects, and wraps existing
 * OGR geometries in the matching class. The overloads chain together: a 2D point delegates with z
 * = 0, a point array becomes an open line string or a closed ring, and a ring array builds the
 * exterior first and then adds the holes. The polygon builders return null instead of an error
 * code when input is missing or a ring is rejected.
 */
package com.cyroto.gis.geometry;

import com.cyroto.gis.HError;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILineString;
import com.cyroto.gis.IPoint;
import com.cyroto.gis.IPolygon;

import org.gdal.ogr.Geometry;
import org.gdal.ogr.ogr;

public class GeometryFactory {

    /**
     * 创建点
     *
     * @param x
     * @param y
     * @param z
     * @return 点
     */
    public static IPoint makePoint(double x, double y, double z) {
        return new McPoint(x, y, z);
    }

    /**
     * 创建点
     *
     * @param x
     * @param y
     * @return 点
     */
    public static IPoint makePoint(double x, double y) {
        return makePoint(x, y, 0.0);
    }

    /**
     * 创建线
     *
     * @param pointList 点集合
     * @return 线
     */
    public static ILineString makeLineString(IPoint[] pointList, boolean closed) {
        // When closed is true the line is an OGR linear ring, the type polygons take as rings.
        // Points are appended in array order.
        ILineString lineString = new McLineString(closed);
        for (IPoint p : pointList) {
            lineString.addPoint(p);
        }
        return lineString;
    }

    /**
     * 创建线
     *
     * @param pointList 点集合
     * @return 线
     */
    public static ILineString makeLineString(IPoint[] pointList) {
        return makeLineString(pointList, false);
    }

    /**
     * 创建多边形
     *
     * @param pointList 点集合
     * @return 多边形
     */
    public static IPolygon makePolygon(IPoint[] pointList) {
        // The points form a linear ring that becomes the polygon's only, exterior ring.
        return makePolygon(makeLineString(pointList, true));
    }

    /**
     * 创建多边形
     *
     * @param exteriorRing
     * @return 多边形
     */
    public static IPolygon makePolygon(ILineString exteriorRing) {
        IPolygon polygon = null;
        if (exteriorRing == null) {
            polygon = null;
        } else {
            polygon = new McPolygon();
            // addRing clones the ring, so later changes to exteriorRing do not reach the polygon.
            // A rejected ring turns the result into null.
            HError error = polygon.addRing(exteriorRing);
            if (HError.NONE != error) {
                polygon = null;
            }
        }
        return polygon;
    }

    /**
     * @param ringList ringList[0]为外部环， ringList[1-n]为内部环
     * @return 多边形
     */
    public static IPolygon makePolygon(ILineString[] ringList) {
        IPolygon polygon = null;
        if (ringList == null || ringList.length == 0) {
            polygon = null;
        } else {
            // For three rings, ringList[0] becomes the exterior and ringList[1] and ringList[2]
            // become holes. If any addRing fails, the partial polygon is dropped and null is
            // returned.
            polygon = makePolygon(ringList[0]);

            if (polygon != null) {
                for (int i = 1; i < ringList.length; i++) {
                    HError error = polygon.addRing(ringList[i]);
                    if (HError.NONE != error) {
                        polygon = null;
                        break;
                    }
                }
            }
        }
        return polygon;
    }

    /**
     * 通过OGR空间信息创建一个geometry
     *
     * @param ogrGeometry geometry指针
     * @return geometry
     */
    public static IGeometry makeFromOgr(Geometry ogrGeometry) {
        McGeometry geometry = null;
        // Flattening lets a 3D point match wkbPoint. Multipolygons are wrapped as McPolygon, and
        // every other type, including multilines and collections, is wrapped as McLineString. The
        // OGR object is wrapped rather than copied.
        int ogrType = ogr.GT_Flatten(ogrGeometry.GetGeometryType());
        switch (ogrType) {
            case ogr.wkbPoint:
                geometry = new McPoint(ogrGeometry);
                break;
            case ogr.wkbMultiPoint:
                // An IPoint holds one vertex: the multipoint's first member point.
                geometry = new McPoint(ogrGeometry.GetGeometryRef(0));
                break;

            case ogr.wkbPolygon:
            case ogr.wkbMultiPolygon:
                geometry = new McPolygon(ogrGeometry);
                break;

            default:
                geometry = new McLineString(ogrGeometry);
                break;
        }
        return geometry;
    }
}
