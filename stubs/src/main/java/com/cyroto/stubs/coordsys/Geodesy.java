/*
 * Stand-in for the datum and projection maths of the native library "LSDatum": ellipsoidal
 * geodetic <-> geocentric coordinates, the seven-parameter (Bursa) datum shift and its least-squares
 * solution (jama), and the map projections of ProjectMethod_CLR (handed on to proj4j). Angles in
 * radians.
 */
package com.cyroto.stubs.coordsys;

import Jama.Matrix;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

import java.util.Locale;

public final class Geodesy {
    public static final double WGS84_A = 6378137, WGS84_F = 1 / 298.257223563;

    private Geodesy() {
    }

    /** Latitude, longitude, height to X, Y, Z on the ellipsoid (a, f). */
    public static double[] toGeocentric(double lat, double lon, double h, double a, double f) {
        double e2 = f * (2 - f);
        double sin = Math.sin(lat), cos = Math.cos(lat);
        double n = a / Math.sqrt(1 - e2 * sin * sin);
        return new double[]{(n + h) * cos * Math.cos(lon), (n + h) * cos * Math.sin(lon), (n * (1 - e2) + h) * sin};
    }

    /** X, Y, Z to latitude, longitude, height on the ellipsoid (a, f). */
    public static double[] toGeodetic(double x, double y, double z, double a, double f) {
        double e2 = f * (2 - f);
        double p = Math.hypot(x, y);
        double lon = Math.atan2(y, x);
        double lat = Math.atan2(z, p * (1 - e2));
        double h = 0;
        for (int i = 0; i < 10; i++) {
            double sin = Math.sin(lat);
            double n = a / Math.sqrt(1 - e2 * sin * sin);
            h = Math.abs(Math.cos(lat)) > 1e-10 ? p / Math.cos(lat) - n : Math.abs(z) - n * (1 - e2);
            lat = Math.atan2(z, p * (1 - e2 * n / (n + h)));
        }
        return new double[]{lat, lon, h};
    }

    /**
     * The seven-parameter shift, linear Bursa form (rotations in radians, m the scale difference):
     * X' = T + (1 + m) X + Omega X, Omega = [0 rz -ry; -rz 0 rx; ry -rx 0].
     */
    public static double[] bursa(double[] xyz, double[] p) {
        double x = xyz[0], y = xyz[1], z = xyz[2], m = p[6];
        return new double[]{
                p[0] + (1 + m) * x + p[5] * y - p[4] * z,
                p[1] - p[5] * x + (1 + m) * y + p[3] * z,
                p[2] + p[4] * x - p[3] * y + (1 + m) * z};
    }

    public static double[] inverseBursa(double[] xyz, double[] p) {
        double k = 1 + p[6];
        Matrix r = new Matrix(new double[][]{{k, p[5], -p[4]}, {-p[5], k, p[3]}, {p[4], -p[3], k}});
        Matrix d = new Matrix(new double[][]{{xyz[0] - p[0]}, {xyz[1] - p[1]}, {xyz[2] - p[2]}});
        Matrix s = r.solve(d);
        return new double[]{s.get(0, 0), s.get(1, 0), s.get(2, 0)};
    }

    /**
     * Least-squares seven parameters from point pairs (x, y, z packed three a point); residuals
     * (target - shifted source) go to residual when it is given. Null with fewer than three pairs.
     */
    public static double[] solveBursa(double[] src, double[] dst, double[] residual) {
        int n = Math.min(src.length, dst.length) / 3;
        if (n < 3) return null;
        // Relative to the centroid the equations are well conditioned; u = T + (m + Omega) c.
        double[] c = new double[3];
        for (int i = 0; i < n; i++) for (int k = 0; k < 3; k++) c[k] += src[3 * i + k] / n;
        Matrix a = new Matrix(3 * n, 7);
        Matrix l = new Matrix(3 * n, 1);
        for (int i = 0; i < n; i++) {
            double x = src[3 * i] - c[0], y = src[3 * i + 1] - c[1], z = src[3 * i + 2] - c[2];
            double[][] rows = {{1, 0, 0, 0, -z, y, x}, {0, 1, 0, z, 0, -x, y}, {0, 0, 1, -y, x, 0, z}};
            for (int k = 0; k < 3; k++) {
                for (int j = 0; j < 7; j++) a.set(3 * i + k, j, rows[k][j]);
                l.set(3 * i + k, 0, dst[3 * i + k] - src[3 * i + k]);
            }
        }
        Matrix s = a.solve(l);
        double[] p = new double[7];
        for (int j = 0; j < 7; j++) p[j] = s.get(j, 0);
        double[] shift = bursa(c, new double[]{0, 0, 0, p[3], p[4], p[5], p[6]});
        for (int k = 0; k < 3; k++) p[k] -= shift[k] - c[k];
        if (residual != null) {
            for (int i = 0; i < n && 3 * i + 2 < residual.length; i++) {
                double[] t = bursa(new double[]{src[3 * i], src[3 * i + 1], src[3 * i + 2]}, p);
                for (int k = 0; k < 3; k++) residual[3 * i + k] = dst[3 * i + k] - t[k];
            }
        }
        return p;
    }

