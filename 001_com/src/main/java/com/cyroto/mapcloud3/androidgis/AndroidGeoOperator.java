/*
 * Converts between lists of GNSS fixes, which hold planar east/north values, and the app's point,
 * line and polygon geometries, and measures length, perimeter and area through the Android GIS
 * engine. Measurements first turn an IGeometry into an engine Geometry via
 * AndroidGisGeometryFactory. When the coordinate system is latitude/longitude, a PrjCoordSys is
 * passed to GetLength/GetArea; otherwise planar measurement is used. The overloads without a
 * coordinate system, the calc methods and the move methods all read the shared coordinate
 * translator from the CoordinatesManager singleton. moveGeometry shifts fixes in place and then
 * recomputes their WGS84 longitude, latitude and altitude through that translator.
 */
package com.cyroto.mapcloud3.androidgis;

import android.support.annotation.Nullable;

import com.android.gis.GeoPoint;
import com.android.gis.Geometry;
import com.android.gis.PrjCoordSys;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.ILineString;
import com.cyroto.gis.IPoint;
import com.cyroto.gis.IPolygon;
import com.cyroto.gis.geometry.GeometryFactory;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.workspace.FeatureHelper;

import java.util.ArrayList;
import java.util.List;

public class AndroidGeoOperator {

    /**
     * Returns null for a null or empty list, or for any type other than the three handled. POINT
     * uses only the first fix, so three fixes give a point at the first fix's east/north.
     * LINE_STRING and POLYGON pass every fix in list order, and the polygon ring is not closed
     * here.
     */
    @Nullable
    public static IGeometry makeGeometry(List<GnssInfo> ptList, GeometryType type) {
        IGeometry geometry = null;
        if (ptList != null && ptList.size() != 0) {
            switch (type) {
                case POINT:
                    geometry = convert2Point(ptList.size() > 0 ? ptList.get(0) : null);
                    break;
                case LINE_STRING:
                    geometry = GeometryFactory.makeLineString(convert2PointsArray(ptList));
                    break;
                case POLYGON:
                    geometry = GeometryFactory.makePolygon(convert2PointsArray(ptList));
                    break;
                default:
                    break;
            }
        }
        return geometry;
    }

    /**
     * Builds one point per fix in the same order; a null entry becomes a point at (0, 0) through
     * convert2Point.
     */
    private static IPoint[] convert2PointsArray(List<GnssInfo> ptList) {

        int size = ptList.size();
        IPoint[] line = new IPoint[size];
        for (int i = 0; i < size; i++) {
            line[i] = convert2Point(ptList.get(i));
        }
        return line;
    }

    /**
     * Maps east to x and north to y; a null fix yields the origin instead of failing.
     */
    private static IPoint convert2Point(GnssInfo info) {
        return info != null
                ? GeometryFactory.makePoint(info.east, info.north)
                : GeometryFactory.makePoint(0.0, 0.0);
    }

    /**
     * coordinateSystem is cast to PrjCoordSys only on the latitude/longitude branch, so it must be
     * one there and is ignored otherwise. Returns 0.0 when the geometry cannot be converted to an
     * engine geometry.
     */
    public static double getGeoLength(IGeometry geometry, boolean isLatitudeLongitude, Object coordinateSystem) {
        double dLength = 0.0;
        Geometry geo = AndroidGisGeometryFactory.makeGeometry(geometry);
        if (geo != null) {
            if (isLatitudeLongitude) {
                dLength = geo.GetLength(((PrjCoordSys) coordinateSystem));
            } else {
                dLength = geo.GetLength();
            }
        }
        return dLength;
    }

    /**
     * Takes the latitude/longitude decision and the projection from the app's coordinate
     * translator; with no translator it falls back to planar length.
     */
    public static double getGeoLength(IGeometry geometry) {
        boolean isLatitudeLongitude = false;
        ICoordinateSystem coordinateSystem = CoordinatesManager_.getInstance_(MapCloudApplication_
                .getInstance().getApplicationContext()).coordTranslator;
        if (coordinateSystem != null) {
            isLatitudeLongitude = coordinateSystem
                    .isLatitudeLongitute();
        }
        double dLength = 0.0;
        Geometry geo = AndroidGisGeometryFactory.makeGeometry(geometry);
        if (geo != null) {
            if (isLatitudeLongitude) {
                dLength = geo
                        .GetLength(((PrjCoordSys) coordinateSystem
                                .getPrjCoordSys()));
            } else {
                dLength = geo.GetLength();
            }
        }
        return dLength;
    }

