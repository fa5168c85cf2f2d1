/*
 * Stand-in for the native map engine "AndroidGIS": its data exchange (EG_DE_Import/Export). It
 * reads and writes the vector files through GDAL/OGR's Java API (org.gdal.ogr), whose natives the
 * OGR stand-in provides. The format code is DataExchange's: 1 SHP, 2 DXF, 3 GPX, 4 KML.
 */
package com.cyroto.stubs.gis;

import com.cyroto.stubs.gis.GisData.DataSource;
import com.cyroto.stubs.gis.GisData.Dataset;
import com.cyroto.stubs.gis.GisData.Geom;
import com.cyroto.stubs.gis.GisData.Record;

import org.gdal.ogr.Feature;
import org.gdal.ogr.FeatureDefn;
import org.gdal.ogr.FieldDefn;
import org.gdal.ogr.Geometry;
import org.gdal.ogr.Layer;
import org.gdal.ogr.ogr;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

final class GisExchange {

    private GisExchange() {
    }

    private static final String[] DRIVERS = {null, "ESRI Shapefile", "DXF", "GPX", "KML"};
    // OGR geometry and field types
    private static final int WKB_POINT = 1, WKB_LINE = 2, WKB_POLYGON = 3;
    private static final int OFT_INTEGER = 0, OFT_REAL = 2, OFT_STRING = 4, OFT_DATETIME = 11, OFT_INTEGER64 = 12;

    /** Imports the first layer of the file as a new dataset; result is data source path/dataset name. */
    static boolean importFile(String source, int format, String result) {
        if (format <= 0 || format >= DRIVERS.length || source == null || result == null) {
            return false;
        }
        File target = new File(result);
        DataSource ds = Gis.find(DataSource.class, d -> new File(d.path).equals(target.getParentFile()));
        String name = target.getName();
        if (ds == null || ds.dataset(name) != null) {
            return false;
        }
        ogr.RegisterAll();
        org.gdal.ogr.DataSource in = ogr.Open(source, 0);
        if (in == null || in.GetLayerCount() == 0) {
            return false;
        }
        try {
            Layer layer = in.GetLayer(0);
            Dataset d = new Dataset();
            d.name = name;
            d.source = ds;
            FeatureDefn defn = layer.GetLayerDefn();
            for (int i = 0; i < defn.GetFieldCount(); i++) {
                FieldDefn f = defn.GetFieldDefn(i);
                HashMap<String, Object> field = Gis.bag(Gis.make("FieldInfo"));
                field.put("fieldName", f.GetName());
                field.put("foreignName", f.GetName());
                field.put("type", engineType(f.GetFieldType()));
                field.put("size", f.GetWidth());
                d.fields.add(field);
            }
            layer.ResetReading();
            for (Feature feature = layer.GetNextFeature(); feature != null; feature = layer.GetNextFeature()) {
                Geom g = toGeom(feature.GetGeometryRef());
                if (g == null) {
                    continue;
                }
                if (d.type == 0) {
                    d.type = g.type;
                }
                if (g.type != d.type) {
                    continue;
                }
                Record r = d.newRecord(g);
                for (int i = 0; i < d.fields.size(); i++) {
                    GisData.setValue(r, d.fields.get(i), fieldValue(feature, i, (Integer) d.fields.get(i).get("type")));
                }
                d.records.add(r);
            }
            if (d.type == 0) {
                d.type = typeOf(layer.GetGeomType());
            }
            if (d.type == 0) {
                return false;
            }
            ds.datasets.add(d);
            return true;
        } finally {
            in.delete();
        }
    }

    /** Exports the dataset named like the result file (without its extension) to that file. */
    static boolean exportFile(DataSource ds, int format, String result) {
        if (ds == null || format <= 0 || format >= DRIVERS.length || result == null) {
            return false;
        }
        Dataset d = ds.dataset(GisData.baseName(result));
        if (d == null || d.isRaster()) {
            return false;
        }
        ogr.RegisterAll();
        org.gdal.ogr.Driver driver = ogr.GetDriverByName(DRIVERS[format]);
        if (driver == null) {
            return false;
        }
        File file = new File(result);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        org.gdal.ogr.DataSource out = driver.CreateDataSource(result);
        if (out == null) {
            return false;
        }
        try {
            Layer layer = out.CreateLayer(d.name, null,
                    d.type == GisData.POINT ? WKB_POINT : d.type == GisData.LINE ? WKB_LINE : WKB_POLYGON,
                    new java.util.Vector<String>());
            if (layer == null) {
                return false;
            }
            for (HashMap<String, Object> f : d.fields) {
                FieldDefn defn = new FieldDefn();
                defn.SetName((String) f.get("fieldName"));
                defn.SetType(ogrType((Integer) f.get("type")));
                int size = (Integer) f.get("size");
                if (size > 0) {
                    defn.SetWidth(size);
                }
                if (layer.CreateField(defn) != 0) {
                    return false;
                }
            }
            for (Record r : d.records) {
                Feature feature = new Feature(layer.GetLayerDefn());
                for (int i = 0; i < d.fields.size(); i++) {
                    Object v = GisData.value(r, d.fields.get(i));
                    if (v instanceof Integer) {
                        feature.SetField(i, (Integer) v);
                    } else if (v instanceof Number) {
                        feature.SetField(i, ((Number) v).doubleValue());
                    } else if (v instanceof Boolean) {
                        feature.SetField(i, ((Boolean) v) ? 1 : 0);
                    } else if (v != null) {
                        feature.SetField(i, v.toString());
                    }
                }
                if (r.geom != null) {
                    feature.SetGeometry(toOgr(r.geom));
                }
                if (layer.CreateFeature(feature) != 0) {
                    return false;
                }
            }
            out.SyncToDisk();
            return true;
        } finally {
            out.delete();
        }
    }

