/*
 * Stand-in for GDAL/OGR's vector data model in its native library (OGRFieldDefn, OGRFeatureDefn,
 * OGRFeature, OGRLayer, OGRDataSource): what the handles of org.gdal.ogr.* point at under
 * ShadowOgrJNI. Data sources are read from and written to files by the drivers (Drivers).
 */
package com.cyroto.stubs.gdal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OgrData {
    public static final int OFT_INTEGER = 0, OFT_REAL = 2, OFT_STRING = 4, OFT_BINARY = 8, OFT_DATE = 9,
            OFT_TIME = 10, OFT_DATETIME = 11, OFT_INTEGER64 = 12;
    public static final int OFST_BOOLEAN = 1;
    /** OGR error codes. */
    public static final int OGRERR_NONE = 0, OGRERR_UNSUPPORTED_OPERATION = 4, OGRERR_FAILURE = 6,
            OGRERR_NON_EXISTING_FEATURE = 9;

    private static final String[] TYPE_NAMES = {"Integer", "IntegerList", "Real", "RealList", "String",
            "StringList", "(unknown)", "(unknown)", "Binary", "Date", "Time", "DateTime", "Integer64", "Integer64List"};

    public static String typeName(int type) {
        return type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "(unknown)";
    }

    public static class Field {
        public String name = "";
        public int type = OFT_STRING, subType, width, precision;
        public boolean nullable = true, ignored;
        public String defaultValue;

        public Field copy() {
            Field f = new Field();
            f.name = name; f.type = type; f.subType = subType; f.width = width; f.precision = precision;
            f.nullable = nullable; f.ignored = ignored; f.defaultValue = defaultValue;
            return f;
        }
    }

    public static class Defn {
        public final String name;
        public final List<Field> fields = new ArrayList<>();
        public int geomType;

        public Defn(String name, int geomType) {
            this.name = name;
            this.geomType = geomType;
        }

        /** OGR matches field names without regard to case. */
        public int indexOf(String fieldName) {
            for (int i = 0; i < fields.size(); i++) {
                if (fields.get(i).name.equalsIgnoreCase(fieldName)) return i;
            }
            return -1;
        }
    }

    /** A date and time as OGR keeps it; month is 1-12. */
    public static class DateTime {
        public int year, month, day, hour, minute, tzFlag;
        public float second;

        public String format(int type) {
            String date = String.format(Locale.ROOT, "%04d/%02d/%02d", year, month, day);
            String sec = second == (int) second ? String.format(Locale.ROOT, "%02d", (int) second)
                    : String.format(Locale.ROOT, "%06.3f", second);
            String time = String.format(Locale.ROOT, "%02d:%02d:", hour, minute) + sec;
            // The tzFlag is never written, so the text carries no zone; GDAL appends the zone
            // offset (such as +01) when the flag is above 1.
            return type == OFT_DATE ? date : type == OFT_TIME ? time : date + " " + time;
        }

        /** Reads "YYYY/MM/DD[ HH:MM[:SS]]" (or with dashes); null when it is no date. */
        public static DateTime parse(String s) {
            // A zone suffix is split off and dropped, leaving tzFlag at 0, whereas GDAL's date
            // parsing records the zone in the flag.
            String[] p = s.trim().split("[-/ :TZ+]+");
            try {
                DateTime d = new DateTime();
                d.year = Integer.parseInt(p[0]);
                d.month = Integer.parseInt(p[1]);
                d.day = Integer.parseInt(p[2]);
                if (p.length > 4) {
                    d.hour = Integer.parseInt(p[3]);
                    d.minute = Integer.parseInt(p[4]);
                }
                if (p.length > 5) d.second = Float.parseFloat(p[5]);
                return d;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public static class Feature {
        public final Defn defn;
        public long fid = -1;
        public OgrGeom geometry;
        /** Per field: null (unset), Long, Double, String, DateTime or byte[]. */
        public Object[] values;

        public Feature(Defn defn) {
            this.defn = defn;
            values = new Object[defn.fields.size()];
        }

        public Feature copy() {
            Feature f = new Feature(defn);
            f.fid = fid;
            f.geometry = geometry == null ? null : geometry.copy();
            f.values = java.util.Arrays.copyOf(values, Math.max(values.length, defn.fields.size()));
            return f;
        }

        public Object get(int i) {
            return i >= 0 && i < values.length ? values[i] : null;
        }

        /** Stores a value converted to the field's type, as OGRFeature::SetField does. */
        public void set(int i, Object v) {
            if (i < 0 || i >= defn.fields.size()) return;
            if (values.length < defn.fields.size()) values = java.util.Arrays.copyOf(values, defn.fields.size());
            int type = defn.fields.get(i).type;
            Object stored;
            if (v == null) {
                stored = null;
            } else if (type == OFT_INTEGER || type == OFT_INTEGER64) {
                stored = v instanceof Number ? ((Number) v).longValue() : (long) leadingNumber(v.toString());
            } else if (type == OFT_REAL) {
                stored = v instanceof Number ? ((Number) v).doubleValue() : leadingNumber(v.toString());
            } else if (type == OFT_DATE || type == OFT_TIME || type == OFT_DATETIME) {
                stored = v instanceof DateTime ? v : DateTime.parse(v.toString());
            } else if (type == OFT_BINARY) {
                stored = v instanceof byte[] ? v : v.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            } else {
                stored = v instanceof byte[] ? new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8)
                        : v instanceof Double ? OgrGeom.num((Double) v)
                        : v instanceof DateTime ? ((DateTime) v).format(OFT_DATETIME) : v.toString();
            }
            values[i] = stored;
        }

        public String asString(int i) {
            Object v = get(i);
            if (v == null) return "";
            Field f = defn.fields.get(i);
            if (v instanceof Double) {
                return f.precision > 0 ? String.format(Locale.ROOT, "%." + f.precision + "f", v) : OgrGeom.num((Double) v);
            }
            if (v instanceof DateTime) return ((DateTime) v).format(f.type);
            if (v instanceof byte[]) {
                StringBuilder sb = new StringBuilder();
                for (byte b : (byte[]) v) sb.append(String.format("%02X", b & 0xff));
                return sb.toString();
            }
            return v.toString();
        }

        public long asLong(int i) {
            Object v = get(i);
            if (v instanceof Number) return ((Number) v).longValue();
            return v instanceof String ? (long) leadingNumber((String) v) : 0;
        }

        public double asDouble(int i) {
            Object v = get(i);
            if (v instanceof Number) return ((Number) v).doubleValue();
            return v instanceof String ? leadingNumber((String) v) : 0;
        }

        /** What atof/atoi make of a string: its leading number, else 0. */
        static double leadingNumber(String s) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").matcher(s);
            return m.find() ? Double.parseDouble(m.group().trim()) : 0;
        }
    }

    public static class Layer {
        public final DataSource dataSource;
        public final Defn defn;
        public final Map<Long, Feature> features = new LinkedHashMap<>();
        public long nextFid;
        /** The .prj text, when the file has one. */
        public String srsWkt;
        /** The file the driver keeps this layer in. */
        public java.io.File file;
        private List<Long> cursor;
        private int cursorPos;

        public Layer(DataSource dataSource, String name, int geomType) {
            this.dataSource = dataSource;
            this.defn = new Defn(name, geomType);
        }

        public void add(Feature f) {
            f.fid = nextFid++;
            features.put(f.fid, f);
        }

        public void resetReading() {
            cursor = null;
        }

        public Feature next() {
            if (cursor == null) {
                cursor = new ArrayList<>(features.keySet());
                cursorPos = 0;
            }
            while (cursorPos < cursor.size()) {
                Feature f = features.get(cursor.get(cursorPos++));
                if (f != null) return f;
            }
            return null;
        }

        public int createField(Field field) {
            Field f = field.copy();
            int err = dataSource.driver.prepareField(this, f);
            if (err != OGRERR_NONE) return err;
            defn.fields.add(f);
            changed();
            return OGRERR_NONE;
        }

        public int createFeature(Feature f) {
            if (!dataSource.update) return OGRERR_FAILURE;
            int err = dataSource.driver.checkGeometry(this, f.geometry);
            if (err != OGRERR_NONE) return err;
            Feature stored = f.copy();
            add(stored);
            f.fid = stored.fid;
            changed();
            return OGRERR_NONE;
        }

        public int setFeature(Feature f) {
            if (!dataSource.update) return OGRERR_FAILURE;
            if (!features.containsKey(f.fid)) return OGRERR_NON_EXISTING_FEATURE;
            int err = dataSource.driver.checkGeometry(this, f.geometry);
            if (err != OGRERR_NONE) return err;
            features.put(f.fid, f.copy());
            changed();
            return OGRERR_NONE;
        }

        public int deleteFeature(long fid) {
            if (!dataSource.update) return OGRERR_FAILURE;
            if (features.remove(fid) == null) return OGRERR_NON_EXISTING_FEATURE;
            changed();
            return OGRERR_NONE;
        }

        public double[] extent() {
            double[] e = null;
            for (Feature f : features.values()) {
                double[] s = f.geometry == null ? null : f.geometry.envelope();
                if (s == null) continue;
                if (e == null) e = s.clone();
                e[0] = Math.min(e[0], s[0]); e[1] = Math.max(e[1], s[1]);
                e[2] = Math.min(e[2], s[2]); e[3] = Math.max(e[3], s[3]);
            }
            return e;
        }

        void changed() {
            dataSource.dirty.add(this);
        }
    }

    public static class DataSource {
        public final Drivers.Driver driver;
        public final String name;
        public final boolean update;
        public final List<Layer> layers = new ArrayList<>();
        /** Layers changed since they were last written. */
        public final java.util.Set<Layer> dirty = new java.util.LinkedHashSet<>();

        public DataSource(Drivers.Driver driver, String name, boolean update) {
            this.driver = driver;
            this.name = name;
            this.update = update;
        }

        public Layer layer(String layerName) {
            for (Layer l : layers) {
                if (l.defn.name.equalsIgnoreCase(layerName)) return l;
            }
            return null;
        }

        public Layer createLayer(String layerName, int geomType) {
            if (!update) return null;
            Layer l = driver.createLayer(this, layerName, geomType);
            if (l != null) {
                layers.add(l);
                dirty.add(l);
            }
            return l;
        }

        /** Writes the changed layers to their files (OGR's SyncToDisk). */
        public int sync() {
            int err = OGRERR_NONE;
            for (Layer l : new ArrayList<>(dirty)) {
                try {
                    driver.write(l);
                    dirty.remove(l);
                } catch (java.io.IOException e) {
                    err = OGRERR_FAILURE;
                }
            }
            return err;
        }
    }
}
