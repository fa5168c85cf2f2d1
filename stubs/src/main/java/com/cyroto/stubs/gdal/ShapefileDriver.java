/*
 * Stand-in for GDAL/OGR's "ESRI Shapefile" driver in its native library: reads and writes
 * .shp/.shx/.dbf (and .cpg, .prj) as the format specifies, one layer per .shp file; a data source
 * is one .shp file or a folder of them.
 */
package com.cyroto.stubs.gdal;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ShapefileDriver implements Drivers.Driver {
    static final int NULL = 0, POINT = 1, ARC = 3, POLYGON = 5, MULTIPOINT = 8;

    @Override
    public String name() {
        return "ESRI Shapefile";
    }

    @Override
    public OgrData.DataSource open(String path, boolean update) throws IOException {
        File f = new File(path);
        List<File> shps = new ArrayList<>();
        if (f.isDirectory()) {
            File[] all = f.listFiles((dir, n) -> n.toLowerCase(Locale.ROOT).endsWith(".shp"));
            if (all == null || all.length == 0) return null;
            Arrays.sort(all);
            shps.addAll(Arrays.asList(all));
        } else if (f.getName().toLowerCase(Locale.ROOT).endsWith(".shp")) {
            shps.add(f);
        } else {
            return null;
        }
        OgrData.DataSource ds = new OgrData.DataSource(this, path, update);
        for (File shp : shps) ds.layers.add(read(ds, shp));
        return ds;
    }

    @Override
    public OgrData.DataSource create(String path) throws IOException {
        File f = new File(path);
        if (!f.getName().toLowerCase(Locale.ROOT).endsWith(".shp")) {
            Files.createDirectories(f.toPath());
        } else if (f.getAbsoluteFile().getParentFile() != null) {
            Files.createDirectories(f.getAbsoluteFile().getParentFile().toPath());
        }
        return new OgrData.DataSource(this, path, true);
    }

    @Override
    public OgrData.Layer createLayer(OgrData.DataSource ds, String name, int geomType) {
        File f = new File(ds.name);
        boolean single = f.getName().toLowerCase(Locale.ROOT).endsWith(".shp");
        // A data source named as one .shp file holds that one layer, named after the file.
        if (single && !ds.layers.isEmpty()) return null;
        File shp = single ? f : new File(f, name + ".shp");
        String layerName = single ? base(f) : name;
        if (ds.layer(layerName) != null) return null;
        OgrData.Layer layer = new OgrData.Layer(ds, layerName, geomType);
        layer.file = shp;
        return layer;
    }

    @Override
    public int prepareField(OgrData.Layer layer, OgrData.Field field) {
        // dBase keeps names of at most 10 bytes; a clash gets a number, as GDAL does.
        String name = fit(field.name, 10);
        for (int n = 1; layer.defn.indexOf(name) >= 0; n++) {
            String suffix = "_" + n;
            name = fit(field.name, 10 - suffix.length()) + suffix;
        }
        field.name = name;
        switch (field.type) {
            case OgrData.OFT_INTEGER:
                if (field.subType == OgrData.OFST_BOOLEAN) {
                    field.width = 1;
                } else if (field.width <= 0) {
                    field.width = 9;
                }
                field.precision = 0;
                return 0;
            case OgrData.OFT_INTEGER64:
                if (field.width <= 0) field.width = 18;
                field.precision = 0;
                return 0;
            case OgrData.OFT_REAL:
                if (field.width <= 0) {
                    field.width = 24;
                    field.precision = 15;
                }
                return 0;
            case OgrData.OFT_DATE:
            case OgrData.OFT_DATETIME:
                // dBase has dates without time: GDAL makes a DateTime field a date field.
                field.type = OgrData.OFT_DATE;
                field.width = 8;
                return 0;
            case OgrData.OFT_STRING:
            case OgrData.OFT_TIME:
                field.type = OgrData.OFT_STRING;
                if (field.width <= 0) field.width = 80;
                field.width = Math.min(field.width, 254);
                return 0;
            default:
                return OgrData.OGRERR_FAILURE;
        }
    }

    /** The longest start of the text that takes at most this many UTF-8 bytes. */
    static String fit(String text, int bytes) {
        int end = text.length();
        while (text.substring(0, end).getBytes(StandardCharsets.UTF_8).length > bytes) end--;
        return text.substring(0, end);
    }

    @Override
    public int checkGeometry(OgrData.Layer layer, OgrGeom g) {
        if (g == null) return 0;
        int shpType = shapeType(layer, g);
        int t = g.type;
        boolean fits = (shpType % 10 == POINT && t == OgrGeom.POINT)
                || (shpType % 10 == ARC && (t == OgrGeom.LINE_STRING || t == OgrGeom.MULTI_LINE_STRING || t == OgrGeom.LINEAR_RING))
                || (shpType % 10 == POLYGON && (t == OgrGeom.POLYGON || t == OgrGeom.MULTI_POLYGON))
                || (shpType % 10 == MULTIPOINT && (t == OgrGeom.MULTI_POINT || t == OgrGeom.POINT));
        return fits ? 0 : 3;
    }

    /** The shape type of the layer: from its declared geometry type, else from a geometry. */
    static int shapeType(OgrData.Layer layer, OgrGeom sample) {
        int declared = layer.defn.geomType;
        int flat = OgrGeom.flatten(declared);
        boolean z = (declared & OgrGeom.FLAG_25D) != 0;
        if (flat < 1 || flat > 6) {
            if (sample == null) return NULL;
            flat = sample.type == OgrGeom.LINEAR_RING ? OgrGeom.LINE_STRING : sample.type;
            z = sample.is3D;
        }
        int t = flat == OgrGeom.POINT ? POINT : flat == OgrGeom.MULTI_POINT ? MULTIPOINT
                : (flat == OgrGeom.POLYGON || flat == OgrGeom.MULTI_POLYGON) ? POLYGON : ARC;
        return z ? t + 10 : t;
    }

    static String base(File f) {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    static File sibling(File shp, String ext) {
        File dir = shp.getAbsoluteFile().getParentFile();
        String b = base(shp);
        for (String e : new String[]{ext, ext.toUpperCase(Locale.ROOT)}) {
            File s = new File(dir, b + "." + e);
            if (s.exists()) return s;
        }
        return new File(dir, b + "." + ext);
    }

    static Charset charset(File shp) {
        File cpg = sibling(shp, "cpg");
        try {
            if (cpg.exists()) return Charset.forName(new String(Files.readAllBytes(cpg.toPath()), StandardCharsets.US_ASCII).trim());
        } catch (RuntimeException | IOException e) {
            // an unknown code page: read as UTF-8
        }
        return StandardCharsets.UTF_8;
    }

    // ---------------- reading ----------------

    OgrData.Layer read(OgrData.DataSource ds, File shp) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(shp.toPath()));
        if (b.order(ByteOrder.BIG_ENDIAN).getInt(0) != 9994) throw new IOException("not a shapefile: " + shp);
        int fileType = b.order(ByteOrder.LITTLE_ENDIAN).getInt(32);
        int base = fileType % 10;
        int geomType = base == POINT ? OgrGeom.POINT : base == ARC ? OgrGeom.LINE_STRING
                : base == POLYGON ? OgrGeom.POLYGON : base == MULTIPOINT ? OgrGeom.MULTI_POINT : 100;
        if (fileType / 10 == 1) geomType |= OgrGeom.FLAG_25D;
        OgrData.Layer layer = new OgrData.Layer(ds, base(shp), geomType);
        layer.file = shp;
        File prj = sibling(shp, "prj");
        if (prj.exists()) layer.srsWkt = new String(Files.readAllBytes(prj.toPath()), StandardCharsets.UTF_8).trim();

        List<OgrGeom> shapes = new ArrayList<>();
        int pos = 100;
        while (pos + 8 <= b.limit()) {
            int len = b.order(ByteOrder.BIG_ENDIAN).getInt(pos + 4) * 2;
            b.order(ByteOrder.LITTLE_ENDIAN);
            shapes.add(len >= 4 ? readShape(b, pos + 8) : null);
            pos += 8 + len;
        }
        File dbf = sibling(shp, "dbf");
        List<Object[]> rows = dbf.exists() ? readDbf(layer, dbf, charset(shp)) : new ArrayList<>();
        for (int i = 0; i < Math.max(shapes.size(), rows.size()); i++) {
            Object[] row = i < rows.size() ? rows.get(i) : null;
            if (row == DELETED) continue;
            OgrData.Feature f = new OgrData.Feature(layer.defn);
            f.geometry = i < shapes.size() ? shapes.get(i) : null;
            if (row != null) f.values = row;
            f.fid = i;
            layer.features.put((long) i, f);
        }
        layer.nextFid = Math.max(shapes.size(), rows.size());
        return layer;
    }

    private static OgrGeom readShape(ByteBuffer b, int at) {
        int type = b.getInt(at);
        boolean z = type / 10 == 1;
        int base = type % 10;
        if (base == POINT) {
            OgrGeom g = new OgrGeom(OgrGeom.POINT);
            g.addPoint(b.getDouble(at + 4), b.getDouble(at + 12), z ? b.getDouble(at + 20) : 0, z);
            return g;
        }
        if (base != ARC && base != POLYGON && base != MULTIPOINT) return null;
        int p = at + 36;
        int numParts = base == MULTIPOINT ? 0 : b.getInt(p);
        if (base != MULTIPOINT) p += 4;
        int numPoints = b.getInt(p);
        p += 4;
        int[] starts = new int[numParts];
        for (int i = 0; i < numParts; i++, p += 4) starts[i] = b.getInt(p);
        double[][] pts = new double[numPoints][3];
        for (int i = 0; i < numPoints; i++, p += 16) {
            pts[i][0] = b.getDouble(p);
            pts[i][1] = b.getDouble(p + 8);
        }
        if (z) {
            p += 16;
            for (int i = 0; i < numPoints; i++, p += 8) pts[i][2] = b.getDouble(p);
        }
        if (base == MULTIPOINT) {
            OgrGeom mp = new OgrGeom(OgrGeom.MULTI_POINT);
            for (double[] q : pts) {
                OgrGeom g = new OgrGeom(OgrGeom.POINT);
                g.addPoint(q[0], q[1], q[2], z);
                mp.addPart(g);
            }
            return mp;
        }
        List<OgrGeom> rings = new ArrayList<>();
        for (int i = 0; i < numParts; i++) {
            int end = i + 1 < numParts ? starts[i + 1] : numPoints;
            OgrGeom g = new OgrGeom(base == POLYGON ? OgrGeom.LINEAR_RING : OgrGeom.LINE_STRING);
            for (int k = starts[i]; k < end; k++) g.addPoint(pts[k][0], pts[k][1], pts[k][2], z);
            g.is3D = z;
            rings.add(g);
        }
        if (base == ARC) {
            if (rings.size() == 1) return rings.get(0);
            OgrGeom ml = new OgrGeom(OgrGeom.MULTI_LINE_STRING);
            for (OgrGeom r : rings) ml.addPart(r);
            return ml;
        }
        // Each clockwise ring starts a polygon; the counter-clockwise ones after it are its holes.
        List<OgrGeom> polygons = new ArrayList<>();
        for (OgrGeom r : rings) {
            if (r.signedArea() <= 0 || polygons.isEmpty()) {
                OgrGeom poly = new OgrGeom(OgrGeom.POLYGON);
                poly.is3D = z;
                polygons.add(poly);
            }
            polygons.get(polygons.size() - 1).addPart(r);
        }
        if (polygons.size() == 1) return polygons.get(0);
        OgrGeom mp = new OgrGeom(OgrGeom.MULTI_POLYGON);
        for (OgrGeom poly : polygons) mp.addPart(poly);
        return mp;
    }

    private static final Object[] DELETED = new Object[0];

    private static List<Object[]> readDbf(OgrData.Layer layer, File dbf, Charset cs) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(dbf.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int count = b.getInt(4), headerLen = b.getShort(8) & 0xffff, recordLen = b.getShort(10) & 0xffff;
        List<char[]> kinds = new ArrayList<>();
        List<int[]> sizes = new ArrayList<>();
        for (int p = 32; p + 32 <= headerLen && b.get(p) != 0x0d; p += 32) {
            byte[] nameBytes = new byte[11];
            b.position(p);
            b.get(nameBytes);
            int n = 0;
            while (n < 11 && nameBytes[n] != 0) n++;
            char kind = (char) b.get(p + 11);
            int width = b.get(p + 16) & 0xff, decimals = b.get(p + 17) & 0xff;
            OgrData.Field f = new OgrData.Field();
            f.name = new String(nameBytes, 0, n, cs).trim();
            f.width = width;
            switch (kind) {
                case 'N':
                case 'F':
                    f.type = decimals == 0 && width < 10 ? OgrData.OFT_INTEGER
                            : decimals == 0 && width < 19 ? OgrData.OFT_INTEGER64 : OgrData.OFT_REAL;
                    f.precision = decimals;
                    break;
                case 'L':
                    f.type = OgrData.OFT_INTEGER;
                    f.subType = OgrData.OFST_BOOLEAN;
                    break;
                case 'D':
                    f.type = OgrData.OFT_DATE;
                    break;
                default:
                    f.type = OgrData.OFT_STRING;
            }
            layer.defn.fields.add(f);
            kinds.add(new char[]{kind});
            sizes.add(new int[]{width});
        }
        List<Object[]> rows = new ArrayList<>();
        for (int r = 0; r < count; r++) {
            int p = headerLen + r * recordLen;
            if (p + recordLen > b.limit()) break;
            if (b.get(p) == '*') {
                rows.add(DELETED);
                continue;
            }
            p++;
            Object[] row = new Object[kinds.size()];
            for (int i = 0; i < kinds.size(); i++) {
                int w = sizes.get(i)[0];
                byte[] raw = new byte[w];
                b.position(p);
                b.get(raw);
                p += w;
                row[i] = parseValue(kinds.get(i)[0], raw, cs, layer.defn.fields.get(i));
            }
            rows.add(row);
        }
        return rows;
    }

    private static Object parseValue(char kind, byte[] raw, Charset cs, OgrData.Field f) {
        String s = new String(raw, kind == 'C' ? cs : StandardCharsets.US_ASCII);
        String t = s.trim();
        switch (kind) {
            case 'N':
            case 'F':
                if (t.isEmpty() || t.startsWith("*")) return null;
                try {
                    return f.type == OgrData.OFT_REAL ? (Object) Double.parseDouble(t) : (Object) Long.parseLong(t);
                } catch (NumberFormatException e) {
                    return f.type == OgrData.OFT_REAL ? (Object) 0.0 : (Object) (long) Double.parseDouble(t);
                }
            case 'L':
                return t.isEmpty() || t.equals("?") ? null : "TtYy".indexOf(t.charAt(0)) >= 0 ? 1L : 0L;
            case 'D':
                if (t.length() < 8 || t.equals("00000000")) return null;
                OgrData.DateTime d = new OgrData.DateTime();
                d.year = Integer.parseInt(t.substring(0, 4));
                d.month = Integer.parseInt(t.substring(4, 6));
                d.day = Integer.parseInt(t.substring(6, 8));
                return d;
            default:
                String v = s.replaceAll("[\\s\\u0000]+$", "");
                return v.isEmpty() ? null : v;
        }
    }

    // ---------------- writing ----------------

    @Override
    public void write(OgrData.Layer layer) throws IOException {
        OgrGeom sample = null;
        for (OgrData.Feature f : layer.features.values()) {
            if (f.geometry != null) {
                sample = f.geometry;
                break;
            }
        }
        int shpType = shapeType(layer, sample);
        List<byte[]> records = new ArrayList<>();
        double[] box = null;
        double[] zRange = null;
        for (OgrData.Feature f : layer.features.values()) {
            byte[] rec = shape(shpType, f.geometry);
            records.add(rec);
            double[] e = f.geometry == null || rec.length == 4 ? null : f.geometry.envelope();
            if (e != null) box = box == null ? e.clone() : new double[]{Math.min(box[0], e[0]),
                    Math.max(box[1], e[1]), Math.min(box[2], e[2]), Math.max(box[3], e[3])};
            double[] zr = f.geometry == null ? null : zRange(f.geometry);
            if (zr != null) zRange = zRange == null ? zr : new double[]{Math.min(zRange[0], zr[0]), Math.max(zRange[1], zr[1])};
        }
        if (box == null) box = new double[4];
        if (zRange == null) zRange = new double[2];

        int shpLen = 100, shxLen = 100 + 8 * records.size();
        for (byte[] r : records) shpLen += 8 + r.length;
        ByteBuffer shp = header(shpLen, shpType, box, zRange);
        ByteBuffer shx = header(shxLen, shpType, box, zRange);
        int offset = 100, n = 1;
        for (byte[] r : records) {
            shp.order(ByteOrder.BIG_ENDIAN).putInt(n++).putInt(r.length / 2).put(r);
            shx.order(ByteOrder.BIG_ENDIAN).putInt(offset / 2).putInt(r.length / 2);
            offset += 8 + r.length;
        }
        File file = layer.file;
        Files.write(file.toPath(), shp.array());
        Files.write(sibling(file, "shx").toPath(), shx.array());
        Files.write(sibling(file, "dbf").toPath(), dbf(layer));
        Files.write(sibling(file, "cpg").toPath(), "UTF-8".getBytes(StandardCharsets.US_ASCII));
        if (layer.srsWkt != null) Files.write(sibling(file, "prj").toPath(), layer.srsWkt.getBytes(StandardCharsets.UTF_8));
    }

    private static ByteBuffer header(int length, int type, double[] box, double[] zRange) {
        ByteBuffer b = ByteBuffer.allocate(length).order(ByteOrder.BIG_ENDIAN);
        b.putInt(9994).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(length / 2);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(type);
        b.putDouble(box[0]).putDouble(box[2]).putDouble(box[1]).putDouble(box[3]);
        b.putDouble(zRange[0]).putDouble(zRange[1]).putDouble(0).putDouble(0);
        return b;
    }

    private static double[] zRange(OgrGeom g) {
        double[] r = null;
        for (double[] p : g.points) r = r == null ? new double[]{p[2], p[2]} : new double[]{Math.min(r[0], p[2]), Math.max(r[1], p[2])};
        for (OgrGeom part : g.parts) {
            double[] s = zRange(part);
            if (s != null) r = r == null ? s : new double[]{Math.min(r[0], s[0]), Math.max(r[1], s[1])};
        }
        return r;
    }

    /** The record content of one shape. */
    private static byte[] shape(int shpType, OgrGeom g) {
        if (g == null || (g.points.isEmpty() && g.parts.isEmpty())) {
            return new byte[4];
        }
        boolean z = shpType / 10 == 1;
        int base = shpType % 10;
        List<List<double[]>> parts = new ArrayList<>();
        collect(g, base, parts);
        int numPoints = 0;
        for (List<double[]> part : parts) numPoints += part.size();
        if (base == POINT) {
            double[] p = parts.get(0).get(0);
            ByteBuffer b = ByteBuffer.allocate(z ? 36 : 20).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(shpType).putDouble(p[0]).putDouble(p[1]);
            if (z) b.putDouble(p[2]).putDouble(0);
            return b.array();
        }
        int numParts = base == MULTIPOINT ? 0 : parts.size();
        int size = 4 + 32 + (base == MULTIPOINT ? 4 : 8) + 4 * numParts + 16 * numPoints + (z ? 32 + 16 * numPoints : 0);
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        double[] e = g.envelope();
        b.putInt(shpType).putDouble(e[0]).putDouble(e[2]).putDouble(e[1]).putDouble(e[3]);
        if (base != MULTIPOINT) b.putInt(numParts);
        b.putInt(numPoints);
        int start = 0;
        for (int i = 0; i < numParts; i++) {
            b.putInt(start);
            start += parts.get(i).size();
        }
        for (List<double[]> part : parts) for (double[] p : part) b.putDouble(p[0]).putDouble(p[1]);
        if (z) {
            double[] zr = zRange(g);
            b.putDouble(zr[0]).putDouble(zr[1]);
            for (List<double[]> part : parts) for (double[] p : part) b.putDouble(p[2]);
            b.putDouble(0).putDouble(0);
            for (int i = 0; i < numPoints; i++) b.putDouble(0);
        }
        return b.array();
    }

    /** The point lists of a geometry: polygon rings closed, exteriors clockwise and holes not. */
    private static void collect(OgrGeom g, int base, List<List<double[]>> out) {
        if (g.type == OgrGeom.POLYGON) {
            for (int i = 0; i < g.parts.size(); i++) {
                OgrGeom ring = g.parts.get(i);
                List<double[]> pts = new ArrayList<>(ring.points);
                if (pts.isEmpty()) continue;
                if (!ring.isClosed()) pts.add(pts.get(0));
                boolean clockwise = ring.signedArea() < 0;
                if ((i == 0) != clockwise) java.util.Collections.reverse(pts);
                out.add(pts);
            }
        } else if (g.isPointList()) {
            if (base == MULTIPOINT) {
                for (double[] p : g.points) out.add(java.util.Collections.singletonList(p));
            } else if (!g.points.isEmpty()) {
                out.add(new ArrayList<>(g.points));
            }
        } else {
            for (OgrGeom part : g.parts) collect(part, base, out);
        }
    }

    private static byte[] dbf(OgrData.Layer layer) {
        List<OgrData.Field> fields = layer.defn.fields;
        // A number or text longer than its field widens the field, so that no value is cut.
        for (int i = 0; i < fields.size(); i++) {
            OgrData.Field f = fields.get(i);
            char kind = kind(f);
            if (kind != 'N' && kind != 'C') continue;
            for (OgrData.Feature feature : layer.features.values()) {
                Object v = feature.get(i);
                if (v == null) continue;
                int len = kind == 'N' ? numberText(f, v).length() : v.toString().getBytes(StandardCharsets.UTF_8).length;
                f.width = Math.max(f.width, Math.min(254, len));
            }
        }
        int headerLen = 32 + 32 * fields.size() + 1;
        int recordLen = 1;
        for (OgrData.Field f : fields) recordLen += f.width;
        int count = layer.features.size();
        ByteBuffer b = ByteBuffer.allocate(headerLen + recordLen * count + 1).order(ByteOrder.LITTLE_ENDIAN);
        Calendar now = Calendar.getInstance();
        b.put((byte) 3).put((byte) (now.get(Calendar.YEAR) - 1900)).put((byte) (now.get(Calendar.MONTH) + 1))
                .put((byte) now.get(Calendar.DAY_OF_MONTH));
        b.putInt(count).putShort((short) headerLen).putShort((short) recordLen);
        b.position(32);
        for (OgrData.Field f : fields) {
            byte[] name = Arrays.copyOf(f.name.getBytes(StandardCharsets.UTF_8), 11);
            name[10] = 0;
            b.put(name).put((byte) kind(f)).putInt(0).put((byte) f.width).put((byte) (f.type == OgrData.OFT_REAL ? f.precision : 0));
            b.position(b.position() + 14);
        }
        b.put((byte) 0x0d);
        for (OgrData.Feature feature : layer.features.values()) {
            b.put((byte) ' ');
            for (int i = 0; i < fields.size(); i++) {
                OgrData.Field f = fields.get(i);
                b.put(cell(f, feature.get(i)));
            }
        }
        b.put((byte) 0x1a);
        return b.array();
    }

    private static String numberText(OgrData.Field f, Object v) {
        return f.type == OgrData.OFT_REAL
                ? String.format(Locale.ROOT, "%." + f.precision + "f", ((Number) v).doubleValue())
                : String.valueOf(((Number) v).longValue());
    }

    private static char kind(OgrData.Field f) {
        if (f.type == OgrData.OFT_INTEGER && f.subType == OgrData.OFST_BOOLEAN) return 'L';
        switch (f.type) {
            case OgrData.OFT_INTEGER:
            case OgrData.OFT_INTEGER64:
            case OgrData.OFT_REAL:
                return 'N';
            case OgrData.OFT_DATE:
                return 'D';
            default:
                return 'C';
        }
    }

    private static byte[] cell(OgrData.Field f, Object v) {
        byte[] out = new byte[f.width];
        Arrays.fill(out, (byte) ' ');
        if (v == null) return out;
        char kind = kind(f);
        byte[] text;
        if (kind == 'L') {
            text = new byte[]{(byte) (((Number) v).longValue() != 0 ? 'T' : 'F')};
        } else if (kind == 'D') {
            OgrData.DateTime d = (OgrData.DateTime) v;
            text = String.format(Locale.ROOT, "%04d%02d%02d", d.year, d.month, d.day).getBytes(StandardCharsets.US_ASCII);
        } else if (kind == 'N') {
            text = numberText(f, v).getBytes(StandardCharsets.US_ASCII);
            // numbers stand right-aligned
            int pad = Math.max(0, f.width - text.length);
            System.arraycopy(text, 0, out, pad, Math.min(text.length, f.width));
            return out;
        } else {
            text = fit(v.toString(), f.width).getBytes(StandardCharsets.UTF_8);
        }
        System.arraycopy(text, 0, out, 0, Math.min(text.length, f.width));
        return out;
    }
}
