/*
 * Converts geometries in both directions between the app's IGeometry model and the com.android.gis
 * engine types. makeGeometry dispatches on the app geometry type to the point, line and region
 * builders. convertFrom dispatches on the engine type code to private overloads that rebuild
 * points through GeometryFactory. Only a polygon's exterior ring is passed to the engine, and only
 * part 0 of an engine region is read back. Unsupported types yield null, and the builders and the
 * public convertFrom also return null for null input.
 */
package com.cyroto.mapcloud3.androidgis;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.gis.GeoLine;
import com.android.gis.GeoPoint;
import com.android.gis.GeoRegion;
import com.android.gis.Geometry;
import com.android.gis.Point2D;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILineString;
import com.cyroto.gis.IPoint;
import com.cyroto.gis.IPolygon;
import com.cyroto.gis.geometry.GeometryFactory;
import com.cyroto.gis.geometry.McPoint;

/**
 * Package-private, so only code in the androidgis package calls it.
 */
class AndroidGisGeometryFactory {

    @Nullable
    static GeoPoint makePoint(IPoint point) {
        GeoPoint geoPoint = null;

        if (point != null) {
            geoPoint = new GeoPoint();
            geoPoint.Make(point.getX(), point.getY());
        }
        return geoPoint;
    }

    @Nullable
    static GeoLine makeLine(ILineString lineString) {
        if (lineString == null) {
            return null;
        }

        // An empty line string yields a zero-length array that is still handed to GeoLine.Make.
        Point2D[] ptList = getPoint2Ds(lineString);
        return new GeoLine().Make(ptList);
    }

    @NonNull
    private static Point2D[] getPoint2Ds(ILineString lineString) {
        // The array is sized from getPointsCount, which the loop reads again on each pass, so the
        // line must not change while it is being copied.
        Point2D[] ptList = new Point2D[lineString.getPointsCount()];
        for (int nIdx = 0; nIdx < lineString.getPointsCount(); ++nIdx) {
            IPoint pt = lineString.getPointAt(nIdx);
            ptList[nIdx] = new Point2D(pt.getX(), pt.getY());
        }
        return ptList;
    }

    @Nullable
    static GeoRegion makeRegion(IPolygon polygon) {
        GeoRegion geoRegion = null;

        if (polygon != null) {
            //获取外环
            ILineString exLine = polygon.getExteriorRing();
            // A polygon without an exterior ring gives null rather than an empty region.
            if (exLine != null) {
                Point2D[] ptExRingList = getPoint2Ds(exLine);
                geoRegion = new GeoRegion().Make(ptExRingList);
            }
        }
        return geoRegion;
    }

    @Nullable
    static Geometry makeGeometry(IGeometry geometry) {
        Geometry geo;
        // geometry must be non-null, because its type is read before any check. Point, line string
        // and polygon are mapped; any other type returns null, which createFeature treats as
        // failure.
        switch (geometry.getGeometryType()) {
            case POINT:
                geo = makePoint((IPoint) geometry);
                break;
            case LINE_STRING:
                geo = makeLine((ILineString) geometry);
                break;
            case POLYGON:
                geo = makeRegion((IPolygon) geometry);
                break;
            default:
                geo = null;
                break;
        }
        return geo;
    }

    @Nullable
    static IGeometry convertFrom(Geometry geometry) {
        IGeometry igeo = null;

        if (geometry != null) {
            // 1: 点, 3: 线, 5: 面
            switch (geometry.GetType()) {
                case Geometry.GT_POINT:
                    igeo = convertFrom((GeoPoint) geometry);
                    break;
                case Geometry.GT_LINE:
                    igeo = convertFrom((GeoLine) geometry);
                    break;
                case Geometry.GT_REGION:
                    igeo = convertFrom((GeoRegion) geometry);
                    break;
                default:
                    break;
            }
        }

        return igeo;
    }

    private static IPoint convertFrom(GeoPoint geoPoint) {
        Point2D pt2d = geoPoint.GetPoint();
        return GeometryFactory.makePoint(pt2d.x, pt2d.y);
    }

    private static ILineString convertFrom(GeoLine geoLine) {
        Point2D[] ptS = geoLine.GetPoints();
        // The array is created as McPoint[] but typed IPoint[], so each stored element must be an
        // McPoint at run time or Java throws ArrayStoreException.
        IPoint[] ptT = new McPoint[ptS.length];
        for (int nIdx = 0; nIdx < ptS.length; ++nIdx) {
            ptT[nIdx] = GeometryFactory.makePoint(ptS[nIdx].x, ptS[nIdx].y);
        }

        return GeometryFactory.makeLineString(ptT);
    }

    private static IPolygon convertFrom(GeoRegion geoRegion) {
        // Part 0 of the region is taken as its ring; any further parts are ignored.
        Point2D[] ptS = geoRegion.GetPoints(0);
        IPoint[] ptT = new McPoint[ptS.length];
        for (int nIdx = 0; nIdx < ptS.length; ++nIdx) {
            ptT[nIdx] = GeometryFactory.makePoint(ptS[nIdx].x, ptS[nIdx].y);
        }

        return GeometryFactory.makePolygon(ptT);

    }
}
