/*
 * Stand-in for the native map engine "AndroidGIS": its data model. A workspace (.sxwu) lists data
 * sources and keeps the saved maps; a data source (.udb) holds point, line and region datasets
 * with their fields and records. Both are written to and read from their files (Java
 * serialization). A data source file that is an image (the raster maps the SIT import adds) opens
 * as one raster dataset spanning the image's pixels.
 */
package com.cyroto.stubs.gis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

final class GisData {

    private GisData() {
    }

    static final int POINT = 1, LINE = 3, REGION = 5;
    // field types, as the app numbers them
    static final int F_BOOL = 1, F_INT = 4, F_FLOAT = 6, F_DOUBLE = 7, F_DATE = 8, F_STRING = 10;

    /** A geometry: its type and its parts, each part x0, y0, x1, y1, ... */
    static final class Geom implements Serializable {
        private static final long serialVersionUID = 1L;
        int type;
        final ArrayList<double[]> parts = new ArrayList<>();

        Geom(int type, double[]... parts) {
            this.type = type;
            for (double[] p : parts) {
                this.parts.add(p.clone());
            }
        }

        Geom copy() {
            return new Geom(type, parts.toArray(new double[0][]));
        }

        /** minX, minY, maxX, maxY, or null when empty */
        double[] bounds() {
            double[] b = null;
            for (double[] p : parts) {
                for (int i = 0; i + 1 < p.length; i += 2) {
                    if (b == null) {
                        b = new double[] {p[i], p[i + 1], p[i], p[i + 1]};
                    }
                    b[0] = Math.min(b[0], p[i]);
                    b[1] = Math.min(b[1], p[i + 1]);
                    b[2] = Math.max(b[2], p[i]);
                    b[3] = Math.max(b[3], p[i + 1]);
                }
            }
            return b;
        }

        /** a point inside or on the geometry, where a label goes */
        double[] inner() {
            double[] b = bounds();
            if (b == null) {
                return null;
            }
            if (type == POINT) {
                return new double[] {parts.get(0)[0], parts.get(0)[1]};
            }
            if (type == LINE) {
                double[] p = parts.get(0);
                int m = (p.length / 2) / 2;
                return new double[] {p[2 * m], p[2 * m + 1]};
            }
            return new double[] {(b[0] + b[2]) / 2, (b[1] + b[3]) / 2};
        }
    }

    /** One feature: its id, geometry and field values (by field name as created). */
    static final class Record implements Serializable {
        private static final long serialVersionUID = 1L;
        final int id;
        Geom geom;
        final HashMap<String, Object> values = new HashMap<>();

        Record(int id) {
            this.id = id;
        }
    }

    static final class Dataset implements Serializable {
        private static final long serialVersionUID = 1L;
        String name;
        int type;
        /** the FieldInfo of each field, as field maps (see Gis.bag) */
        final ArrayList<HashMap<String, Object>> fields = new ArrayList<>();
        final ArrayList<Record> records = new ArrayList<>();
        int nextId = 1;
        transient DataSource source;
        /** raster: the image file, drawn over its pixel extent */
        String image;
        int imageWidth, imageHeight;
        transient Bitmap bitmap;

        boolean isRaster() {
            return image != null;
        }

        HashMap<String, Object> field(String name) {
            for (HashMap<String, Object> f : fields) {
                if (name != null && name.equalsIgnoreCase((String) f.get("fieldName"))) {
                    return f;
                }
            }
            return null;
        }

        Record record(int id) {
            for (Record r : records) {
                if (r.id == id) {
                    return r;
                }
            }
            return null;
        }

        /** A new record, its fields set to their default values; not yet in the dataset. */
        Record newRecord(Geom geom) {
            Record r = new Record(nextId++);
            r.geom = geom;
            for (HashMap<String, Object> f : fields) {
                Object def = f.get("fieldDefaultValue");
                if (def != null && !"".equals(def)) {
                    setValue(r, f, def);
                }
            }
            return r;
        }

