/*
 * Stand-in for GDAL/OGR's geometry objects (OGRGeometry), which live in GDAL's native library:
 * the geometry that a handle of org.gdal.ogr.Geometry points at under ShadowOgrJNI.
 * Points, line strings, linear rings, polygons and their multi forms, with WKT in and out.
 */
package com.cyroto.stubs.gdal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OgrGeom {
    public static final int POINT = 1, LINE_STRING = 2, POLYGON = 3, MULTI_POINT = 4,
            MULTI_LINE_STRING = 5, MULTI_POLYGON = 6, COLLECTION = 7, LINEAR_RING = 101;
    /** The 2.5D flag of OGR's wkb type codes (wkb25DBit). */
    public static final int FLAG_25D = 0x80000000;

    /** The flat type, one of the constants above. */
    public final int type;
    public boolean is3D;
    /** x, y, z of a point, line string or ring. */
    public final List<double[]> points = new ArrayList<>();
    /** Rings of a polygon (the first is the exterior), or the members of a multi geometry. */
    public final List<OgrGeom> parts = new ArrayList<>();

    public OgrGeom(int type) {
        this.type = type;
    }

    /** A wkb code, 2.5D or not, to its flat type. */
    public static int flatten(int wkbType) {
        // Only the 2.5D bit is cleared, so ISO codes such as 1001 (a point with Z) pass through
        // unchanged, while GDAL's wkbFlatten maps them to their flat type (1 here).
        return wkbType & 0xffff;
    }

    public int wkbType() {
        // A linear ring reports itself as a line string, as OGR does.
        int t = type == LINEAR_RING ? LINE_STRING : type;
        return is3D ? (t | FLAG_25D) : t;
    }

    public boolean isPointList() {
        return type == POINT || type == LINE_STRING || type == LINEAR_RING;
    }

    public OgrGeom copy() {
        OgrGeom g = new OgrGeom(type);
        g.is3D = is3D;
        for (double[] p : points) g.points.add(p.clone());
        for (OgrGeom part : parts) g.parts.add(part.copy());
        return g;
    }

    public int pointCount() {
        return isPointList() ? points.size() : 0;
    }

    public double[] point(int i) {
        return i >= 0 && i < points.size() ? points.get(i) : null;
    }

    public void setPoint(int i, double x, double y, double z, boolean withZ) {
        if (withZ) is3D = true;
        if (type == POINT) i = 0;
        while (points.size() <= i) points.add(new double[3]);
        points.set(i, new double[]{x, y, withZ ? z : 0});
    }

    public void addPoint(double x, double y, double z, boolean withZ) {
        setPoint(type == POINT ? 0 : points.size(), x, y, z, withZ);
    }

    /** Adds a ring or member; OGR error 3 (unsupported geometry type) when it does not fit. */
    public int addPart(OgrGeom g) {
        int t = g.type;
        boolean fits = (type == POLYGON && (t == LINEAR_RING || t == LINE_STRING))
                || (type == MULTI_POINT && t == POINT)
                || (type == MULTI_LINE_STRING && t == LINE_STRING)
                || (type == MULTI_POLYGON && t == POLYGON)
                || type == COLLECTION;
        if (!fits) return 3;
        parts.add(g);
        if (g.is3D) is3D = true;
        return 0;
    }

    public boolean isClosed() {
        int n = points.size();
        return n > 2 && points.get(0)[0] == points.get(n - 1)[0] && points.get(0)[1] == points.get(n - 1)[1];
    }

    public double length() {
        double len = 0;
        if (type == LINE_STRING || type == LINEAR_RING) {
            for (int i = 1; i < points.size(); i++) {
                len += Math.hypot(points.get(i)[0] - points.get(i - 1)[0], points.get(i)[1] - points.get(i - 1)[1]);
            }
        } else if (type == MULTI_LINE_STRING || type == COLLECTION) {
            for (OgrGeom g : parts) len += g.length();
        }
        return len;
    }

    /** Signed shoelace area of a ring: positive when counter-clockwise. */
    public double signedArea() {
        double a = 0;
        for (int i = 0, n = points.size(); i < n; i++) {
            double[] p = points.get(i), q = points.get((i + 1) % n);
            a += p[0] * q[1] - q[0] * p[1];
        }
        return a / 2;
    }

    public double area() {
        switch (type) {
            case LINE_STRING:
            case LINEAR_RING:
                return isClosed() ? Math.abs(signedArea()) : 0;
            case POLYGON: {
                double a = 0;
                for (int i = 0; i < parts.size(); i++) {
                    double r = Math.abs(parts.get(i).signedArea());
                    a += i == 0 ? r : -r;
                }
                return a;
            }
            case MULTI_POLYGON:
            case COLLECTION: {
                double a = 0;
                for (OgrGeom g : parts) a += g.area();
                return a;
            }
            default:
                return 0;
        }
    }

    /** Bounds as minX, maxX, minY, maxY (OGR's envelope order); null when empty. */
    public double[] envelope() {
        double[] e = null;
        for (double[] p : points) {
            if (e == null) e = new double[]{p[0], p[0], p[1], p[1]};
            e[0] = Math.min(e[0], p[0]); e[1] = Math.max(e[1], p[0]);
            e[2] = Math.min(e[2], p[1]); e[3] = Math.max(e[3], p[1]);
        }
        for (OgrGeom g : parts) {
            double[] s = g.envelope();
            if (s == null) continue;
            if (e == null) e = s.clone();
            e[0] = Math.min(e[0], s[0]); e[1] = Math.max(e[1], s[1]);
            e[2] = Math.min(e[2], s[2]); e[3] = Math.max(e[3], s[3]);
        }
        return e;
    }

    // ---- WKT ----

    private static final String[] NAMES = {null, "POINT", "LINESTRING", "POLYGON", "MULTIPOINT",
            "MULTILINESTRING", "MULTIPOLYGON", "GEOMETRYCOLLECTION"};

    public String name() {
        return type == LINEAR_RING ? "LINEARRING" : NAMES[type];
    }

    /** WKT as OGR's classic ExportToWkt writes it: 3D coordinates without a Z tag. */
    public String toWkt() {
        StringBuilder sb = new StringBuilder(name());
        if (isEmpty()) return sb.append(" EMPTY").toString();
        sb.append(' ');
        body(sb);
        return sb.toString();
    }

    private boolean isEmpty() {
        return points.isEmpty() && parts.isEmpty();
    }

    private void body(StringBuilder sb) {
        if (isEmpty()) {
            sb.append("EMPTY");
            return;
        }
        sb.append('(');
        if (isPointList()) {
            for (int i = 0; i < points.size(); i++) {
                if (i > 0) sb.append(',');
                double[] p = points.get(i);
                sb.append(num(p[0])).append(' ').append(num(p[1]));
                if (is3D) sb.append(' ').append(num(p[2]));
            }
        } else {
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) sb.append(',');
                OgrGeom g = parts.get(i);
                if (type == COLLECTION) {
                    sb.append(g.toWkt());
                } else if (type == MULTI_POINT && !g.points.isEmpty()) {
                    // the classic form: MULTIPOINT (1 2,3 4)
                    int at = sb.length();
                    g.body(sb);
                    sb.deleteCharAt(at).deleteCharAt(sb.length() - 1);
                } else {
                    g.body(sb);
                }
            }
        }
        sb.append(')');
    }

    static String num(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return String.valueOf((long) v);
        return new BigDecimal(String.format(Locale.ROOT, "%.15g", v)).stripTrailingZeros().toPlainString();
    }

    /** Parses WKT; null when it cannot be read. */
    public static OgrGeom fromWkt(String wkt) {
        try {
            Parser p = new Parser(wkt);
            OgrGeom g = p.geometry();
            p.skip();
            return p.pos == wkt.length() ? g : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static class Parser {
        final String s;
        int pos;

        Parser(String s) {
            this.s = s;
        }

        void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        String word() {
            skip();
            int start = pos;
            while (pos < s.length() && Character.isLetter(s.charAt(pos))) pos++;
            return s.substring(start, pos).toUpperCase(Locale.ROOT);
        }

        boolean take(char c) {
            skip();
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!take(c)) throw new IllegalArgumentException("expected " + c + " at " + pos);
        }

        OgrGeom geometry() {
            String name = word();
            int type = name.equals("LINEARRING") ? LINEAR_RING : java.util.Arrays.asList(NAMES).indexOf(name);
            // Only the seven simple type names and LINEARRING are known; curve types that GDAL
            // reads, such as CIRCULARSTRING or MULTISURFACE, make fromWkt give null here.
            if (type <= 0) throw new IllegalArgumentException(name);
            OgrGeom g = new OgrGeom(type);
            int mark = pos;
            String tag = word();
            // Only a Z tag is understood; GDAL also reads M and ZM tags, but here such WKT fails
            // at the expected '(' and fromWkt gives null.
            if (tag.equals("Z")) {
                g.is3D = true;
                mark = pos;
                tag = word();
            }
            if (tag.equals("EMPTY")) return g;
            pos = mark;
            contents(g);
            return g;
        }

        void contents(OgrGeom g) {
            expect('(');
            do {
                if (g.isPointList()) {
                    coordinate(g);
                } else if (g.type == COLLECTION) {
                    g.addPart(geometry());
                } else {
                    int member = g.type == POLYGON ? LINEAR_RING : g.type - 3;
                    OgrGeom part = new OgrGeom(member);
                    part.is3D = g.is3D;
                    if (member == POINT && !s.startsWith("(", skipped())) {
                        coordinate(part);
                    } else {
                        contents(part);
                    }
                    g.addPart(part);
                }
            } while (take(','));
            expect(')');
        }

        int skipped() {
            skip();
            return pos;
        }

        void coordinate(OgrGeom g) {
            double x = number(), y = number();
            skip();
            boolean hasZ = pos < s.length() && s.charAt(pos) != ',' && s.charAt(pos) != ')';
            double z = hasZ ? number() : 0;
            g.addPoint(x, y, z, hasZ || g.is3D);
        }

        double number() {
            skip();
            int start = pos;
            while (pos < s.length() && "+-.0123456789eE".indexOf(s.charAt(pos)) >= 0) pos++;
            return Double.parseDouble(s.substring(start, pos));
        }
    }
}