    private static int typeOf(int wkbType) {
        switch (wkbType & 0xFF) {
            case WKB_POINT:
            case 4:
                return GisData.POINT;
            case WKB_LINE:
            case 5:
                return GisData.LINE;
            case WKB_POLYGON:
            case 6:
                return GisData.REGION;
            default:
                return 0;
        }
    }

    private static Geom toGeom(Geometry g) {
        if (g == null) {
            return null;
        }
        int type = typeOf(g.GetGeometryType());
        if (type == 0) {
            return null;
        }
        Geom geom = new Geom(type);
        collect(g, geom.parts);
        return geom.parts.isEmpty() ? null : geom;
    }

    /** the point lists of a geometry: its own points, else those of its parts (rings, members) */
    private static void collect(Geometry g, List<double[]> parts) {
        int n = g.GetPointCount();
        if (n > 0) {
            double[] c = new double[2 * n];
            double[] p = new double[3];
            for (int i = 0; i < n; i++) {
                g.GetPoint(i, p);
                c[2 * i] = p[0];
                c[2 * i + 1] = p[1];
            }
            parts.add(c);
            return;
        }
        for (int i = 0; i < g.GetGeometryCount(); i++) {
            collect(g.GetGeometryRef(i), parts);
        }
    }

    private static Geometry toOgr(Geom g) {
        if (g.type == GisData.POINT) {
            Geometry p = new Geometry(WKB_POINT);
            p.AddPoint(g.parts.get(0)[0], g.parts.get(0)[1], 0);
            return p;
        }
        if (g.type == GisData.LINE) {
            return line(WKB_LINE, g.parts.get(0), false);
        }
        Geometry polygon = new Geometry(WKB_POLYGON);
        for (double[] ring : g.parts) {
            polygon.AddGeometryDirectly(line(101, ring, true)); // wkbLinearRing
        }
        return polygon;
    }

    private static Geometry line(int type, double[] c, boolean close) {
        Geometry line = new Geometry(type);
        for (int i = 0; i + 1 < c.length; i += 2) {
            line.AddPoint(c[i], c[i + 1], 0);
        }
        if (close && c.length >= 2 && (c[0] != c[c.length - 2] || c[1] != c[c.length - 1])) {
            line.AddPoint(c[0], c[1], 0);
        }
        return line;
    }

    private static int engineType(int ogrType) {
        switch (ogrType) {
            case OFT_INTEGER:
            case OFT_INTEGER64:
                return GisData.F_INT;
            case OFT_REAL:
                return GisData.F_DOUBLE;
            case 9: // OFTDate
            case 10: // OFTTime
            case OFT_DATETIME:
                return GisData.F_DATE;
            default:
                return GisData.F_STRING;
        }
    }

    private static int ogrType(int engineType) {
        switch (engineType) {
            case GisData.F_INT:
            case GisData.F_BOOL:
                return OFT_INTEGER;
            case GisData.F_FLOAT:
            case GisData.F_DOUBLE:
                return OFT_REAL;
            case GisData.F_DATE:
                return OFT_DATETIME;
            default:
                return OFT_STRING;
        }
    }

    private static Object fieldValue(Feature f, int i, int type) {
        String s = f.GetFieldAsString(i);
        if (s == null || s.isEmpty()) {
            return null;
        }
        if (type == GisData.F_INT) {
            return f.GetFieldAsInteger(i);
        }
        if (type == GisData.F_DOUBLE) {
            return f.GetFieldAsDouble(i);
        }
        if (type == GisData.F_DATE) {
            int[] y = new int[1], mo = new int[1], d = new int[1], h = new int[1], mi = new int[1], tz = new int[1];
            float[] sec = new float[1];
            f.GetFieldAsDateTime(i, y, mo, d, h, mi, sec, tz);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(y[0], mo[0] - 1, d[0], h[0], mi[0], (int) sec[0]);
            return new Date(c.getTimeInMillis());
        }
        return s;
    }
}
