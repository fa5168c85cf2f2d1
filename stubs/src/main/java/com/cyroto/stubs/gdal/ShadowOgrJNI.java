/*
 * Stand-in for GDAL/OGR's JNI library ("gdalalljni"), which cannot be had here: the natives of
 * org.gdal.ogr.ogrJNI that the project's classes reach, as a Robolectric shadow. Handles stand
 * for C pointers; the work is done by OgrGeom, OgrData and the drivers (Drivers).
 */
package com.cyroto.stubs.gdal;

import org.gdal.ogr.DataSource;
import org.gdal.ogr.Driver;
import org.gdal.ogr.Feature;
import org.gdal.ogr.FeatureDefn;
import org.gdal.ogr.FieldDefn;
import org.gdal.ogr.Geometry;
import org.gdal.ogr.Layer;
import org.gdal.osr.SpatialReference;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

@Implements(className = "org.gdal.ogr.ogrJNI", isInAndroidSdk = false)
public class ShadowOgrJNI {

    private static OgrGeom geom(long h) {
        return Handles.get(h);
    }

    private static OgrData.Feature feat(long h) {
        return Handles.get(h);
    }

    private static OgrData.Layer layer(long h) {
        return Handles.get(h);
    }

    private static OgrData.DataSource ds(long h) {
        return Handles.get(h);
    }

    private static OgrData.Field field(long h) {
        return Handles.get(h);
    }

    // ---------------- drivers and data sources ----------------

    /** Drivers, data sources and layers are GDAL major objects under the same pointer. */
    @Implementation
    protected static long Driver_SWIGUpcast(long h) {
        return h;
    }

    @Implementation
    protected static long DataSource_SWIGUpcast(long h) {
        return h;
    }

    @Implementation
    protected static long Layer_SWIGUpcast(long h) {
        return h;
    }

    @Implementation
    protected static void RegisterAll() {
        // every driver of Drivers is always registered
    }

    @Implementation
    protected static long GetDriverByName(String name) {
        return Handles.of(Drivers.byName(name));
    }

    @Implementation
    protected static String Driver_GetName(long h, Driver self) {
        return ((Drivers.Driver) Handles.get(h)).name();
    }

    @Implementation
    protected static String Driver_name_get(long h, Driver self) {
        return Driver_GetName(h, self);
    }