        double[] bounds() {
            if (isRaster()) {
                return new double[] {0, 0, imageWidth, imageHeight};
            }
            double[] b = null;
            for (Record r : records) {
                double[] g = r.geom == null ? null : r.geom.bounds();
                if (g != null) {
                    if (b == null) {
                        b = g;
                    } else {
                        b = new double[] {Math.min(b[0], g[0]), Math.min(b[1], g[1]),
                                Math.max(b[2], g[2]), Math.max(b[3], g[3])};
                    }
                }
            }
            return b;
        }

        Bitmap bitmap() {
            if (bitmap == null && image != null) {
                bitmap = BitmapFactory.decodeFile(image);
            }
            return bitmap;
        }
    }

    /** Stores a value under the field, converted to the field's type; false when it does not convert. */
    static boolean setValue(Record r, HashMap<String, Object> field, Object value) {
        String name = (String) field.get("fieldName");
        int type = (Integer) field.get("type");
        Object v;
        try {
            if (value == null) {
                v = null;
            } else if (type == F_INT) {
                v = value instanceof Number ? ((Number) value).intValue()
                        : value instanceof Boolean ? (((Boolean) value) ? 1 : 0)
                        : (int) Double.parseDouble(value.toString().trim());
            } else if (type == F_FLOAT || type == F_DOUBLE) {
                v = value instanceof Number ? ((Number) value).doubleValue()
                        : Double.parseDouble(value.toString().trim());
            } else if (type == F_BOOL) {
                v = value instanceof Boolean ? value
                        : value instanceof Number ? ((Number) value).doubleValue() != 0
                        : Boolean.valueOf("true".equalsIgnoreCase(value.toString().trim())
                                || "1".equals(value.toString().trim()));
            } else if (type == F_DATE) {
                v = value instanceof Date ? ((Date) value).getTime()
                        : value instanceof Number ? ((Number) value).longValue()
                        : Long.parseLong(value.toString().trim());
            } else {
                v = value instanceof Date ? String.valueOf(((Date) value).getTime()) : value.toString();
            }
        } catch (NumberFormatException e) {
            return false;
        }
        r.values.put(name, v);
        return true;
    }

    static Object value(Record r, HashMap<String, Object> field) {
        return r.values.get((String) field.get("fieldName"));
    }

    static final class DataSource implements Serializable {
        private static final long serialVersionUID = 1L;
        String path;
        String alias;
        final ArrayList<Dataset> datasets = new ArrayList<>();
        /** the coordinate system, as Prj fields */
        Prj prj = new Prj();

        Dataset dataset(String name) {
            for (Dataset d : datasets) {
                if (d.name.equalsIgnoreCase(name)) {
                    return d;
                }
            }
            return null;
        }

        void save() {
            if (!isRasterSource()) {
                Gis.write(path, this);
            }
        }

        boolean isRasterSource() {
            return datasets.size() == 1 && datasets.get(0).isRaster();
        }

        static DataSource create(String path) {
            DataSource ds = new DataSource();
            ds.path = path;
            ds.alias = baseName(path);
            ds.save();
            return ds;
        }

        /** The data source in the file: a saved .udb, or an image that opens as one raster. */
        static DataSource open(String path) {
            Object o = Gis.read(path);
            if (o instanceof DataSource) {
                DataSource ds = (DataSource) o;
                ds.path = path;
                for (Dataset d : ds.datasets) {
                    d.source = ds;
                }
                return ds;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                return null;
            }
            DataSource ds = new DataSource();
            ds.path = path;
            ds.alias = baseName(path);
            Dataset d = new Dataset();
            d.name = ds.alias;
            d.image = path;
            d.imageWidth = opts.outWidth;
            d.imageHeight = opts.outHeight;
            d.source = ds;
            ds.datasets.add(d);
            return ds;
        }
    }

