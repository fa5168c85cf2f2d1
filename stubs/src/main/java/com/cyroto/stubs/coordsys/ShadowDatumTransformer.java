/*
 * Stand-in for the native library "LSDatum" behind com.cyroto.landstar.coordsys.DatumTransformer,
 * which cannot be had: the natives that the project's code calls, as a Robolectric shadow. Like the
 * library it keeps one process-wide datum (set by the Set... calls) and computes for real with
 * Geodesy: source ellipsoid -> seven-parameter shift -> target ellipsoid -> map projection ->
 * plane (four-parameter) adjustment, and height fitting. Parameters are taken in the order the
 * project's callers pass them (GeodeticToGeocentric: a, f, lat, lon, h; SetProjectionParams:
 * central meridian, origin latitude, false easting, false northing, scale, standard parallels 1
 * and 2, zone, override, hemisphere, azimuth, projection height, mean latitude, ...).
 * The transform method (always the seven-parameter shift, identity until parameters are set), the
 * plane adjustment method (Projecting's usePlaneMethod decides) and the axis directions are not
 * kept; no geoid model is held.
 */
package com.cyroto.stubs.coordsys;

import org.locationtech.proj4j.proj.Projection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.cyroto.landstar.coordsys.DatumTransformer", isInAndroidSdk = false)
public class ShadowDatumTransformer {
    /** DatumTransformer.projecting_err: what a failed projection gives. */
    static final double ERR = -9999.999;

    static double srcA, srcF, dstA, dstF;
    static int eleMethod;
    /** dx, dy, dz, rx, ry, rz, scale difference. */
    static double[] transform = new double[7];
    static Geodesy.ProjectionParams prj = new Geodesy.ProjectionParams();
    static Projection projection;
    /** dx, dy, rotation, scale, origin x, origin y. */
    static double[] plane = new double[6];
    /** coefficients A to F, then origin x, origin y, height difference, slope x, slope y. */
    static double[] ele = new double[11];

    static {
        reset();
    }

    static void reset() {
        srcA = dstA = Geodesy.WGS84_A;
        srcF = dstF = Geodesy.WGS84_F;
        eleMethod = 0;
        transform = new double[7];
        prj = new Geodesy.ProjectionParams();
        projection = null;
        plane = new double[]{0, 0, 0, 1, 0, 0};
        ele = new double[11];
    }

    private static void updateProjection() {
        try {
            projection = Geodesy.projection(prj, dstA, dstF);
        } catch (RuntimeException e) {
            projection = null;
        }
    }

    @Implementation
    protected static void createDatum() {
        reset();
    }

    @Implementation
    protected static void SetSrcEllipsoid(double a, double f) {
        srcA = a;
        srcF = f;
    }

    @Implementation
    protected static void SetDstEllipsoid(double a, double f) {
        dstA = a;
        dstF = f;
        updateProjection();
    }

    @Implementation
    protected static void SetTransformParams(double dx, double dy, double dz, double rx, double ry, double rz, double ratio) {
        transform = new double[]{dx, dy, dz, rx, ry, rz, ratio};
    }

    @Implementation
    protected static void SetProjectionMethod(int method) {
        prj.method = method;
        updateProjection();
    }

    @Implementation
    protected static void SetProjectionParams(double centralMeridian, double originLat, double falseEasting,
                                              double falseNorthing, double scale, double stdParallel1,
                                              double stdParallel2, int zone, int override, char hemisphere,
                                              double azimuth, double projectionHeight, double averageLat,
                                              double phi1, double lam1, double phi2, double lam2, double garmmac,
                                              boolean garmmacCorrect, int aziOrig, int skewOrig) {
        prj.centralMeridian = centralMeridian;
        prj.originLat = originLat;
        prj.falseEasting = falseEasting;
        prj.falseNorthing = falseNorthing;
        prj.scale = scale;
        prj.stdParallel1 = stdParallel1;
        prj.stdParallel2 = stdParallel2;
        prj.zone = zone;
        prj.hemisphere = hemisphere;
        prj.azimuth = azimuth;
        prj.projectionHeight = projectionHeight;
        prj.averageLat = averageLat;
        updateProjection();
    }

    @Implementation
    protected static void SetPlaneAdjustParams(double dx, double dy, double rotation, double scale, double orgX, double orgY) {
        plane = new double[]{dx, dy, rotation, scale == 0 ? 1 : scale, orgX, orgY};
    }