    /**
     * Returns {perimeter, area}, or {0, 0} when conversion fails; the same PrjCoordSys cast rule
     * as getGeoLength applies.
     */
    public static double[] getGeoPerimeterAndArea(IGeometry geometry,
                                                  boolean isLatitudeLongitude, Object coordinateSystem) {
        double[] dPerimeterAndArea = {0, 0};
        Geometry geo = AndroidGisGeometryFactory.makeGeometry(geometry);
        if (geo != null) {
            if (isLatitudeLongitude) {
                dPerimeterAndArea[0] = geo
                        .GetLength(((PrjCoordSys) coordinateSystem));
                dPerimeterAndArea[1] = geo
                        .GetArea(((PrjCoordSys) coordinateSystem));
            } else {
                dPerimeterAndArea[0] = geo.GetLength();
                dPerimeterAndArea[1] = geo.GetArea();
            }
        }
        return dPerimeterAndArea;
    }

    /**
     * Works like the three-argument overload, but the flag and projection come from the coordinate
     * translator; without one, planar perimeter and area are used.
     */
    public static double[] getGeoPerimeterAndArea(IGeometry geometry) {
        double[] dPerimeterAndArea = {0, 0};
        boolean isLatitudeLongitude = false;
        ICoordinateSystem coordinateSystem = CoordinatesManager_.getInstance_(MapCloudApplication_
                .getInstance().getApplicationContext()).coordTranslator;
        if (coordinateSystem != null) {
            isLatitudeLongitude = coordinateSystem
                    .isLatitudeLongitute();
        }
        Geometry geo = AndroidGisGeometryFactory.makeGeometry(geometry);
        if (geo != null) {
            if (isLatitudeLongitude) {
                dPerimeterAndArea[0] = geo
                        .GetLength(((PrjCoordSys) coordinateSystem
                                .getPrjCoordSys()));
                dPerimeterAndArea[1] = geo
                        .GetArea(((PrjCoordSys) coordinateSystem
                                .getPrjCoordSys()));
            } else {
                dPerimeterAndArea[0] = geo.GetLength();
                dPerimeterAndArea[1] = geo.GetArea();
            }
        }
        return dPerimeterAndArea;
    }