    @Implementation
    protected static long Driver_CreateDataSource__SWIG_0(long h, Driver self, String path, Vector<?> options) {
        try {
            return Handles.of(((Drivers.Driver) Handles.get(h)).create(path));
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected static long Driver_CreateDataSource__SWIG_1(long h, Driver self, String path) {
        return Driver_CreateDataSource__SWIG_0(h, self, path, null);
    }

    @Implementation
    protected static long Driver_Open__SWIG_0(long h, Driver self, String path, int update) {
        try {
            return Handles.of(((Drivers.Driver) Handles.get(h)).open(path, update != 0));
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    @Implementation
    protected static long Open__SWIG_0(String path, int update) {
        return Handles.of(Drivers.open(path, update != 0));
    }

    @Implementation
    protected static long Open__SWIG_1(String path) {
        return Open__SWIG_0(path, 0);
    }

    @Implementation
    protected static String DataSource_name_get(long h, DataSource self) {
        return ds(h).name;
    }

    @Implementation
    protected static String DataSource_GetName(long h, DataSource self) {
        return ds(h).name;
    }

    @Implementation
    protected static int DataSource_GetLayerCount(long h, DataSource self) {
        return ds(h).layers.size();
    }

    @Implementation
    protected static long DataSource_GetLayerByIndex(long h, DataSource self, int index) {
        OgrData.DataSource ds = ds(h);
        return index >= 0 && index < ds.layers.size() ? Handles.of(ds.layers.get(index)) : 0;
    }

    @Implementation
    protected static long DataSource_GetLayerByName(long h, DataSource self, String name) {
        return Handles.of(ds(h).layer(name));
    }

    @Implementation
    protected static long DataSource_CreateLayer__SWIG_0(long h, DataSource self, String name, long srsHandle,
                                                         SpatialReference srs, int geomType, Vector<?> options) {
        // The spatial reference and the creation options are dropped here, while GDAL hands both
        // to the driver.
        return Handles.of(ds(h).createLayer(name, geomType));
    }

    @Implementation
    protected static int DataSource_DeleteLayer(long h, DataSource self, int index) {
        OgrData.DataSource ds = ds(h);
        if (!ds.update) return OgrData.OGRERR_UNSUPPORTED_OPERATION;
        if (index < 0 || index >= ds.layers.size()) return OgrData.OGRERR_FAILURE;
        OgrData.Layer l = ds.layers.remove(index);
        ds.dirty.remove(l);
        if (l.file != null) {
            for (String ext : new String[]{"shp", "shx", "dbf", "cpg", "prj"}) {
                File f = ShapefileDriver.sibling(l.file, ext);
                if (f.exists() && !f.delete()) return OgrData.OGRERR_FAILURE;
            }
        }
        return OgrData.OGRERR_NONE;
    }

    @Implementation
    protected static int DataSource_SyncToDisk(long h, DataSource self) {
        return ds(h).sync();
    }

    @Implementation
    protected static void DataSource_FlushCache(long h, DataSource self) {
        ds(h).sync();
    }

    /** Closing a data source writes what changed, as GDAL does. */
    @Implementation
    protected static void delete_DataSource(long h) {
        OgrData.DataSource ds = ds(h);
        if (ds != null) {
            ds.sync();
            for (OgrData.Layer l : ds.layers) {
                Handles.releaseObject(l);
                Handles.releaseObject(l.defn);
                for (OgrData.Field f : l.defn.fields) Handles.releaseObject(f);
            }
        }
        Handles.release(h);
    }

    // ---------------- layers ----------------

    @Implementation
    protected static String Layer_GetName(long h, Layer self) {
        return layer(h).defn.name;
    }

    @Implementation
    protected static int Layer_GetGeomType(long h, Layer self) {
        return layer(h).defn.geomType;
    }

    @Implementation
    protected static long Layer_GetLayerDefn(long h, Layer self) {
        return Handles.of(layer(h).defn);
    }

    @Implementation
    protected static long Layer_GetFeatureCount__SWIG_0(long h, Layer self, int force) {
        OgrData.Layer l = layer(h);
        Filter filter = FILTERS.get(l);
        if (filter == null) return l.features.size();
        long n = 0;
        for (OgrData.Feature f : l.features.values()) if (filter.test(f)) n++;
        return n;
    }

    @Implementation
    protected static long Layer_GetFeatureCount__SWIG_1(long h, Layer self) {
        return Layer_GetFeatureCount__SWIG_0(h, self, 1);
    }

    @Implementation
    protected static int Layer_GetExtent(long h, Layer self, double[] out, int force) {
        double[] e = layer(h).extent();
        if (e == null) return OgrData.OGRERR_FAILURE;
        System.arraycopy(e, 0, out, 0, 4);
        return OgrData.OGRERR_NONE;
    }

    @Implementation
    protected static void Layer_ResetReading(long h, Layer self) {
        layer(h).resetReading();
    }

    @Implementation
    protected static long Layer_GetNextFeature(long h, Layer self) {
        OgrData.Layer l = layer(h);
        Filter filter = FILTERS.get(l);
        OgrData.Feature f;
        while ((f = l.next()) != null) {
            if (filter == null || filter.test(f)) return Handles.of(f.copy());
        }
        return 0;
    }

    @Implementation
    protected static long Layer_GetFeature(long h, Layer self, long fid) {
        OgrData.Feature f = layer(h).features.get(fid);
        return f == null ? 0 : Handles.of(f.copy());
    }

    @Implementation
    protected static int Layer_CreateFeature(long h, Layer self, long fh, Feature feature) {
        return layer(h).createFeature(feat(fh));
    }

    @Implementation
    protected static int Layer_SetFeature(long h, Layer self, long fh, Feature feature) {
        return layer(h).setFeature(feat(fh));
    }

    @Implementation
    protected static int Layer_DeleteFeature(long h, Layer self, long fid) {
        return layer(h).deleteFeature(fid);
    }

    @Implementation
    protected static int Layer_CreateField__SWIG_0(long h, Layer self, long fh, FieldDefn fd, int approxOk) {
        // approxOk is ignored; in GDAL it lets the driver adapt a field that it cannot store
        // exactly as given instead of refusing it.
        return layer(h).createField(field(fh));
    }

    @Implementation
    protected static int Layer_CreateField__SWIG_1(long h, Layer self, long fh, FieldDefn fd) {
        return layer(h).createField(field(fh));
    }

    private static final java.util.Map<OgrData.Layer, Filter> FILTERS = new java.util.WeakHashMap<>();

    /** A single comparison "field op value" (op one of = <> != < > <= >=); null or "" clears it. */
    @Implementation
    protected static int Layer_SetAttributeFilter(long h, Layer self, String where) {
        OgrData.Layer l = layer(h);
        if (where == null || where.trim().isEmpty()) {
            FILTERS.remove(l);
        } else {
            // GDAL accepts any OGR SQL where clause (AND, OR, LIKE, IN, IS NULL and more);
            // anything beyond one comparison is refused here with error 5.
            Filter f = Filter.parse(l.defn, where);
            if (f == null) return 5; // OGRERR_CORRUPT_DATA: the expression cannot be read
            FILTERS.put(l, f);
        }
        l.resetReading();
        return OgrData.OGRERR_NONE;
    }

    static class Filter {
        int field;
        String op;
        String value;

        static Filter parse(OgrData.Defn defn, String where) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("^\\s*\"?(\\w+)\"?\\s*(<>|!=|<=|>=|=|<|>)\\s*(?:'((?:[^']|'')*)'|([-+.\\w]+))\\s*$")
                    .matcher(where);
            if (!m.matches()) return null;
            Filter f = new Filter();
            f.field = defn.indexOf(m.group(1));
            if (f.field < 0) return null;
            f.op = m.group(2);
            f.value = m.group(3) != null ? m.group(3).replace("''", "'") : m.group(4);
            return f;
        }

        boolean test(OgrData.Feature feature) {
            Object v = feature.get(field);
            if (v == null) return false;
            int c;
            if (v instanceof Number) {
                c = Double.compare(((Number) v).doubleValue(), OgrData.Feature.leadingNumber(value));
            } else {
                c = feature.asString(field).compareTo(value);
            }
            switch (op) {
                case "=": return c == 0;
                case "<": return c < 0;
                case ">": return c > 0;
                case "<=": return c <= 0;
                case ">=": return c >= 0;
                default: return c != 0;
            }
        }
    }

    // ---------------- definitions ----------------

    @Implementation
    protected static String FeatureDefn_GetName(long h, FeatureDefn self) {
        return ((OgrData.Defn) Handles.get(h)).name;
    }

    @Implementation
    protected static int FeatureDefn_GetFieldCount(long h, FeatureDefn self) {
        return ((OgrData.Defn) Handles.get(h)).fields.size();
    }

    @Implementation
    protected static long FeatureDefn_GetFieldDefn(long h, FeatureDefn self, int i) {
        OgrData.Defn d = Handles.get(h);
        return i >= 0 && i < d.fields.size() ? Handles.of(d.fields.get(i)) : 0;
    }

    @Implementation
    protected static void delete_FeatureDefn(long h) {
        Handles.release(h);
    }

    @Implementation
    protected static long new_FieldDefn__SWIG_2() {
        OgrData.Field f = new OgrData.Field();
        f.name = "unnamed";
        return Handles.of(f);
    }

    @Implementation
    protected static void delete_FieldDefn(long h) {
        Handles.release(h);
    }

    @Implementation
    protected static String FieldDefn_GetName(long h, FieldDefn self) {
        return field(h).name;
    }

    @Implementation
    protected static String FieldDefn_GetNameRef(long h, FieldDefn self) {
        return field(h).name;
    }

    @Implementation
    protected static void FieldDefn_SetName(long h, FieldDefn self, String name) {
        field(h).name = name;
    }

    @Implementation
    protected static int FieldDefn_GetType(long h, FieldDefn self) {
        return field(h).type;
    }

    @Implementation
    protected static int FieldDefn_GetFieldType(long h, FieldDefn self) {
        return field(h).type;
    }

    @Implementation
    protected static void FieldDefn_SetType(long h, FieldDefn self, int type) {
        field(h).type = type;
    }

    @Implementation
    protected static int FieldDefn_GetSubType(long h, FieldDefn self) {
        return field(h).subType;
    }

    @Implementation
    protected static void FieldDefn_SetSubType(long h, FieldDefn self, int subType) {
        field(h).subType = subType;
    }

    @Implementation
    protected static int FieldDefn_GetWidth(long h, FieldDefn self) {
        return field(h).width;
    }

    @Implementation
    protected static void FieldDefn_SetWidth(long h, FieldDefn self, int width) {
        field(h).width = width;
    }

    @Implementation
    protected static int FieldDefn_GetPrecision(long h, FieldDefn self) {
        return field(h).precision;
    }

    @Implementation
    protected static void FieldDefn_SetPrecision(long h, FieldDefn self, int precision) {
        field(h).precision = precision;
    }

    @Implementation
    protected static String FieldDefn_GetFieldTypeName(long h, FieldDefn self, int type) {
        return OgrData.typeName(type);
    }

    @Implementation
    protected static int FieldDefn_IsIgnored(long h, FieldDefn self) {
        return field(h).ignored ? 1 : 0;
    }

    @Implementation
    protected static void FieldDefn_SetIgnored(long h, FieldDefn self, int ignored) {
        field(h).ignored = ignored != 0;
    }

    @Implementation
    protected static int FieldDefn_IsNullable(long h, FieldDefn self) {
        return field(h).nullable ? 1 : 0;
    }

    @Implementation
    protected static void FieldDefn_SetNullable(long h, FieldDefn self, int nullable) {
        field(h).nullable = nullable != 0;
    }

    @Implementation
    protected static String FieldDefn_GetDefault(long h, FieldDefn self) {
        return field(h).defaultValue;
    }

    @Implementation
    protected static void FieldDefn_SetDefault(long h, FieldDefn self, String value) {
        field(h).defaultValue = value;
    }

    // ---------------- features ----------------

    @Implementation
    protected static long new_Feature(long defnHandle, FeatureDefn defn) {
        return Handles.of(new OgrData.Feature(Handles.get(defnHandle)));
    }

    @Implementation
    protected static void delete_Feature(long h) {
        OgrData.Feature f = feat(h);
        if (f != null) releaseTree(f.geometry);
        Handles.release(h);
    }

    private static void releaseTree(OgrGeom g) {
        if (g == null) return;
        Handles.releaseObject(g);
        for (OgrGeom part : g.parts) releaseTree(part);
    }

    @Implementation
    protected static long Feature_GetFID(long h, Feature self) {
        return feat(h).fid;
    }

    @Implementation
    protected static int Feature_SetGeometry(long h, Feature self, long gh, Geometry g) {
        OgrGeom geometry = geom(gh);
        feat(h).geometry = geometry == null ? null : geometry.copy();
        return OgrData.OGRERR_NONE;
    }

    @Implementation
    protected static long Feature_GetGeometryRef(long h, Feature self) {
        return Handles.of(feat(h).geometry);
    }

    @Implementation
    protected static int Feature_GetFieldCount(long h, Feature self) {
        return feat(h).defn.fields.size();
    }

    @Implementation
    protected static long Feature_GetFieldDefnRef__SWIG_0(long h, Feature self, int i) {
        OgrData.Defn d = feat(h).defn;
        return i >= 0 && i < d.fields.size() ? Handles.of(d.fields.get(i)) : 0;
    }

    @Implementation
    protected static int Feature_GetFieldIndex(long h, Feature self, String name) {
        return feat(h).defn.indexOf(name);
    }

    private static int index(long h, String name) {
        return feat(h).defn.indexOf(name);
    }

    @Implementation
    protected static String Feature_GetFieldAsString__SWIG_0(long h, Feature self, int i) {
        return feat(h).asString(i);
    }

    @Implementation
    protected static String Feature_GetFieldAsString__SWIG_1(long h, Feature self, String name) {
        return feat(h).asString(index(h, name));
    }

    @Implementation
    protected static int Feature_GetFieldAsInteger__SWIG_0(long h, Feature self, int i) {
        // An Integer64 value outside the int range wraps in this cast, where GDAL clamps it to the
        // int limits.
        return (int) feat(h).asLong(i);
    }

    @Implementation
    protected static int Feature_GetFieldAsInteger__SWIG_1(long h, Feature self, String name) {
        // Wraps out-of-range Integer64 values in the same way as the index form.
        return (int) feat(h).asLong(index(h, name));
    }

    @Implementation
    protected static double Feature_GetFieldAsDouble__SWIG_0(long h, Feature self, int i) {
        return feat(h).asDouble(i);
    }

    @Implementation
    protected static double Feature_GetFieldAsDouble__SWIG_1(long h, Feature self, String name) {
        return feat(h).asDouble(index(h, name));
    }

    @Implementation
    protected static void Feature_GetFieldAsDateTime__SWIG_0(long h, Feature self, int i, int[] year, int[] month,
                                                            int[] day, int[] hour, int[] minute, float[] second, int[] tz) {
        Object v = feat(h).get(i);
        if (!(v instanceof OgrData.DateTime)) return;
        OgrData.DateTime d = (OgrData.DateTime) v;
        year[0] = d.year;
        month[0] = d.month;
        day[0] = d.day;
        hour[0] = d.hour;
        minute[0] = d.minute;
        second[0] = d.second;
        tz[0] = d.tzFlag;
    }

    @Implementation
    protected static void Feature_GetFieldAsDateTime__SWIG_1(long h, Feature self, String name, int[] year, int[] month,
                                                            int[] day, int[] hour, int[] minute, float[] second, int[] tz) {
        Feature_GetFieldAsDateTime__SWIG_0(h, self, index(h, name), year, month, day, hour, minute, second, tz);
    }

    /** The bytes of a binary or string field; other types give no bytes, as in GDAL. */
    @Implementation
    protected static byte[] Feature_GetFieldAsBinary__SWIG_0(long h, Feature self, int i) {
        Object v = feat(h).get(i);
        if (v instanceof byte[]) return ((byte[]) v).clone();
        if (v instanceof String) return ((String) v).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return new byte[0];
    }

    @Implementation
    protected static byte[] Feature_GetFieldAsBinary__SWIG_1(long h, Feature self, String name) {
        return Feature_GetFieldAsBinary__SWIG_0(h, self, index(h, name));
    }

    @Implementation
    protected static void Feature_SetField__SWIG_0(long h, Feature self, int i, String v) {
        feat(h).set(i, v);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_1(long h, Feature self, String name, String v) {
        feat(h).set(index(h, name), v);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_2(long h, Feature self, int i, int v) {
        feat(h).set(i, (long) v);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_3(long h, Feature self, String name, int v) {
        feat(h).set(index(h, name), (long) v);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_4(long h, Feature self, int i, double v) {
        feat(h).set(i, v);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_5(long h, Feature self, String name, double v) {
        feat(h).set(index(h, name), v);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_6(long h, Feature self, int i, int year, int month, int day,
                                                   int hour, int minute, float second, int tz) {
        OgrData.DateTime d = new OgrData.DateTime();
        d.year = year;
        d.month = month;
        d.day = day;
        d.hour = hour;
        d.minute = minute;
        d.second = second;
        d.tzFlag = tz;
        feat(h).set(i, d);
    }

    @Implementation
    protected static void Feature_SetField__SWIG_7(long h, Feature self, String name, int year, int month, int day,
                                                   int hour, int minute, float second, int tz) {
        Feature_SetField__SWIG_6(h, self, index(h, name), year, month, day, hour, minute, second, tz);
    }

    @Implementation
    protected static void Feature_SetFieldBinaryFromHexString__SWIG_0(long h, Feature self, int i, String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int k = 0; k < bytes.length; k++) bytes[k] = (byte) Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
        feat(h).set(i, bytes);
    }

    @Implementation
    protected static void Feature_SetFieldBinaryFromHexString__SWIG_1(long h, Feature self, String name, String hex) {
        Feature_SetFieldBinaryFromHexString__SWIG_0(h, self, index(h, name), hex);
    }

    // ---------------- geometries ----------------

    @Implementation
    protected static long new_Geometry__SWIG_1(int type) {
        // The 2.5D flag is dropped, so a geometry asked for as a 25D type stays 2D until a point
        // with z is set; GDAL creates it as 3D.
        return Handles.of(new OgrGeom(OgrGeom.flatten(type) == OgrGeom.LINEAR_RING ? OgrGeom.LINEAR_RING
                : OgrGeom.flatten(type)));
    }

    @Implementation
    protected static void delete_Geometry(long h) {
        releaseTree(geom(h));
        Handles.release(h);
    }

    @Implementation
    protected static long CreateGeometryFromWkt__SWIG_1(String wkt) {
        return Handles.of(OgrGeom.fromWkt(wkt));
    }

    @Implementation
    protected static String Geometry_ExportToWkt__SWIG_1(long h, Geometry self) {
        return geom(h).toWkt();
    }

    @Implementation
    protected static long Geometry_Clone(long h, Geometry self) {
        return Handles.of(geom(h).copy());
    }

    @Implementation
    protected static int Geometry_GetGeometryType(long h, Geometry self) {
        return geom(h).wkbType();
    }

    @Implementation
    protected static int GT_Flatten(int type) {
        // ISO codes pass through unflattened, as described at OgrGeom.flatten, unlike GDAL's
        // OGR_GT_Flatten.
        return OgrGeom.flatten(type);
    }

    @Implementation
    protected static double Geometry_Length(long h, Geometry self) {
        return geom(h).length();
    }

    @Implementation
    protected static double Geometry_GetArea(long h, Geometry self) {
        return geom(h).area();
    }

    @Implementation
    protected static int Geometry_GetPointCount(long h, Geometry self) {
        return geom(h).pointCount();
    }

    private static double coord(long h, int i, int axis) {
        double[] p = geom(h).point(i);
        return p == null ? 0 : p[axis];
    }

    @Implementation
    protected static double Geometry_GetX__SWIG_1(long h, Geometry self) {
        return coord(h, 0, 0);
    }

    @Implementation
    protected static double Geometry_GetY__SWIG_1(long h, Geometry self) {
        return coord(h, 0, 1);
    }

    @Implementation
    protected static double Geometry_GetZ__SWIG_1(long h, Geometry self) {
        return coord(h, 0, 2);
    }

    @Implementation
    protected static void Geometry_GetPoint(long h, Geometry self, int i, double[] out) {
        double[] p = geom(h).point(i);
        if (p != null) System.arraycopy(p, 0, out, 0, Math.min(3, out.length));
    }

    @Implementation
    protected static void Geometry_SetPoint__SWIG_0(long h, Geometry self, int i, double x, double y, double z) {
        geom(h).setPoint(i, x, y, z, true);
    }

    @Implementation
    protected static void Geometry_SetPoint__SWIG_1(long h, Geometry self, int i, double x, double y) {
        geom(h).setPoint(i, x, y, 0, false);
    }

    @Implementation
    protected static void Geometry_AddPoint__SWIG_0(long h, Geometry self, double x, double y, double z) {
        geom(h).addPoint(x, y, z, true);
    }

    /** The added geometry now belongs to this one (the Java side gave it up). */
    @Implementation
    protected static int Geometry_AddGeometryDirectly(long h, Geometry self, long otherHandle, Geometry other) {
        OgrGeom g = geom(otherHandle);
        return g == null ? 3 : geom(h).addPart(g);
    }

    @Implementation
    protected static int Geometry_GetGeometryCount(long h, Geometry self) {
        return geom(h).parts.size();
    }

    @Implementation
    protected static long Geometry_GetGeometryRef(long h, Geometry self, int i) {
        OgrGeom g = geom(h);
        return i >= 0 && i < g.parts.size() ? Handles.of(g.parts.get(i)) : 0;
    }
}