    @Implementation
    protected static void SetEleAdjustMethod(int method) {
        eleMethod = method;
    }

    @Implementation
    protected static void SetEleAdjustParams(double a, double b, double c, double d, double e, double f) {
        ele[0] = a; ele[1] = b; ele[2] = c; ele[3] = d; ele[4] = e; ele[5] = f;
    }

    @Implementation
    protected static void SetEleAdjustTGOParams(double orgX, double orgY, double deltH, double slopeX, double slopeY) {
        ele[6] = orgX; ele[7] = orgY; ele[8] = deltH; ele[9] = slopeX; ele[10] = slopeY;
    }

    // ---------------- conversions ----------------

    @Implementation
    protected static double[] GeodeticToGeocentric(double a, double f, double lat, double lon, double h) {
        return Geodesy.toGeocentric(lat, lon, h, a, f);
    }

    /** Source (WGS84) latitude, longitude, height to the target datum's. */
    @Implementation
    protected static double[] GeodeticShiftFromWGS84(double lat, double lon, double h) {
        double[] xyz = Geodesy.bursa(Geodesy.toGeocentric(lat, lon, h, srcA, srcF), transform);
        return Geodesy.toGeodetic(xyz[0], xyz[1], xyz[2], dstA, dstF);
    }

    @Implementation
    protected static double[] GeodeticShiftToWGS84(double lat, double lon, double h) {
        double[] xyz = Geodesy.inverseBursa(Geodesy.toGeocentric(lat, lon, h, dstA, dstF), transform);
        return Geodesy.toGeodetic(xyz[0], xyz[1], xyz[2], srcA, srcF);
    }

    /** Target-datum latitude, longitude, height to north, east, height. */
    @Implementation
    protected static double[] Projecting(double lat, double lon, double h, boolean usePlaneMethod) {
        if (projection == null) return new double[]{ERR, ERR, ERR};
        try {
            double[] ne = Geodesy.project(projection, lat, lon);
            if (usePlaneMethod) ne = PlaneAdjusting(ne[0], ne[1]);
            return new double[]{ne[0], ne[1], h};
        } catch (RuntimeException e) {
            return new double[]{ERR, ERR, ERR};
        }
    }

    @Implementation
    protected static double[] BackProjecting(double north, double east, double h, boolean usePlaneMethod) {
        if (projection == null) return new double[]{ERR, ERR, ERR};
        try {
            double[] ne = usePlaneMethod ? BackPlaneAdjusting(north, east) : new double[]{north, east};
            double[] ll = Geodesy.unproject(projection, ne[0], ne[1]);
            return new double[]{ll[0], ll[1], h};
        } catch (RuntimeException e) {
            return new double[]{ERR, ERR, ERR};
        }
    }

    /** Four-parameter plane adjustment about the origin (orgX, orgY). */
    @Implementation
    protected static double[] PlaneAdjusting(double north, double east) {
        double dn = north - plane[4], de = east - plane[5], k = plane[3];
        double cos = Math.cos(plane[2]), sin = Math.sin(plane[2]);
        return new double[]{plane[4] + plane[0] + k * (dn * cos - de * sin),
                plane[5] + plane[1] + k * (dn * sin + de * cos)};
    }

    @Implementation
    protected static double[] BackPlaneAdjusting(double north, double east) {
        double dn = north - plane[4] - plane[0], de = east - plane[5] - plane[1], k = plane[3];
        double cos = Math.cos(plane[2]), sin = Math.sin(plane[2]);
        return new double[]{plane[4] + (dn * cos + de * sin) / k, plane[5] + (-dn * sin + de * cos) / k};
    }

    /**
     * The height correction at (north, east) by the fitting method (CsEnums.HeightFittingMethod):
     * a constant, a plane or a quadric surface in the offsets from the origin, or TGO's inclined
     * plane (height difference plus slopes).
     */
    @Implementation
    protected static double EleAdjusting(double north, double east) {
        double x = north - ele[6], y = east - ele[7];
        switch (eleMethod) {
            case 1: return ele[0];
            case 2: return ele[0] + ele[1] * x + ele[2] * y;
            case 3: return ele[0] + ele[1] * x + ele[2] * y + ele[3] * x * x + ele[4] * y * y + ele[5] * x * y;
            case 4: return ele[8] + ele[9] * x + ele[10] * y;
            default: return 0;
        }
    }
}