    static String baseName(String path) {
        String n = new File(path).getName();
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    /** A coordinate system: type id, projection, projection parameters and geographic system. */
    static final class Prj implements Serializable {
        private static final long serialVersionUID = 1L;
        int typeId = 1; // PCS_EARTH_LONGITUDE_LATITUDE
        int projection = 43000; // PT_NONPROJECTION
        HashMap<String, Object> params; // PrjParams fields
        HashMap<String, Object> geo; // GeoCoordSys fields

        Prj copy() {
            Prj p = new Prj();
            p.typeId = typeId;
            p.projection = projection;
            p.params = params == null ? null : new HashMap<>(params);
            p.geo = geo == null ? null : new HashMap<>(geo);
            return p;
        }

        double axis() {
            Object a = geo == null ? null : geo.get("dAxis");
            return a instanceof Number && ((Number) a).doubleValue() > 0 ? ((Number) a).doubleValue() : 6378137.0;
        }

        double flatten() {
            Object f = geo == null ? null : geo.get("dFlatten");
            double v = f instanceof Number ? ((Number) f).doubleValue() : 0;
            // a value above 1 is an inverse flattening
            return v > 1 ? 1 / v : v > 0 ? v : 1 / 298.257223563;
        }

        double param(String name) {
            Object v = params == null ? null : params.get(name);
            return v instanceof Number ? ((Number) v).doubleValue() : 0;
        }

        boolean isGeographic() {
            return typeId != 0 && (typeId == 1 || projection == 43000);
        }
    }

    /** A saved map: its layers (bottom last) and view. */
    static final class MapDef implements Serializable {
        private static final long serialVersionUID = 1L;
        final ArrayList<GisMap.Layer> layers = new ArrayList<>();
        double centerX, centerY, scale, angle;
    }

    static final class Workspace implements Serializable {
        private static final long serialVersionUID = 1L;
        String path;
        final ArrayList<String> sourcePaths = new ArrayList<>();
        final ArrayList<String> sourceAliases = new ArrayList<>();
        final LinkedHashMap<String, MapDef> maps = new LinkedHashMap<>();
        transient List<DataSource> sources = new ArrayList<>();
        transient Resources resources = new Resources();

        void save() {
            sourcePaths.clear();
            sourceAliases.clear();
            for (DataSource ds : sources) {
                sourcePaths.add(ds.path);
                sourceAliases.add(ds.alias);
            }
            Gis.write(path, this);
        }

        static Workspace open(String path) {
            Object o = Gis.read(path);
            if (!(o instanceof Workspace)) {
                return null;
            }
            Workspace ws = (Workspace) o;
            ws.path = path;
            ws.sources = new ArrayList<>();
            ws.resources = new Resources();
            for (int i = 0; i < ws.sourcePaths.size(); i++) {
                DataSource ds = DataSource.open(ws.sourcePaths.get(i));
                if (ds != null) {
                    ds.alias = ws.sourceAliases.get(i);
                    ws.sources.add(ds);
                }
            }
            return ws;
        }

        DataSource source(String alias) {
            for (DataSource ds : sources) {
                if (ds.alias != null && ds.alias.equalsIgnoreCase(alias)) {
                    return ds;
                }
            }
            return null;
        }
    }

    /** The workspace's marker, line and fill symbol libraries. */
    static final class Resources {
        final SymbolLib marker = new SymbolLib(), line = new SymbolLib(), fill = new SymbolLib();
    }

    /** A symbol library: the engine's symbol files cannot be read here, so it only notes the file. */
    static final class SymbolLib {
        String file;
    }

    /** A recordset: the records a query found, a cursor over them, and a record being added. */
    static final class Cursor {
        final Dataset dataset;
        final ArrayList<Record> records;
        int position;
        Record adding;

        Cursor(Dataset dataset, ArrayList<Record> records) {
            this.dataset = dataset;
            this.records = records;
        }

        Record current() {
            if (adding != null) {
                return adding;
            }
            return position >= 0 && position < records.size() ? records.get(position) : null;
        }
    }
}