    /** Projection parameters as LSDatum keeps them (angles in radians). */
    public static class ProjectionParams {
        public int method = -1;
        public double centralMeridian, originLat, falseEasting, falseNorthing, scale = 1, stdParallel1,
                stdParallel2, azimuth, projectionHeight, averageLat;
        public int zone;
        public char hemisphere = 'N';
    }

    /**
     * A proj4j projection for a ProjectMethod_CLR code on the ellipsoid (a, f); null for a code
     * that is no map projection. A projection height lifts the ellipsoid by that height at the
     * mean latitude.
     */
    public static Projection projection(ProjectionParams p, double a, double f) {
        String proj;
        double k = p.scale == 0 ? 1 : p.scale;
        double lon0 = Math.toDegrees(p.centralMeridian), lat0 = Math.toDegrees(p.originLat);
        double lat1 = Math.toDegrees(p.stdParallel1), lat2 = Math.toDegrees(p.stdParallel2);
        switch (p.method) {
            case 0: proj = "+proj=aea +lat_1=" + lat1 + " +lat_2=" + lat2; break;
            case 1: proj = "+proj=aeqd"; break;
            case 2: proj = "+proj=bonne +lat_1=" + lat1; break;
            case 4: proj = "+proj=cass"; break;
            case 5: proj = "+proj=cea +lat_ts=" + lat1; break;
            case 6: proj = "+proj=eck4"; break;
            case 7: proj = "+proj=eck6"; break;
            case 8: proj = "+proj=eqc +lat_ts=" + lat1; break;
            case 13: proj = "+proj=gnom"; break;
            case 14: proj = "+proj=lcc +lat_1=" + lat0 + " +k_0=" + k; break;
            case 15: proj = "+proj=lcc +lat_1=" + lat1 + " +lat_2=" + lat2; break;
            case 17: proj = "+proj=merc +lat_ts=" + lat1; break;
            case 18: proj = "+proj=merc +k_0=" + k; break;
            case 20: proj = "+proj=mill"; break;
            case 21: proj = "+proj=moll"; break;
            case 24:
            case 41: proj = "+proj=omerc +lonc=" + lon0 + " +alpha=" + Math.toDegrees(p.azimuth) + " +k_0=" + k; break;
            case 25: proj = "+proj=ortho"; break;
            case 28: proj = "+proj=poly"; break;
            case 29: proj = "+proj=sinu"; break;
            case 30: proj = "+proj=stere +k_0=" + k; break;
            case 32:
            case 40: proj = "+proj=tmerc +k_0=" + k; break;
            case 38: lon0 = 3.0 * p.zone; proj = "+proj=tmerc +k_0=" + k; break;
            case 39: lon0 = 6.0 * p.zone - 3; proj = "+proj=tmerc +k_0=" + k; break;
            case 34: proj = "+proj=utm +zone=" + p.zone + (p.hemisphere == 'S' ? " +south" : ""); break;
            case 36: proj = "+proj=vandg"; break;
            default: return null;
        }
        double lift = 1;
        if (p.projectionHeight != 0) {
            double e2 = f * (2 - f), sin = Math.sin(p.averageLat);
            double meanRadius = a * Math.sqrt(1 - e2) / (1 - e2 * sin * sin);
            lift = 1 + p.projectionHeight / meanRadius;
        }
        String params = proj + (p.method == 34 ? "" : String.format(Locale.ROOT, " +lat_0=%s +lon_0=%s +x_0=%s +y_0=%s",
                lat0, lon0, p.falseEasting, p.falseNorthing))
                + String.format(Locale.ROOT, " +a=%s +b=%s +units=m +no_defs", a * lift, a * (1 - f) * lift);
        return new CRSFactory().createFromParameters("LSDatum", params).getProjection();
    }

    /** Latitude, longitude (radians) to north, east. */
    public static double[] project(Projection prj, double lat, double lon) {
        ProjCoordinate out = prj.projectRadians(new ProjCoordinate(lon, lat), new ProjCoordinate());
        return new double[]{out.y, out.x};
    }

    /** North, east to latitude, longitude (radians). */
    public static double[] unproject(Projection prj, double north, double east) {
        ProjCoordinate out = prj.inverseProjectRadians(new ProjCoordinate(east, north), new ProjCoordinate());
        return new double[]{out.y, out.x};
    }
}