    /**
     * Returns null for a null geometry or an unhandled type; otherwise returns a list, which may
     * be empty.
     */
    public static List<GnssInfo> makeGnss(IGeometry geometry) {
        List<GnssInfo> list = null;
        if (geometry != null) {
            switch (geometry.getGeometryType()) {
                case POINT:
                    list = makePointNEU((IPoint) geometry);
                    break;
                case LINE_STRING:
                    list = makeLineNEU((ILineString) geometry);
                    break;
                case POLYGON:
                    list = makePolygonNEU((IPolygon) geometry);
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * Only the exterior ring is read, so holes contribute no fixes; with no ring the result is an
     * empty list.
     */
    private static List<GnssInfo> makePolygonNEU(IPolygon geometry) {
        ILineString lineString = geometry.getExteriorRing();
        List<GnssInfo> infos = new ArrayList<>();
        if (lineString != null) {
            infos = makeLineNEU(lineString);
        }
        return infos;
    }

    /**
     * Points the engine cannot convert are skipped, so the list can be shorter than
     * getPointsCount.
     */
    private static List<GnssInfo> makeLineNEU(ILineString geometry) {
        List<GnssInfo> infos = new ArrayList<>();
        for (int i = 0; i < geometry.getPointsCount(); i++) {
            GnssInfo info = geoPointToNEU(geometry.getPointAt(i));
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    private static List<GnssInfo> makePointNEU(IPoint geometry) {
        GnssInfo info = geoPointToNEU(geometry);
        List<GnssInfo> gnssInfos = new ArrayList<>();
        if (info != null) {
            gnssInfos.add(info);
        }
        return gnssInfos;
    }

    /**
     * Sets only north (y) and east (x); height, longitude and latitude keep whatever a new
     * GnssInfo starts with.
     */
    @Nullable
    private static GnssInfo geoPointToNEU(IPoint geometry) {
        GnssInfo info;
        GeoPoint point = AndroidGisGeometryFactory.makePoint(geometry);
        if (point != null) {
            info = new GnssInfo();
            info.north = point.GetPoint().y;
            info.east = point.GetPoint().x;
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Fetches the feature's fixes by layer name, geometry type and feature id, then shifts them
     * like the list overload.
     */
    public static List<GnssInfo> moveGeometry(ILayerVector layerVector, long id, double disX, double disY) {
        return moveGeometry(FeatureHelper.getGeometryPointList(layerVector.getName(),
                layerVector.getGeoType(), id), disX, disY);
    }

    /**
     * Gives null rather than an empty list when there is nothing to move.
     */
    public static List<GnssInfo> moveGeometry(List<GnssInfo> gnss, double disX, double disY) {
        return (gnss == null || gnss.isEmpty()) ? null : moveGnss(gnss, disX, disY);
    }

    /**
     * Mutates the given GnssInfo objects and returns the same list. Each fix is shifted before its
     * WGS84 values are recomputed, so longitude and latitude reflect the new position.
     */
    private static List<GnssInfo> moveGnss(List<GnssInfo> gnss, double disX, double disY) {
        if (gnss != null) {
            GnssInfo info;
            for (int i = 0; i < gnss.size(); i++) {
                info = gnss.get(i);
                move(info, disX, disY);
                // The return value is ignored; with no translator or projection, the fix keeps its
                // moved east/north but its previous longitude, latitude and altitude.
                setGnssInfo(info);
            }
        }
        return gnss;
    }

    /**
     * disX is added to east and disY to north; for example, east 100 with disX 2.5 becomes 102.5.
     */
    private static void move(GnssInfo info, double disX, double disY) {
        info.east += disX;
        info.north += disY;
    }

    /**
     * Converts east/north/height to WGS84 and stores x as longitude, y as latitude and z as
     * altitude. Returns null, leaving info untouched, when there is no translator or it has no
     * projection.
     */
    private static GnssInfo setGnssInfo(GnssInfo info) {
        ICoordinateSystem coordTranslator = CoordinatesManager_.getInstance_(MapCloudApplication_
                .getInstance().getApplicationContext()).coordTranslator;
        if (coordTranslator != null && coordTranslator.getPrjCoordSys() != null) {
            IPoint3D NEHPoint = CoordinateSystemFactory.makePoint3D(info.east, info.north, info.height);
            IPoint3D WGS84Point = CoordinatesManager_.getInstance_(MapCloudApplication_
                    .getInstance().getApplicationContext()).coordTranslator.ToWGS84(NEHPoint);
            info.longitude = WGS84Point.x();
            info.latitude = WGS84Point.y();
            info.altitude = WGS84Point.z();
        } else {
            info = null;
        }
        return info;
    }

    /**
     * pointsList must not be null because size() is read first. One fix builds a point, and more
     * than one builds a line string in list order; an empty list returns 0.0. The flag comes from
     * the translator, but the coordinate system passed comes from the current workspace.
     */
    public static double calcLength(List<GnssInfo> pointsList) {
        double sum = 0.0;
        IGeometry geometry = null;
        if (pointsList.size() == 1) {
            geometry = AndroidGeoOperator.makeGeometry(pointsList,
                    GeometryType.POINT);

        } else if (pointsList.size() > 1) {
            geometry = AndroidGeoOperator.makeGeometry(pointsList,
                    GeometryType.LINE_STRING);
        }
        if (geometry != null) {
            ICoordinateSystem coordTranslator = CoordinatesManager_.getInstance_(MapCloudApplication_
                    .getInstance().getApplicationContext()).coordTranslator;
            sum = AndroidGeoOperator.getGeoLength(geometry,
                    coordTranslator != null && coordTranslator.isLatitudeLongitute(),
                    ProjectManager_.getInstance_(MapCloudApplication_
                            .getInstance().getApplicationContext()).getCurrentWorkSpace().getCoordinateSystem());
        }
        return sum;
    }

    /**
     * One fix builds a point, and two or more build a polygon from the fixes in order; for
     * example, four corner fixes of a field give a four-vertex polygon. An empty list returns {0,
     * 0}.
     */
    public static double[] calcPerimeterAndArea(List<GnssInfo> pointsList) {
        double[] sum = {0.0, 0.0};
        IGeometry geometry = null;
        if (pointsList.size() == 1) {
            geometry = AndroidGeoOperator.makeGeometry(pointsList,
                    GeometryType.POINT);
        } else if (pointsList.size() > 1) {
            geometry = AndroidGeoOperator.makeGeometry(pointsList,
                    GeometryType.POLYGON);
        }
        if (geometry != null) {
            ICoordinateSystem coordTranslator = CoordinatesManager_.getInstance_(MapCloudApplication_
                    .getInstance().getApplicationContext()).coordTranslator;
            sum = AndroidGeoOperator.getGeoPerimeterAndArea(geometry,
                    coordTranslator != null && coordTranslator.isLatitudeLongitute(),
                    ProjectManager_.getInstance_(MapCloudApplication_
                            .getInstance().getApplicationContext()).getCurrentWorkSpace().getCoordinateSystem());
        }
        return sum;
    }
}
