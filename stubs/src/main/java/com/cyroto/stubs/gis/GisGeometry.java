/*
 * Stand-in for the native map engine "AndroidGIS": geometry measures (length, area, distance to a
 * point) and the coordinate translation of RefTranslator, computed for real. Lengths and areas in
 * a geographic coordinate system are taken on its ellipsoid; projections are handed to proj4j.
 */
package com.cyroto.stubs.gis;

import com.cyroto.stubs.gis.GisData.Geom;
import com.cyroto.stubs.gis.GisData.Prj;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

import java.util.HashMap;
import java.util.Map;

final class GisGeometry {

    private GisGeometry() {
    }

    /** Length in the coordinates' units, or in metres on the ellipsoid of a geographic system. */
    static double length(Geom g, Prj prj) {
        double sum = 0;
        if (g == null || g.type == GisData.POINT) {
            return 0;
        }
        for (double[] part : g.parts) {
            int n = part.length / 2;
            int segments = g.type == GisData.REGION ? n : n - 1;
            for (int i = 0; i < segments; i++) {
                int j = (i + 1) % n;
                sum += distance(part[2 * i], part[2 * i + 1], part[2 * j], part[2 * j + 1], prj);
            }
        }
        return sum;
    }

    /** Area of a region: the first ring less the others; in square metres on a geographic system. */
    static double area(Geom g, Prj prj) {
        if (g == null || g.type != GisData.REGION) {
            return 0;
        }
        double[] b = g.bounds();
        double sum = 0;
        for (int k = 0; k < g.parts.size(); k++) {
            double[] part = g.parts.get(k);
            double ring = 0;
            int n = part.length / 2;
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                double[] p = local(part[2 * i], part[2 * i + 1], b, prj);
                double[] q = local(part[2 * j], part[2 * j + 1], b, prj);
                ring += p[0] * q[1] - q[0] * p[1];
            }
            sum += k == 0 ? Math.abs(ring / 2) : -Math.abs(ring / 2);
        }
        return Math.max(0, sum);
    }

    /** A point's coordinates, in metres about the geometry's middle when the system is geographic. */
    private static double[] local(double x, double y, double[] bounds, Prj prj) {
        if (prj == null || !prj.isGeographic()) {
            return new double[] {x, y};
        }
        double lat0 = Math.toRadians((bounds[1] + bounds[3]) / 2);
        double lon0 = (bounds[0] + bounds[2]) / 2;
        double[] r = radii(lat0, prj);
        return new double[] {Math.toRadians(x - lon0) * r[1] * Math.cos(lat0), Math.toRadians(y) * r[0]};
    }

    /** meridian and prime-vertical radii of curvature at a latitude */
    private static double[] radii(double lat, Prj prj) {
        double a = prj.axis(), f = prj.flatten();
        double e2 = f * (2 - f);
        double s = Math.sin(lat);
        double w = Math.sqrt(1 - e2 * s * s);
        return new double[] {a * (1 - e2) / (w * w * w), a / w};
    }

    static double distance(double x1, double y1, double x2, double y2, Prj prj) {
        if (prj == null || !prj.isGeographic()) {
            return Math.hypot(x2 - x1, y2 - y1);
        }
        double lat = Math.toRadians((y1 + y2) / 2);
        double[] r = radii(lat, prj);
        double dy = Math.toRadians(y2 - y1) * r[0];
        double dx = Math.toRadians(x2 - x1) * r[1] * Math.cos(lat);
        return Math.hypot(dx, dy);
    }

    /** Planar distance from a point to a geometry: 0 inside a region. */
    static double distance(Geom g, double x, double y) {
        if (g == null) {
            return Double.MAX_VALUE;
        }
        double best = Double.MAX_VALUE;
        for (double[] part : g.parts) {
            int n = part.length / 2;
            if (g.type == GisData.POINT || n == 1) {
                best = Math.min(best, Math.hypot(part[0] - x, part[1] - y));
                continue;
            }
            int segments = g.type == GisData.REGION ? n : n - 1;
            for (int i = 0; i < segments; i++) {
                int j = (i + 1) % n;
                best = Math.min(best, segment(x, y, part[2 * i], part[2 * i + 1], part[2 * j], part[2 * j + 1]));
            }
        }
        if (g.type == GisData.REGION && !g.parts.isEmpty() && inside(g.parts.get(0), x, y)) {
            return 0;
        }
        return best;
    }

    private static double segment(double x, double y, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1, dy = y2 - y1;
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len2));
        return Math.hypot(x - (x1 + t * dx), y - (y1 + t * dy));
    }

    static boolean inside(double[] ring, double x, double y) {
        boolean in = false;
        int n = ring.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = ring[2 * i], yi = ring[2 * i + 1], xj = ring[2 * j], yj = ring[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    // ---- RefTranslator ----

    private static final Map<Integer, String> PROJECTIONS = new HashMap<>();

    static {
        PROJECTIONS.put(43001, "eqc");
        PROJECTIONS.put(43002, "eqc");
        PROJECTIONS.put(43003, "mill");
        PROJECTIONS.put(43004, "merc");
        PROJECTIONS.put(43005, "tmerc");
        PROJECTIONS.put(43006, "tmerc");
        PROJECTIONS.put(43007, "aea");
        PROJECTIONS.put(43008, "sinu");
        PROJECTIONS.put(43009, "moll");
        PROJECTIONS.put(43020, "lcc");
        PROJECTIONS.put(43021, "poly");
        PROJECTIONS.put(43026, "stere");
        PROJECTIONS.put(43027, "eqdc");
        PROJECTIONS.put(43028, "cass");
        PROJECTIONS.put(43030, "robin");
        PROJECTIONS.put(43032, "aeqd");
        PROJECTIONS.put(43033, "laea");
        PROJECTIONS.put(43035, "ortho");
        PROJECTIONS.put(43036, "gnom");
        PROJECTIONS.put(43045, "merc");
    }

    /** The proj4 definition of a coordinate system: longitude/latitude, or a projection of its ellipsoid. */
    static String proj4(Prj prj) {
        String ellipsoid = " +a=" + prj.axis() + " +b=" + prj.axis() * (1 - prj.flatten()) + " +towgs84=0,0,0 +no_defs";
        String name = PROJECTIONS.get(prj.projection);
        if (prj.isGeographic() || name == null) {
            return "+proj=longlat" + ellipsoid;
        }
        double k = prj.param("dScaleFactor");
        return "+proj=" + name
                + " +lon_0=" + prj.param("dCentralMeridian")
                + " +lat_0=" + prj.param("dCentralParallel")
                + " +lat_1=" + prj.param("dStandardParallel1")
                + " +lat_2=" + prj.param("dStandardParallel2")
                + (name.equals("merc") ? " +lat_ts=" + prj.param("dStandardParallel1") : "")
                + " +k=" + (k == 0 ? 1 : k)
                + " +x_0=" + prj.param("dFalseEasting")
                + " +y_0=" + prj.param("dFalseNorthing")
                + " +units=m" + ellipsoid;
    }

    static double[] translate(Prj from, Prj to, double x, double y) {
        if (from == null || to == null) {
            return new double[] {x, y};
        }
        CRSFactory crs = new CRSFactory();
        CoordinateReferenceSystem src = crs.createFromParameters("src", proj4(from));
        CoordinateReferenceSystem dst = crs.createFromParameters("dst", proj4(to));
        CoordinateTransform t = new CoordinateTransformFactory().createTransform(src, dst);
        ProjCoordinate out = new ProjCoordinate();
        t.transform(new ProjCoordinate(x, y), out);
        return new double[] {out.x, out.y};
    }
}
