/*
 * Stand-in for the native map engine "AndroidGIS" behind com.android.gis.API, which cannot be had:
 * a Robolectric shadow of the natives that the apps and the library's own classes call. It keeps
 * real state (GisData, GisMap), and its licence calls refuse: nothing registers, no trial is
 * granted. Natives that nothing calls are left out and answer 0, null or false.
 */
package com.cyroto.stubs.gis;

import android.graphics.Bitmap;

import com.cyroto.stubs.gis.GisData.Cursor;
import com.cyroto.stubs.gis.GisData.DataSource;
import com.cyroto.stubs.gis.GisData.Dataset;
import com.cyroto.stubs.gis.GisData.Geom;
import com.cyroto.stubs.gis.GisData.Prj;
import com.cyroto.stubs.gis.GisData.Record;
import com.cyroto.stubs.gis.GisData.Resources;
import com.cyroto.stubs.gis.GisData.SymbolLib;
import com.cyroto.stubs.gis.GisData.Workspace;
import com.cyroto.stubs.gis.GisMap.Layer;
import com.cyroto.stubs.gis.GisMap.Selection;
import com.cyroto.stubs.gis.GisMap.Theme;
import com.cyroto.stubs.gis.GisMap.Tracking;
import com.cyroto.stubs.gis.GisMap.Window;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@Implements(className = "com.android.gis.API", isInAndroidSdk = false)
public class ShadowAPI {

    private static final String POINT2D = "com.android.gis.Point2D";
    private static final String POINT = "com.android.gis.Point";
    private static final String SIZE = "com.android.gis.Size";
    private static final String SIZE2D = "com.android.gis.Size2D";
    private static final String RECT2D = "com.android.gis.Rect2D";
    private static final String RECT = "com.android.gis.Rect";
    private static final String STYLE = "com.android.gis.Style";
    private static final String TEXT_STYLE = "com.android.gis.TextStyle";
    private static final String FIELD_INFO = "com.android.gis.FieldInfo";
    private static final String PRJ_PARAMS = "com.android.gis.PrjParams";
    private static final String GEO_COORD_SYS = "com.android.gis.GeoCoordSys";
    private static final String UNIQUE_ITEM = "com.android.gis.ThemeUniqueItem";
    private static final String POINT2D_ARRAY = "[Lcom.android.gis.Point2D;";

    static String workPath;

    @Resetter
    public static void reset() {
        Gis.reset();
        workPath = null;
        GisMap.dpi = 160;
    }

    // ---- licence and device: the licence calls always refuse ----

    @Implementation
    protected static boolean EG_Register(String code) {
        return false;
    }

    @Implementation
    protected static boolean EG_IsRegistered() {
        return false;
    }

    @Implementation
    protected static int EG_GetStatus() {
        return -1; // LICSTATUS_NO
    }

    @Implementation
    protected static boolean EG_IsTrialExpired() {
        return true;
    }

    @Implementation
    protected static int[] EG_GetTrialInfo() {
        return new int[] {0, 0};
    }

    /** the device id the Java side looks up (API.getDeviceIDInJava, the engine's up-call) */
    @Implementation
    protected static String EG_GetDeviceID() {
        try {
            Method m = Gis.type("API").getDeclaredMethod("getDeviceIDInJava");
            m.setAccessible(true);
            return (String) m.invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Implementation
    protected static void EG_SetDPI(double dpi) {
        if (dpi > 0) {
            GisMap.dpi = dpi;
        }
    }

    @Implementation
    protected static void EG_SetWorkPath(String path) {
        workPath = path;
    }

    // ---- workspace ----

    @Implementation
    protected static int EG_WK_Create(String path) {
        Workspace ws = new Workspace();
        ws.path = path;
        ws.save();
        return Gis.handle(ws);
    }

    @Implementation
    protected static int EG_WK_Open(String path, String password) {
        return Gis.handle(Workspace.open(path));
    }

    @Implementation
    protected static boolean EG_WK_Save(int h) {
        Workspace ws = Gis.get(h, Workspace.class);
        if (ws == null) {
            return false;
        }
        ws.save();
        return true;
    }

    @Implementation
    protected static void EG_WK_Close(int h) {
        Workspace ws = Gis.get(h, Workspace.class);
        if (ws != null) {
            for (DataSource ds : ws.sources) {
                Gis.free(Gis.handle(ds));
            }
            Gis.free(h);
        }
    }

    /** The workspace file's path: the GIS app opens a project again by its workspace's name. */
    @Implementation
    protected static String EG_WK_GetName(int h) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null ? null : ws.path;
    }

    @Implementation
    protected static int EG_WK_GetDataSourceCount(int h) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null ? 0 : ws.sources.size();
    }

    @Implementation
    protected static int EG_WK_GetDataSourceAt(int h, int i) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null || i < 0 || i >= ws.sources.size() ? 0 : Gis.handle(ws.sources.get(i));
    }

    @Implementation
    protected static int EG_WK_GetDataSource(int h, String alias) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null ? 0 : Gis.handle(ws.source(alias));
    }

    @Implementation
    protected static boolean EG_WK_AddDataSource(int h, int hDataSource) {
        Workspace ws = Gis.get(h, Workspace.class);
        DataSource ds = Gis.get(hDataSource, DataSource.class);
        if (ws == null || ds == null || ws.sources.contains(ds) || ws.source(ds.alias) != null) {
            return false;
        }
        return ws.sources.add(ds);
    }

    @Implementation
    protected static boolean EG_WK_RemoveDataSource(int h, String alias) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws != null && ws.sources.remove(ws.source(alias));
    }

    @Implementation
    protected static boolean EG_WK_RemoveDataSourceAt(int h, int i) {
        Workspace ws = Gis.get(h, Workspace.class);
        if (ws == null || i < 0 || i >= ws.sources.size()) {
            return false;
        }
        ws.sources.remove(i);
        return true;
    }

    @Implementation
    protected static int EG_WK_GetMapCount(int h) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null ? 0 : ws.maps.size();
    }

    @Implementation
    protected static String EG_WK_GetMapNameAt(int h, int i) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null || i < 0 || i >= ws.maps.size() ? null : new ArrayList<>(ws.maps.keySet()).get(i);
    }

    @Implementation
    protected static int EG_WK_GetResources(int h) {
        Workspace ws = Gis.get(h, Workspace.class);
        return ws == null ? 0 : Gis.handle(ws.resources);
    }

    @Implementation
    protected static int EG_R_GetMarkerSymbolLib(int h) {
        Resources r = Gis.get(h, Resources.class);
        return r == null ? 0 : Gis.handle(r.marker);
    }

    @Implementation
    protected static int EG_R_GetLineSymbolLib(int h) {
        Resources r = Gis.get(h, Resources.class);
        return r == null ? 0 : Gis.handle(r.line);
    }

    @Implementation
    protected static int EG_R_GetFillSymbolLib(int h) {
        Resources r = Gis.get(h, Resources.class);
        return r == null ? 0 : Gis.handle(r.fill);
    }

    /** The engine's symbol files cannot be read here: a library loads when its file is there. */
    @Implementation
    protected static boolean EG_SL_LoadFromFile(int h, String file) {
        SymbolLib lib = Gis.get(h, SymbolLib.class);
        if (lib == null || file == null || !new File(file).isFile()) {
            return false;
        }
        lib.file = file;
        return true;
    }

    // ---- data source ----

    @Implementation
    protected static int EG_DS_Create(String path) {
        if (path == null || new File(path).exists()) {
            return 0;
        }
        return Gis.handle(DataSource.create(path));
    }

    @Implementation
    protected static int EG_DS_Open(String path, String props) {
        return Gis.handle(DataSource.open(path));
    }

    @Implementation
    protected static void EG_DS_Close(int h) {
        DataSource ds = Gis.get(h, DataSource.class);
        if (ds != null) {
            for (Dataset d : ds.datasets) {
                Gis.free(Gis.handle(d));
            }
            Gis.free(h);
        }
    }

    @Implementation
    protected static void EG_DS_Save(int h) {
        DataSource ds = Gis.get(h, DataSource.class);
        if (ds != null) {
            ds.save();
        }
    }

    @Implementation
    protected static String EG_DS_GetName(int h) {
        DataSource ds = Gis.get(h, DataSource.class);
        return ds == null ? null : ds.path;
    }

    @Implementation
    protected static String EG_DS_GetAlias(int h) {
        DataSource ds = Gis.get(h, DataSource.class);
        return ds == null ? null : ds.alias;
    }

    @Implementation
    protected static void EG_DS_SetAlias(int h, String alias) {
        DataSource ds = Gis.get(h, DataSource.class);
        if (ds != null) {
            ds.alias = alias;
        }
    }

    @Implementation
    protected static int EG_DS_GetDatasetCount(int h) {
        DataSource ds = Gis.get(h, DataSource.class);
        return ds == null ? 0 : ds.datasets.size();
    }

    @Implementation
    protected static int EG_DS_GetDatasetAt(int h, int i) {
        DataSource ds = Gis.get(h, DataSource.class);
        return ds == null || i < 0 || i >= ds.datasets.size() ? 0 : Gis.handle(ds.datasets.get(i));
    }

    @Implementation
    protected static int EG_DS_GetDataset(int h, String name) {
        DataSource ds = Gis.get(h, DataSource.class);
        return ds == null ? 0 : Gis.handle(ds.dataset(name));
    }

    @Implementation
    protected static boolean EG_DS_DeleteDataset(int h, String name) {
        DataSource ds = Gis.get(h, DataSource.class);
        Dataset d = ds == null ? null : ds.dataset(name);
        if (d == null) {
            return false;
        }
        ds.datasets.remove(d);
        Gis.free(Gis.handle(d));
        return true;
    }

    @Implementation
    protected static int EG_DS_CreateDataset(int h, int type, String name) {
        DataSource ds = Gis.get(h, DataSource.class);
        if (ds == null || name == null || name.isEmpty() || ds.dataset(name) != null
                || type != GisData.POINT && type != GisData.LINE && type != GisData.REGION) {
            return 0;
        }
        Dataset d = new Dataset();
        d.name = name;
        d.type = type;
        d.source = ds;
        ds.datasets.add(d);
        return Gis.handle(d);
    }

    @Implementation
    protected static int EG_DS_GetPrjCoordSys(int h) {
        DataSource ds = Gis.get(h, DataSource.class);
        return ds == null ? 0 : Gis.handle(ds.prj);
    }

    @Implementation
    protected static boolean EG_DS_SetPrjCoordSys(int h, int hPrj) {
        DataSource ds = Gis.get(h, DataSource.class);
        Prj prj = Gis.get(hPrj, Prj.class);
        if (ds == null || prj == null) {
            return false;
        }
        ds.prj = prj.copy();
        // the engine's data source keeps its coordinate system in its file at once: the GIS app
        // opens a new project again from its files after it has set the project's system
        ds.save();
        return true;
    }

    // ---- dataset ----

    private static Dataset dataset(int h) {
        return Gis.get(h, Dataset.class);
    }

    @Implementation
    protected static String EG_DST_GetName(int h) {
        Dataset d = dataset(h);
        return d == null ? null : d.name;
    }

    @Implementation
    protected static int EG_DST_GetType(int h) {
        Dataset d = dataset(h);
        return d == null ? 0 : d.isRaster() ? 88 : d.type;
    }

    @Implementation
    protected static boolean EG_DST_IsVector(int h) {
        Dataset d = dataset(h);
        return d != null && !d.isRaster();
    }

    @Implementation
    protected static boolean EG_DST_IsRaster(int h) {
        Dataset d = dataset(h);
        return d != null && d.isRaster();
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_DST_GetBounds(int h) {
        Dataset d = dataset(h);
        return d == null ? null : Gis.rect2D(d.bounds());
    }

    @Implementation
    protected static boolean EG_DST_ComputeBounds(int h) {
        return dataset(h) != null;
    }

    @Implementation
    protected static int EG_DST_GetDataSource(int h) {
        Dataset d = dataset(h);
        return d == null ? 0 : Gis.handle(d.source);
    }

    @Implementation
    protected static boolean EG_DST_Open(int h) {
        return dataset(h) != null;
    }

    @Implementation
    protected static boolean EG_DST_IsOpen(int h) {
        return dataset(h) != null;
    }

    @Implementation
    protected static int EG_DST_GetPrjCoordSys(int h) {
        Dataset d = dataset(h);
        return d == null || d.source == null ? 0 : Gis.handle(d.source.prj);
    }

    @Implementation
    protected static int EG_DSTV_GetFieldCount(int h) {
        Dataset d = dataset(h);
        return d == null ? 0 : d.fields.size();
    }

    @Implementation
    protected static @ClassName(FIELD_INFO) Object EG_DSTV_GetFieldInfoAt(int h, int i) {
        Dataset d = dataset(h);
        return d == null || i < 0 || i >= d.fields.size() ? null : Gis.unbag("FieldInfo", d.fields.get(i));
    }

    @Implementation
    protected static boolean EG_DSTV_CreateField(int h, @ClassName(FIELD_INFO) Object fieldInfo) {
        Dataset d = dataset(h);
        if (d == null || fieldInfo == null) {
            return false;
        }
        HashMap<String, Object> f = Gis.bag(fieldInfo);
        String name = (String) f.get("fieldName");
        if (name == null || name.trim().isEmpty() || d.field(name) != null) {
            return false;
        }
        d.fields.add(f);
        return true;
    }

    @Implementation
    protected static boolean EG_DSTV_DeleteField(int h, String name) {
        Dataset d = dataset(h);
        HashMap<String, Object> f = d == null ? null : d.field(name);
        if (f == null) {
            return false;
        }
        d.fields.remove(f);
        for (Record r : d.records) {
            r.values.remove((String) f.get("fieldName"));
        }
        return true;
    }

    @Implementation
    protected static int EG_DSTV_GetObjectCount(int h) {
        Dataset d = dataset(h);
        return d == null ? 0 : d.records.size();
    }

    /** a recordset over the records that match the filter; 0 when the filter does not parse */
    @Implementation
    protected static int EG_DSTV_QueryByGeneral(int h, String filter) {
        Dataset d = dataset(h);
        if (d == null || d.isRaster()) {
            return 0;
        }
        GisFilter.Condition c;
        try {
            c = GisFilter.parse(filter, d);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        ArrayList<Record> found = new ArrayList<>();
        for (Record r : d.records) {
            if (c == null || c.test(r)) {
                found.add(r);
            }
        }
        return Gis.handle(new Cursor(d, found));
    }

    @Implementation
    protected static int EG_DSTV_QueryByID(int h, int[] ids) {
        Dataset d = dataset(h);
        if (d == null || d.isRaster()) {
            return 0;
        }
        ArrayList<Record> found = new ArrayList<>();
        for (int id : ids == null ? new int[0] : ids) {
            Record r = d.record(id);
            if (r != null) {
                found.add(r);
            }
        }
        return Gis.handle(new Cursor(d, found));
    }

    @Implementation
    protected static boolean EG_DSTV_ReleaseRecordset(int h, int hRecordset) {
        if (Gis.get(hRecordset, Cursor.class) == null) {
            return false;
        }
        Gis.free(hRecordset);
        return true;
    }

    // ---- recordset ----

    private static Cursor cursor(int h) {
        return Gis.get(h, Cursor.class);
    }

    @Implementation
    protected static boolean EG_RS_IsEOF(int h) {
        Cursor c = cursor(h);
        return c == null || c.position >= c.records.size();
    }

    @Implementation
    protected static boolean EG_RS_MoveFirst(int h) {
        Cursor c = cursor(h);
        if (c == null) {
            return false;
        }
        c.position = 0;
        return !c.records.isEmpty();
    }

    @Implementation
    protected static boolean EG_RS_MoveNext(int h) {
        Cursor c = cursor(h);
        if (c == null || c.position >= c.records.size()) {
            return false;
        }
        c.position++;
        return c.position < c.records.size();
    }

    @Implementation
    protected static boolean EG_RS_MoveTo(int h, int i) {
        Cursor c = cursor(h);
        if (c == null || i < 0 || i >= c.records.size()) {
            return false;
        }
        c.position = i;
        return true;
    }

    @Implementation
    protected static int EG_RS_GetRecordCount(int h) {
        Cursor c = cursor(h);
        return c == null ? 0 : c.records.size();
    }

    @Implementation
    protected static int EG_RS_GetFieldCount(int h) {
        Cursor c = cursor(h);
        return c == null ? 0 : c.dataset.fields.size();
    }

    @Implementation
    protected static @ClassName(FIELD_INFO) Object EG_RS_GetFieldInfoAt(int h, int i) {
        Cursor c = cursor(h);
        return c == null || i < 0 || i >= c.dataset.fields.size() ? null
                : Gis.unbag("FieldInfo", c.dataset.fields.get(i));
    }

    @Implementation
    protected static int EG_RS_GetID(int h) {
        Cursor c = cursor(h);
        Record r = c == null ? null : c.current();
        return r == null ? 0 : r.id;
    }

    /** a new geometry handle holding a copy of the current record's geometry */
    @Implementation
    protected static int EG_RS_GetGeometry(int h) {
        Cursor c = cursor(h);
        Record r = c == null ? null : c.current();
        return r == null || r.geom == null ? 0 : Gis.handle(r.geom.copy());
    }

    @Implementation
    protected static boolean EG_RS_SetGeometry(int h, int hGeom) {
        Cursor c = cursor(h);
        Record r = c == null ? null : c.current();
        Geom g = Gis.get(hGeom, Geom.class);
        if (r == null || g == null || g.type != c.dataset.type) {
            return false;
        }
        r.geom = g.copy();
        return true;
    }

    /** starts a new record with the geometry; it joins the dataset on Update. Returns its id. */
    @Implementation
    protected static int EG_RS_AddNew(int h, int hGeom) {
        Cursor c = cursor(h);
        Geom g = Gis.get(hGeom, Geom.class);
        if (c == null || g != null && g.type != c.dataset.type) {
            return 0;
        }
        c.adding = c.dataset.newRecord(g == null ? null : g.copy());
        return c.adding.id;
    }

    @Implementation
    protected static boolean EG_RS_Edit(int h) {
        Cursor c = cursor(h);
        return c != null && c.current() != null;
    }

    /** commits a record being added; returns the id of the record written */
    @Implementation
    protected static int EG_RS_Update(int h) {
        Cursor c = cursor(h);
        if (c == null) {
            return 0;
        }
        if (c.adding != null) {
            Record r = c.adding;
            c.adding = null;
            c.dataset.records.add(r);
            c.records.add(r);
            c.position = c.records.size() - 1;
            return r.id;
        }
        Record r = c.current();
        return r == null ? 0 : r.id;
    }

    @Implementation
    protected static boolean EG_RS_Delete(int h) {
        Cursor c = cursor(h);
        Record r = c == null ? null : c.current();
        if (r == null) {
            return false;
        }
        if (r == c.adding) {
            c.adding = null;
            return true;
        }
        c.records.remove(r);
        return c.dataset.records.remove(r);
    }

    @Implementation
    protected static boolean EG_RS_DeleteAll(int h) {
        Cursor c = cursor(h);
        if (c == null) {
            return false;
        }
        c.dataset.records.removeAll(c.records);
        c.records.clear();
        c.adding = null;
        return true;
    }

    private static Object get(int h, String name) {
        Cursor c = cursor(h);
        Record r = c == null ? null : c.current();
        HashMap<String, Object> f = c == null ? null : c.dataset.field(name);
        return r == null || f == null ? null : GisData.value(r, f);
    }

    private static boolean set(int h, String name, Object value) {
        Cursor c = cursor(h);
        Record r = c == null ? null : c.current();
        HashMap<String, Object> f = c == null ? null : c.dataset.field(name);
        return r != null && f != null && GisData.setValue(r, f, value);
    }

    private static double number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        double d = v == null ? 0 : GisMap.parse(v);
        return Double.isNaN(d) ? 0 : d;
    }

    @Implementation
    protected static String EG_RS_GetFieldValueString(int h, String name) {
        Object v = get(h, name);
        return v == null ? null : GisMap.text(v);
    }

    @Implementation
    protected static int EG_RS_GetFieldValueInt(int h, String name) {
        return (int) number(get(h, name));
    }

    @Implementation
    protected static double EG_RS_GetFieldValueDouble(int h, String name) {
        return number(get(h, name));
    }

    @Implementation
    protected static float EG_RS_GetFieldValueFloat(int h, String name) {
        return (float) number(get(h, name));
    }

    @Implementation
    protected static char EG_RS_GetFieldValueByte(int h, String name) {
        return (char) ((int) number(get(h, name)) & 0xFF);
    }

    @Implementation
    protected static boolean EG_RS_GetFieldValueBool(int h, String name) {
        Object v = get(h, name);
        return v instanceof Boolean ? (Boolean) v : number(v) != 0 || "true".equalsIgnoreCase(String.valueOf(v));
    }

    @Implementation
    protected static Date EG_RS_GetFieldValueDate(int h, String name) {
        Object v = get(h, name);
        return v == null ? null : new Date((long) number(v));
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueString(int h, String name, String value) {
        return set(h, name, value);
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueInt(int h, String name, int value) {
        return set(h, name, value);
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueDouble(int h, String name, double value) {
        return set(h, name, value);
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueFloat(int h, String name, float value) {
        return set(h, name, (double) value);
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueByte(int h, String name, char value) {
        return set(h, name, (int) value);
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueBool(int h, String name, boolean value) {
        return set(h, name, value);
    }

    @Implementation
    protected static boolean EG_RS_SetFieldValueDate(int h, String name, Date value) {
        return set(h, name, value);
    }

    // ---- geometry ----

    private static Geom geom(int h) {
        return Gis.get(h, Geom.class);
    }

    @Implementation
    protected static int EG_GP_Make(double x, double y) {
        return Gis.handle(new Geom(GisData.POINT, new double[] {x, y}));
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_GP_GetPoint(int h) {
        Geom g = geom(h);
        return g == null || g.parts.isEmpty() ? null : Gis.point2D(g.parts.get(0)[0], g.parts.get(0)[1]);
    }

    @Implementation
    protected static int EG_GL_Make(@ClassName(POINT2D_ARRAY) Object points) {
        double[] c = Gis.coords(points);
        return c.length < 4 ? 0 : Gis.handle(new Geom(GisData.LINE, c));
    }

    @Implementation
    protected static int EG_GR_Make(@ClassName(POINT2D_ARRAY) Object points) {
        double[] c = Gis.coords(points);
        return c.length < 6 ? 0 : Gis.handle(new Geom(GisData.REGION, c));
    }

    private static Object points(int h, int sub) {
        Geom g = geom(h);
        return g == null || sub < 0 || sub >= g.parts.size() ? null : Gis.point2DArray(g.parts.get(sub));
    }

    @Implementation
    protected static @ClassName(POINT2D_ARRAY) Object EG_GL_GetPoints(int h, int sub) {
        return points(h, sub);
    }

    @Implementation
    protected static @ClassName(POINT2D_ARRAY) Object EG_GR_GetPoints(int h, int sub) {
        return points(h, sub);
    }

    private static int count(int h) {
        Geom g = geom(h);
        int n = 0;
        for (double[] p : g == null ? new ArrayList<double[]>() : g.parts) {
            n += p.length / 2;
        }
        return n;
    }

    @Implementation
    protected static int EG_GL_GetPointCount(int h) {
        return count(h);
    }

    @Implementation
    protected static int EG_GR_GetPointCount(int h) {
        return count(h);
    }

    @Implementation
    protected static int EG_GL_GetSubPntCount(int h, int sub) {
        Geom g = geom(h);
        return g == null || sub < 0 || sub >= g.parts.size() ? 0 : g.parts.get(sub).length / 2;
    }

    @Implementation
    protected static int EG_GR_GetSubPntCount(int h, int sub) {
        return EG_GL_GetSubPntCount(h, sub);
    }

    @Implementation
    protected static int EG_G_GetSubCount(int h) {
        Geom g = geom(h);
        return g == null ? 0 : g.parts.size();
    }

    @Implementation
    protected static int EG_G_GetType(int h) {
        Geom g = geom(h);
        return g == null ? 0 : g.type;
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_G_GetBounds(int h) {
        Geom g = geom(h);
        return g == null ? null : Gis.rect2D(g.bounds());
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_G_GetInnerPoint(int h) {
        Geom g = geom(h);
        double[] p = g == null ? null : g.inner();
        return p == null ? null : Gis.point2D(p[0], p[1]);
    }

    @Implementation
    protected static boolean EG_G_Delete(int h) {
        if (geom(h) == null) {
            return false;
        }
        Gis.free(h);
        return true;
    }

    @Implementation
    protected static double EG_G_GetLength(int h) {
        return GisGeometry.length(geom(h), null);
    }

    @Implementation
    protected static double EG_G_GetLengthInPrjCoordSys(int h, int hPrj) {
        return GisGeometry.length(geom(h), Gis.get(hPrj, Prj.class));
    }

    @Implementation
    protected static double EG_G_GetArea(int h) {
        return GisGeometry.area(geom(h), null);
    }

    @Implementation
    protected static double EG_G_GetAreaInPrjCoordSys(int h, int hPrj) {
        return GisGeometry.area(geom(h), Gis.get(hPrj, Prj.class));
    }

    // ---- coordinate systems and translation ----

    private static Prj prj(int h) {
        return Gis.get(h, Prj.class);
    }

    @Implementation
    protected static int EG_PC_Create() {
        return Gis.handle(new Prj());
    }

    @Implementation
    protected static void EG_PC_Delete(int h) {
        if (prj(h) != null) {
            Gis.free(h);
        }
    }

    @Implementation
    protected static int EG_PC_GetTypeID(int h) {
        Prj p = prj(h);
        return p == null ? -1 : p.typeId;
    }

    @Implementation
    protected static boolean EG_PC_SetTypeID(int h, int type) {
        Prj p = prj(h);
        if (p == null) {
            return false;
        }
        p.typeId = type;
        return true;
    }

    @Implementation
    protected static int EG_PC_GetProjection(int h) {
        Prj p = prj(h);
        return p == null ? -1 : p.projection;
    }

    @Implementation
    protected static boolean EG_PC_SetProjection(int h, int projection) {
        Prj p = prj(h);
        if (p == null) {
            return false;
        }
        p.projection = projection;
        return true;
    }

    @Implementation
    protected static @ClassName(PRJ_PARAMS) Object EG_PC_GetPrjParams(int h) {
        Prj p = prj(h);
        return p == null ? null : Gis.unbag("PrjParams", p.params);
    }

    @Implementation
    protected static boolean EG_PC_SetPrjParams(int h, @ClassName(PRJ_PARAMS) Object params) {
        Prj p = prj(h);
        if (p == null || params == null) {
            return false;
        }
        p.params = Gis.bag(params);
        return true;
    }

    @Implementation
    protected static @ClassName(GEO_COORD_SYS) Object EG_PC_GetGeoCoordSys(int h) {
        Prj p = prj(h);
        return p == null ? null : Gis.unbag("GeoCoordSys", p.geo);
    }

    @Implementation
    protected static boolean EG_PC_SetGeoCoordSys(int h, @ClassName(GEO_COORD_SYS) Object geo) {
        Prj p = prj(h);
        if (p == null || geo == null) {
            return false;
        }
        p.geo = Gis.bag(geo);
        return true;
    }

    /** a translator: its source and destination coordinate systems */
    static final class Translator {
        Prj source, destination;
    }

    @Implementation
    protected static int EG_RT_Create() {
        return Gis.handle(new Translator());
    }

    @Implementation
    protected static void EG_RT_Delete(int h) {
        Gis.free(h);
    }

    @Implementation
    protected static boolean EG_RT_IsValid(int h) {
        Translator t = Gis.get(h, Translator.class);
        return t != null && t.source != null && t.destination != null;
    }

    @Implementation
    protected static void EG_RT_SetCoordSysSrc(int h, int hPrj) {
        Translator t = Gis.get(h, Translator.class);
        Prj p = prj(hPrj);
        if (t != null && p != null) {
            t.source = p.copy();
        }
    }

    @Implementation
    protected static void EG_RT_SetCoordSysDes(int h, int hPrj) {
        Translator t = Gis.get(h, Translator.class);
        Prj p = prj(hPrj);
        if (t != null && p != null) {
            t.destination = p.copy();
        }
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_RT_Translate(int h, @ClassName(POINT2D) Object point) {
        Translator t = Gis.get(h, Translator.class);
        double[] r = GisGeometry.translate(t == null ? null : t.source, t == null ? null : t.destination,
                Gis.num(point, "x"), Gis.num(point, "y"));
        return Gis.point2D(r[0], r[1]);
    }

    // ---- data exchange ----

    @Implementation
    protected static boolean EG_DE_Import(String source, int format, String result) {
        return GisExchange.importFile(source, format, result);
    }

    @Implementation
    protected static boolean EG_DE_Export(int hDataSource, int format, String result) {
        return GisExchange.exportFile(Gis.get(hDataSource, DataSource.class), format, result);
    }

    // ---- map window ----

    private static Window window(int h) {
        return Gis.get(h, Window.class);
    }

    @Implementation
    protected static int EG_MW_CreateInstance(Object view) {
        Window w = new Window();
        w.view = view;
        return Gis.handle(w);
    }

    @Implementation
    protected static void EG_MW_DestroyInstance(int h, Object view) {
        if (window(h) != null) {
            Gis.free(h);
        }
    }

    @Implementation
    protected static void EG_MW_AttachWorkspace(int h, int hWorkspace) {
        Window w = window(h);
        if (w != null) {
            w.workspace = Gis.get(hWorkspace, Workspace.class);
            w.layers.clear();
            w.mapName = null;
        }
    }

    @Implementation
    protected static boolean EG_MW_Open(int h, String name) {
        Window w = window(h);
        return w != null && w.open(name);
    }

    @Implementation
    protected static boolean EG_MW_IsOpened(int h) {
        Window w = window(h);
        return w != null && w.mapName != null;
    }

    @Implementation
    protected static String EG_MW_GetMapName(int h) {
        Window w = window(h);
        return w == null ? null : w.mapName;
    }

    @Implementation
    protected static boolean EG_MW_Save(int h) {
        Window w = window(h);
        return w != null && w.save();
    }

    @Implementation
    protected static boolean EG_MW_SaveAs(int h, String name) {
        Window w = window(h);
        if (w == null || name == null || w.workspace == null) {
            return false;
        }
        w.mapName = name;
        return w.save();
    }

    @Implementation
    protected static void EG_MW_Close(int h) {
        Window w = window(h);
        if (w != null) {
            w.layers.clear();
            w.tracking.geoms.clear();
            w.mapName = null;
        }
    }

    @Implementation
    protected static void EG_MW_ResetMap(int h) {
        Window w = window(h);
        if (w != null) {
            w.layers.clear();
            w.tracking.geoms.clear();
        }
    }

    @Implementation
    protected static void EG_MW_ViewEntire(int h) {
        Window w = window(h);
        if (w != null) {
            w.viewEntire();
        }
    }

    @Implementation
    protected static void EG_MW_Refresh(int h, boolean update) {
        Window w = window(h);
        if (w != null) {
            w.refresh();
        }
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_MW_GetCenter(int h) {
        Window w = window(h);
        return w == null ? null : Gis.point2D(w.centerX, w.centerY);
    }

    @Implementation
    protected static void EG_MW_SetCenter(int h, @ClassName(POINT2D) Object center) {
        Window w = window(h);
        if (w != null && center != null) {
            w.centerX = Gis.num(center, "x");
            w.centerY = Gis.num(center, "y");
        }
    }

    @Implementation
    protected static double EG_MW_GetScale(int h) {
        Window w = window(h);
        return w == null ? 0 : w.scale;
    }

    @Implementation
    protected static void EG_MW_SetScale(int h, double scale) {
        Window w = window(h);
        if (w != null && scale > 0) {
            w.scale = scale;
        }
    }

    @Implementation
    protected static double EG_MW_GetAngle(int h) {
        Window w = window(h);
        return w == null ? 0 : w.angle;
    }

    @Implementation
    protected static void EG_MW_SetAngle(int h, double angle) {
        Window w = window(h);
        if (w != null) {
            w.angle = angle;
        }
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_MW_GetBounds(int h) {
        Window w = window(h);
        return w == null ? null : Gis.rect2D(w.bounds());
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_MW_GetViewBounds(int h) {
        Window w = window(h);
        if (w == null) {
            return null;
        }
        double[] a = w.toMap(0, w.h()), b = w.toMap(w.w(), 0);
        return Gis.rect2D(new double[] {a[0], a[1], b[0], b[1]});
    }

    @Implementation
    protected static void EG_MW_SetViewBounds(int h, @ClassName(RECT2D) Object rect) {
        Window w = window(h);
        if (w != null && rect != null) {
            double[] b = Gis.bounds(rect);
            w.centerX = (b[0] + b[2]) / 2;
            w.centerY = (b[1] + b[3]) / 2;
            double upp = Math.max((b[2] - b[0]) / w.w(), (b[3] - b[1]) / w.h());
            if (upp > 0) {
                w.setUnitsPerPixel(upp);
            }
        }
    }

    @Implementation
    protected static int EG_MW_GetLayerCount(int h) {
        Window w = window(h);
        return w == null ? 0 : w.layers.size();
    }

    @Implementation
    protected static int EG_MW_GetLayerAt(int h, int i) {
        Window w = window(h);
        return w == null ? 0 : Gis.handle(w.layerAt(i));
    }

    @Implementation
    protected static int EG_MW_GetLayer(int h, String name) {
        Window w = window(h);
        return w == null ? 0 : Gis.handle(w.layer(name));
    }

    @Implementation
    protected static int EG_MW_GetLayerIndex(int h, String name) {
        Window w = window(h);
        return w == null ? -1 : w.layers.indexOf(w.layer(name));
    }

    /** adds a layer of the dataset on top; the map's layers take the dataset's handle (MapView.AddLayer) */
    @Implementation
    protected static boolean EG_MW_AddLayer(int h, int hDataset) {
        Window w = window(h);
        return w != null && w.addLayer(dataset(hDataset), null);
    }

    @Implementation
    protected static boolean EG_MW_AddThemeLayer(int h, int hTheme, int hDataset) {
        Window w = window(h);
        Theme t = Gis.get(hTheme, Theme.class);
        Dataset d = dataset(hDataset);
        return w != null && t != null && d != null && !d.isRaster() && w.addLayer(d, t);
    }

    @Implementation
    protected static boolean EG_MW_RemoveLayer(int h, String name) {
        Window w = window(h);
        Layer l = w == null ? null : w.layer(name);
        if (l == null) {
            return false;
        }
        w.layers.remove(l);
        Gis.free(Gis.handle(l));
        return true;
    }

    @Implementation
    protected static boolean EG_MW_MoveUp(int h, int i) {
        Window w = window(h);
        return w != null && w.move(i, i - 1);
    }

    @Implementation
    protected static boolean EG_MW_MoveDown(int h, int i) {
        Window w = window(h);
        return w != null && w.move(i, i + 1);
    }

    @Implementation
    protected static boolean EG_MW_MoveTop(int h, int i) {
        Window w = window(h);
        return w != null && w.move(i, 0);
    }

    @Implementation
    protected static boolean EG_MW_MoveBottom(int h, int i) {
        Window w = window(h);
        return w != null && w.move(i, w.layers.size() - 1);
    }

    @Implementation
    protected static boolean EG_MW_MoveTo(int h, int from, int to) {
        Window w = window(h);
        return w != null && w.move(from, to);
    }

    @Implementation
    protected static @ClassName(POINT) Object EG_MW_MapToDevicePoint(int h, @ClassName(POINT2D) Object p) {
        Window w = window(h);
        if (w == null || p == null) {
            return null;
        }
        float[] d = w.toDevice(Gis.num(p, "x"), Gis.num(p, "y"));
        return Gis.point(Math.round(d[0]), Math.round(d[1]));
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_MW_DeviceToMapPoint(int h, @ClassName(POINT) Object p) {
        Window w = window(h);
        if (w == null || p == null) {
            return null;
        }
        double[] m = w.toMap(Gis.num(p, "x"), Gis.num(p, "y"));
        return Gis.point2D(m[0], m[1]);
    }

    @Implementation
    protected static @ClassName(SIZE2D) Object EG_MW_DeviceToMapSize(int h, @ClassName(SIZE) Object size) {
        Window w = window(h);
        if (w == null || size == null) {
            return null;
        }
        double upp = w.unitsPerPixel();
        Object s = Gis.make("Size2D");
        Gis.set(s, "width", Gis.num(size, "width") * upp);
        Gis.set(s, "height", Gis.num(size, "height") * upp);
        return s;
    }

    @Implementation
    protected static @ClassName(SIZE) Object EG_MW_MapToDeviceSize(int h, @ClassName(SIZE2D) Object size) {
        Window w = window(h);
        if (w == null || size == null) {
            return null;
        }
        double upp = w.unitsPerPixel();
        Object s = Gis.make("Size");
        Gis.set(s, "width", (int) Math.round(Gis.num(size, "width") / upp));
        Gis.set(s, "height", (int) Math.round(Gis.num(size, "height") / upp));
        return s;
    }

    @Implementation
    protected static @ClassName(RECT) Object EG_MW_MapToDeviceRect(int h, @ClassName(RECT2D) Object rect) {
        Window w = window(h);
        if (w == null || rect == null) {
            return null;
        }
        double[] b = Gis.bounds(rect);
        float[] lt = w.toDevice(b[0], b[3]), rb = w.toDevice(b[2], b[1]);
        Object r = Gis.make("Rect");
        Gis.set(r, "left", Math.round(lt[0]));
        Gis.set(r, "top", Math.round(lt[1]));
        Gis.set(r, "right", Math.round(rb[0]));
        Gis.set(r, "bottom", Math.round(rb[1]));
        return r;
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_MW_DeviceToMapRect(int h, @ClassName(RECT) Object rect) {
        Window w = window(h);
        if (w == null || rect == null) {
            return null;
        }
        double[] a = w.toMap(Gis.num(rect, "left"), Gis.num(rect, "bottom"));
        double[] b = w.toMap(Gis.num(rect, "right"), Gis.num(rect, "top"));
        return Gis.rect2D(new double[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]),
                Math.max(a[1], b[1])});
    }

    @Implementation
    protected static int EG_MW_GetPrjCoordSys(int h) {
        Window w = window(h);
        return w == null ? 0 : Gis.handle(w.prj);
    }

    @Implementation
    protected static boolean EG_MW_SetPrjCoordSys(int h, int hPrj) {
        Window w = window(h);
        Prj p = prj(hPrj);
        if (w == null || p == null) {
            return false;
        }
        w.prj = p.copy();
        return true;
    }

    @Implementation
    protected static boolean EG_MW_IsDynamicProjection(int h) {
        Window w = window(h);
        return w != null && w.dynamicProjection;
    }

    @Implementation
    protected static void EG_MW_SetDynamicProjection(int h, boolean on) {
        Window w = window(h);
        if (w != null) {
            w.dynamicProjection = on;
        }
    }

    /** MapView passes (map window, action, edit shape) */
    @Implementation
    protected static void EG_MW_SetUserAction(int h, int action, int editShape) {
        Window w = window(h);
        if (w != null) {
            w.action = action;
            w.editShape = editShape;
        }
    }

    @Implementation
    protected static int EG_MW_GetUserAction(int h) {
        Window w = window(h);
        return w == null ? 0 : w.action;
    }

    @Implementation
    protected static double EG_MW_GetSelectionTolerance(int h) {
        Window w = window(h);
        return w == null ? 0 : w.tolerance;
    }

    @Implementation
    protected static void EG_MW_SetSelectionTolerance(int h, double tolerance) {
        Window w = window(h);
        if (w != null) {
            w.tolerance = tolerance;
        }
    }

    @Implementation
    protected static void EG_MW_SetAllowTextOverlap(int h, boolean allow) {
        Window w = window(h);
        if (w != null) {
            w.allowTextOverlap = allow;
        }
    }

    @Implementation
    protected static boolean EG_MW_IsAllowTextOverlap(int h) {
        Window w = window(h);
        return w != null && w.allowTextOverlap;
    }

    @Implementation
    protected static boolean EG_MW_SetEditLayerAt(int h, int i) {
        Window w = window(h);
        if (w == null || w.layerAt(i) == null) {
            return false;
        }
        w.editLayer = i;
        return true;
    }

    @Implementation
    protected static void EG_MW_DeleteSeleteObject(int h) {
        Window w = window(h);
        if (w == null) {
            return;
        }
        for (Layer l : w.layers) {
            if (l.selection != null && l.dataset != null) {
                for (Integer id : l.selection.ids) {
                    l.dataset.records.remove(l.dataset.record(id));
                }
                l.selection.ids.clear();
            }
        }
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_MW_SnapPoint(int h, @ClassName(POINT2D) Object p) {
        Window w = window(h);
        if (w == null || p == null) {
            return p;
        }
        double[] s = w.snap(Gis.num(p, "x"), Gis.num(p, "y"));
        return Gis.point2D(s[0], s[1]);
    }

    @Implementation
    protected static boolean EG_MW_HitTest(int h, @ClassName(POINT2D) Object p) {
        Window w = window(h);
        return w != null && p != null && w.hitTest(Gis.num(p, "x"), Gis.num(p, "y"));
    }

    @Implementation
    protected static boolean EG_MW_IsBusy(int h) {
        return false;
    }

    @Implementation
    protected static void EG_MW_OnTimer(int h) {
    }

    @Implementation
    protected static void EG_MW_OnSize(int h, @ClassName(SIZE) Object size) {
        Window w = window(h);
        if (w != null && size != null) {
            w.width = (int) Gis.num(size, "width");
            w.height = (int) Gis.num(size, "height");
        }
    }

    @Implementation
    protected static void EG_MW_OnDraw(int h, Bitmap bitmap, @ClassName(SIZE) Object size) {
        Window w = window(h);
        if (w != null && bitmap != null) {
            w.draw(bitmap, (int) Gis.num(size, "width"), (int) Gis.num(size, "height"));
        }
    }

    private static float x(Object p) {
        return (float) Gis.num(p, "x");
    }

    private static float y(Object p) {
        return (float) Gis.num(p, "y");
    }

    @Implementation
    protected static void EG_MW_OnTouchDown(int h, int flag, @ClassName(POINT) Object p) {
        Window w = window(h);
        if (w != null) {
            w.touchDown(x(p), y(p));
        }
    }

    @Implementation
    protected static void EG_MW_OnTouchMove(int h, int flag, @ClassName(POINT) Object p) {
        Window w = window(h);
        if (w != null) {
            w.touchMove(x(p), y(p));
        }
    }

    @Implementation
    protected static void EG_MW_OnTouchUp(int h, int flag, @ClassName(POINT) Object p) {
        Window w = window(h);
        if (w != null) {
            w.touchUp(x(p), y(p));
        }
    }

    @Implementation
    protected static void EG_MW_OnPointerTouchDown(int h, int flag, @ClassName(POINT) Object p1,
            @ClassName(POINT) Object p2) {
        Window w = window(h);
        if (w != null) {
            w.pointerDown(x(p1), y(p1), x(p2), y(p2));
        }
    }

    @Implementation
    protected static void EG_MW_OnPointerTouchMove(int h, int flag, @ClassName(POINT) Object p1,
            @ClassName(POINT) Object p2) {
        Window w = window(h);
        if (w != null) {
            w.pointerMove(x(p1), y(p1), x(p2), y(p2));
        }
    }

    /** a finger of the two lifts: the pinch ends, and the rest of the gesture until the next down is ignored */
    @Implementation
    protected static void EG_MW_OnPointerTouchUp(int h, int flag, @ClassName(POINT) Object p1,
            @ClassName(POINT) Object p2, int index) {
        Window w = window(h);
        if (w != null) {
            w.pinching = true;
        }
    }

    @Implementation
    protected static int EG_MW_GetTrackingLayer(int h) {
        Window w = window(h);
        return w == null ? 0 : Gis.handle(w.tracking);
    }

    // ---- GL map window: the same map window, with a bearing and moves in device pixels ----

    @Implementation
    protected static int EG_MWGL_CreateInstance() {
        return Gis.handle(new Window());
    }

    @Implementation
    protected static void EG_MWGL_DestroyInstance(int h) {
        EG_MW_DestroyInstance(h, null);
    }

    @Implementation
    protected static void EG_MWGL_AttachWorkspace(int h, int hWorkspace) {
        EG_MW_AttachWorkspace(h, hWorkspace);
    }

    @Implementation
    protected static boolean EG_MWGL_Open(int h, String name) {
        return EG_MW_Open(h, name);
    }

    @Implementation
    protected static boolean EG_MWGL_IsOpened(int h) {
        return EG_MW_IsOpened(h);
    }

    @Implementation
    protected static String EG_MWGL_GetMapName(int h) {
        return EG_MW_GetMapName(h);
    }

    @Implementation
    protected static boolean EG_MWGL_Save(int h) {
        return EG_MW_Save(h);
    }

    @Implementation
    protected static boolean EG_MWGL_SaveAs(int h, String name) {
        return EG_MW_SaveAs(h, name);
    }

    @Implementation
    protected static void EG_MWGL_Close(int h) {
        EG_MW_Close(h);
    }

    @Implementation
    protected static void EG_MWGL_ViewEntire(int h) {
        EG_MW_ViewEntire(h);
    }

    @Implementation
    protected static void EG_MWGL_Refresh(int h) {
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_MWGL_GetCenter(int h) {
        return EG_MW_GetCenter(h);
    }

    /** MapViewGL passes a duration as the last argument; views change at once here */
    @Implementation
    protected static void EG_MWGL_SetCenter(int h, @ClassName(POINT2D) Object center, double duration) {
        EG_MW_SetCenter(h, center);
    }

    @Implementation
    protected static void EG_MWGL_SetCenterAndScale(int h, @ClassName(POINT2D) Object center, double scale,
            double duration) {
        EG_MW_SetCenter(h, center);
        EG_MW_SetScale(h, scale);
    }

    @Implementation
    protected static double EG_MWGL_GetScale(int h) {
        return EG_MW_GetScale(h);
    }

    /** the scale about the device point (cx, cy), or about the view's centre when cx is negative */
    @Implementation
    protected static void EG_MWGL_SetScale(int h, double scale, double cx, double cy, double duration) {
        Window w = window(h);
        if (w != null && scale > 0) {
            w.keep(cx < 0 ? w.w() / 2.0 : cx, cy < 0 ? w.h() / 2.0 : cy, () -> w.scale = scale);
        }
    }

    @Implementation
    protected static void EG_MWGL_scaleBy(int h, double factor, double cx, double cy, double duration) {
        Window w = window(h);
        if (w != null && factor > 0) {
            EG_MWGL_SetScale(h, w.scale * factor, cx, cy, duration);
        }
    }

    /** moves the map with the finger by (dx, dy) device pixels */
    @Implementation
    protected static void EG_MWGL_moveBy(int h, double dx, double dy, double duration) {
        Window w = window(h);
        if (w != null) {
            double[] o = w.toMapOffset(dx, dy);
            w.centerX -= o[0];
            w.centerY -= o[1];
        }
    }

    @Implementation
    protected static double EG_MWGL_getBearing(int h) {
        return EG_MW_GetAngle(h);
    }

    @Implementation
    protected static void EG_MWGL_setBearing(int h, double degrees, double duration) {
        EG_MW_SetAngle(h, degrees);
    }

    /** turns the map to the bearing about the device point (cx, cy) */
    @Implementation
    protected static void EG_MWGL_setBearing2(int h, double degrees, double cx, double cy) {
        Window w = window(h);
        if (w != null) {
            w.keep(cx, cy, () -> w.angle = degrees);
        }
    }

    @Implementation
    protected static void EG_MWGL_resetNorth(int h) {
        EG_MW_SetAngle(h, 0);
    }

    @Implementation
    protected static void EG_MWGL_cancelTransitions(int h) {
    }

    @Implementation
    protected static void EG_MWGL_startRotating(int h) {
    }

    @Implementation
    protected static void EG_MWGL_stopRotating(int h) {
    }

    @Implementation
    protected static void EG_MWGL_startScaling(int h) {
    }

    @Implementation
    protected static void EG_MWGL_stopScaling(int h) {
    }

    @Implementation
    protected static void EG_MWGL_onSurfaceCreated(int h) {
    }

    @Implementation
    protected static void EG_MWGL_onSurfaceChanged(int h, int width, int height) {
        Window w = window(h);
        if (w != null) {
            w.width = width;
            w.height = height;
        }
    }

    @Implementation
    protected static void EG_MWGL_onDrawFrame(int h) {
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_MWGL_GetBounds(int h) {
        return EG_MW_GetBounds(h);
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_MWGL_GetViewBounds(int h) {
        return EG_MW_GetViewBounds(h);
    }

    @Implementation
    protected static void EG_MWGL_SetViewBounds(int h, @ClassName(RECT2D) Object rect) {
        EG_MW_SetViewBounds(h, rect);
    }

    @Implementation
    protected static int EG_MWGL_GetLayerCount(int h) {
        return EG_MW_GetLayerCount(h);
    }

    @Implementation
    protected static int EG_MWGL_GetLayerAt(int h, int i) {
        return EG_MW_GetLayerAt(h, i);
    }

    @Implementation
    protected static int EG_MWGL_GetLayer(int h, String name) {
        return EG_MW_GetLayer(h, name);
    }

    @Implementation
    protected static int EG_MWGL_GetLayerIndex(int h, String name) {
        return EG_MW_GetLayerIndex(h, name);
    }

    /** MapViewGL passes the dataset's handle and whether the layer goes on top */
    @Implementation
    protected static boolean EG_MWGL_AddLayer(int h, int hDataset, boolean onTop) {
        Window w = window(h);
        if (w == null || !w.addLayer(dataset(hDataset), null)) {
            return false;
        }
        if (!onTop) {
            w.move(0, w.layers.size() - 1);
        }
        return true;
    }

    @Implementation
    protected static boolean EG_MWGL_AddThemeLayer(int h, int hTheme, int hDataset) {
        return EG_MW_AddThemeLayer(h, hTheme, hDataset);
    }

    @Implementation
    protected static boolean EG_MWGL_RemoveLayer(int h, String name) {
        return EG_MW_RemoveLayer(h, name);
    }

    @Implementation
    protected static boolean EG_MWGL_MoveUp(int h, int i) {
        return EG_MW_MoveUp(h, i);
    }

    @Implementation
    protected static boolean EG_MWGL_MoveDown(int h, int i) {
        return EG_MW_MoveDown(h, i);
    }

    @Implementation
    protected static boolean EG_MWGL_MoveTop(int h, int i) {
        return EG_MW_MoveTop(h, i);
    }

    @Implementation
    protected static boolean EG_MWGL_MoveBottom(int h, int i) {
        return EG_MW_MoveBottom(h, i);
    }

    @Implementation
    protected static boolean EG_MWGL_MoveTo(int h, int from, int to) {
        return EG_MW_MoveTo(h, from, to);
    }

    @Implementation
    protected static @ClassName(POINT) Object EG_MWGL_MapToDevicePoint(int h, @ClassName(POINT2D) Object p) {
        return EG_MW_MapToDevicePoint(h, p);
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_MWGL_DeviceToMapPoint(int h, @ClassName(POINT) Object p) {
        return EG_MW_DeviceToMapPoint(h, p);
    }

    @Implementation
    protected static @ClassName(SIZE2D) Object EG_MWGL_DeviceToMapSize(int h, @ClassName(SIZE) Object size) {
        return EG_MW_DeviceToMapSize(h, size);
    }

    @Implementation
    protected static @ClassName(SIZE) Object EG_MWGL_MapToDeviceSize(int h, @ClassName(SIZE2D) Object size) {
        return EG_MW_MapToDeviceSize(h, size);
    }

    @Implementation
    protected static @ClassName(RECT) Object EG_MWGL_MapToDeviceRect(int h, @ClassName(RECT2D) Object rect) {
        return EG_MW_MapToDeviceRect(h, rect);
    }

    @Implementation
    protected static @ClassName(RECT2D) Object EG_MWGL_DeviceToMapRect(int h, @ClassName(RECT) Object rect) {
        return EG_MW_DeviceToMapRect(h, rect);
    }

    @Implementation
    protected static int EG_MWGL_GetTrackingLayer(int h) {
        return EG_MW_GetTrackingLayer(h);
    }

    @Implementation
    protected static int EG_MWGL_GetPrjCoordSys(int h) {
        return EG_MW_GetPrjCoordSys(h);
    }

    @Implementation
    protected static boolean EG_MWGL_SetPrjCoordSys(int h, int hPrj) {
        return EG_MW_SetPrjCoordSys(h, hPrj);
    }

    @Implementation
    protected static double EG_MWGL_GetSelectionTolerance(int h) {
        return EG_MW_GetSelectionTolerance(h);
    }

    @Implementation
    protected static void EG_MWGL_SetSelectionTolerance(int h, double tolerance) {
        EG_MW_SetSelectionTolerance(h, tolerance);
    }

    @Implementation
    protected static boolean EG_MWGL_HitTest(int h, @ClassName(POINT2D) Object p) {
        return EG_MW_HitTest(h, p);
    }

    @Implementation
    protected static @ClassName(POINT2D) Object EG_MWGL_SnapPoint(int h, @ClassName(POINT2D) Object p) {
        return EG_MW_SnapPoint(h, p);
    }

    @Implementation
    protected static boolean EG_MWGL_IsDynamicProjection(int h) {
        return EG_MW_IsDynamicProjection(h);
    }

    @Implementation
    protected static void EG_MWGL_SetDynamicProjection(int h, boolean on) {
        EG_MW_SetDynamicProjection(h, on);
    }

    @Implementation
    protected static boolean EG_MWGL_SetEditLayerAt(int h, int i) {
        return EG_MW_SetEditLayerAt(h, i);
    }

    // ---- tracking layer ----

    @Implementation
    protected static boolean EG_TL_Add(int h, int hGeom) {
        Tracking t = Gis.get(h, Tracking.class);
        Geom g = geom(hGeom);
        return t != null && g != null && t.geoms.add(g.copy());
    }

    @Implementation
    protected static int EG_TL_GetAt(int h, int i) {
        Tracking t = Gis.get(h, Tracking.class);
        return t == null || i < 0 || i >= t.geoms.size() ? 0 : Gis.handle(t.geoms.get(i).copy());
    }

    @Implementation
    protected static boolean EG_TL_RemoveAt(int h, int i) {
        Tracking t = Gis.get(h, Tracking.class);
        if (t == null || i < 0 || i >= t.geoms.size()) {
            return false;
        }
        t.geoms.remove(i);
        return true;
    }

    @Implementation
    protected static boolean EG_TL_RemoveAll(int h) {
        Tracking t = Gis.get(h, Tracking.class);
        if (t == null) {
            return false;
        }
        t.geoms.clear();
        return true;
    }

    @Implementation
    protected static int EG_TL_GetCount(int h) {
        Tracking t = Gis.get(h, Tracking.class);
        return t == null ? 0 : t.geoms.size();
    }

    @Implementation
    protected static boolean EG_TL_IsVisible(int h) {
        Tracking t = Gis.get(h, Tracking.class);
        return t != null && t.visible;
    }

    @Implementation
    protected static void EG_TL_SetVisible(int h, boolean visible) {
        Tracking t = Gis.get(h, Tracking.class);
        if (t != null) {
            t.visible = visible;
        }
    }

    // ---- layer ----

    private static Layer layer(int h) {
        return Gis.get(h, Layer.class);
    }

    @Implementation
    protected static String EG_L_GetName(int h) {
        Layer l = layer(h);
        return l == null ? null : l.name;
    }

    @Implementation
    protected static String EG_L_GetCaption(int h) {
        Layer l = layer(h);
        return l == null ? null : l.caption;
    }

    @Implementation
    protected static void EG_L_SetCaption(int h, String caption) {
        Layer l = layer(h);
        if (l != null) {
            l.caption = caption;
        }
    }

    @Implementation
    protected static int EG_L_GetDataset(int h) {
        Layer l = layer(h);
        return l == null ? 0 : Gis.handle(l.dataset);
    }

    @Implementation
    protected static @ClassName(STYLE) Object EG_L_GetStyle(int h) {
        Layer l = layer(h);
        return l == null ? null : Gis.unbag("Style", l.style);
    }

    @Implementation
    protected static void EG_L_SetStyle(int h, @ClassName(STYLE) Object style) {
        Layer l = layer(h);
        if (l != null && style != null) {
            l.style = Gis.bag(style);
        }
    }

    @Implementation
    protected static boolean EG_L_IsVisible(int h) {
        Layer l = layer(h);
        return l != null && l.visible;
    }

    @Implementation
    protected static void EG_L_SetVisible(int h, boolean on) {
        Layer l = layer(h);
        if (l != null) {
            l.visible = on;
        }
    }

    @Implementation
    protected static boolean EG_L_IsSelectable(int h) {
        Layer l = layer(h);
        return l != null && l.selectable;
    }

    @Implementation
    protected static void EG_L_SetSelectable(int h, boolean on) {
        Layer l = layer(h);
        if (l != null) {
            l.selectable = on;
        }
    }

    @Implementation
    protected static boolean EG_L_IsSnapable(int h) {
        Layer l = layer(h);
        return l != null && l.snapable;
    }

    @Implementation
    protected static void EG_L_SetSnapable(int h, boolean on) {
        Layer l = layer(h);
        if (l != null) {
            l.snapable = on;
        }
    }

    @Implementation
    protected static double EG_L_GetVisibleScaleMax(int h) {
        Layer l = layer(h);
        return l == null ? 0 : l.scaleMax;
    }

    @Implementation
    protected static double EG_L_GetVisibleScaleMin(int h) {
        Layer l = layer(h);
        return l == null ? 0 : l.scaleMin;
    }

    @Implementation
    protected static void EG_L_SetVisibleScaleMax(int h, double scale) {
        Layer l = layer(h);
        if (l != null) {
            l.scaleMax = scale;
        }
    }

    @Implementation
    protected static void EG_L_SetVisibleScaleMin(int h, double scale) {
        Layer l = layer(h);
        if (l != null) {
            l.scaleMin = scale;
        }
    }

    @Implementation
    protected static boolean EG_L_IsVisibleScale(int h, double scale) {
        Layer l = layer(h);
        return l != null && (l.scaleMin <= 0 || scale >= l.scaleMin) && (l.scaleMax <= 0 || scale <= l.scaleMax);
    }

    @Implementation
    protected static String EG_L_GetFilter(int h) {
        Layer l = layer(h);
        return l == null ? null : l.filter;
    }

    @Implementation
    protected static void EG_L_SetFilter(int h, String filter) {
        Layer l = layer(h);
        if (l != null) {
            l.filter = filter == null ? "" : filter;
        }
    }

    @Implementation
    protected static int EG_L_GetTheme(int h) {
        Layer l = layer(h);
        return l == null ? 0 : Gis.handle(l.theme);
    }

    @Implementation
    protected static int EG_L_GetSelection(int h) {
        Layer l = layer(h);
        return l == null ? 0 : Gis.handle(l.selection());
    }

    // ---- selection (it shares the EG_S_ calls with symbols) ----

    private static Selection selection(int h) {
        return Gis.get(h, Selection.class);
    }

    @Implementation
    protected static int EG_S_GetSize(int h) {
        Selection s = selection(h);
        return s == null ? 0 : s.ids.size();
    }

    @Implementation
    protected static int EG_S_GetAt(int h, int i) {
        Selection s = selection(h);
        return s == null || i < 0 || i >= s.ids.size() ? -1 : s.ids.get(i);
    }

    @Implementation
    protected static int EG_S_RemoveAt(int h, int i) {
        Selection s = selection(h);
        if (s == null || i < 0 || i >= s.ids.size()) {
            return -1;
        }
        s.ids.remove(i);
        return s.ids.size();
    }

    @Implementation
    protected static void EG_S_RemoveAll(int h) {
        Selection s = selection(h);
        if (s != null) {
            s.ids.clear();
        }
    }

    @Implementation
    protected static int EG_S_Add(int h, int id) {
        Selection s = selection(h);
        if (s == null || s.layer.dataset == null || s.layer.dataset.record(id) == null) {
            return -1;
        }
        if (!s.ids.contains(id)) {
            s.ids.add(id);
        }
        return s.ids.indexOf(id);
    }

    @Implementation
    protected static void EG_S_InsertAt(int h, int i, int id) {
        Selection s = selection(h);
        if (s != null && i >= 0 && i <= s.ids.size() && !s.ids.contains(id)) {
            s.ids.add(i, id);
        }
    }

    @Implementation
    protected static void EG_S_SetAt(int h, int i, int id) {
        Selection s = selection(h);
        if (s != null && i >= 0 && i < s.ids.size()) {
            s.ids.set(i, id);
        }
    }

    @Implementation
    protected static @ClassName(STYLE) Object EG_S_GetStyle(int h) {
        Selection s = selection(h);
        return s == null ? null : Gis.unbag("Style", s.style);
    }

    @Implementation
    protected static void EG_S_SetStyle(int h, @ClassName(STYLE) Object style) {
        Selection s = selection(h);
        if (s != null && style != null) {
            s.style = Gis.bag(style);
        }
    }

    @Implementation
    protected static boolean EG_S_HasCustomStyle(int h) {
        Selection s = selection(h);
        return s != null && s.customStyle;
    }

    @Implementation
    protected static void EG_S_SetCustomStyle(int h, boolean custom) {
        Selection s = selection(h);
        if (s != null) {
            s.customStyle = custom;
        }
    }

    @Implementation
    protected static int EG_S_ToRecordset(int h) {
        Selection s = selection(h);
        if (s == null || s.layer.dataset == null || s.ids.isEmpty()) {
            return 0;
        }
        ArrayList<Record> found = new ArrayList<>();
        for (Integer id : s.ids) {
            Record r = s.layer.dataset.record(id);
            if (r != null) {
                found.add(r);
            }
        }
        return Gis.handle(new Cursor(s.layer.dataset, found));
    }

    @Implementation
    protected static boolean EG_S_FromRecordset(int h, int hRecordset) {
        Selection s = selection(h);
        Cursor c = cursor(hRecordset);
        if (s == null || c == null || c.dataset != s.layer.dataset) {
            return false;
        }
        s.ids.clear();
        for (Record r : c.records) {
            s.ids.add(r.id);
        }
        return true;
    }

    // ---- themes ----

    private static Theme theme(int h) {
        return Gis.get(h, Theme.class);
    }

    @Implementation
    protected static int EG_THU_Create() {
        return Gis.handle(new Theme(GisMap.THEME_UNIQUE));
    }

    @Implementation
    protected static int EG_THR_Create() {
        Theme t = new Theme(GisMap.THEME_RANGE);
        return Gis.handle(t);
    }

    @Implementation
    protected static int EG_THL_Create() {
        return Gis.handle(new Theme(GisMap.THEME_LABEL));
    }

    @Implementation
    protected static int EG_TH_GetType(int h) {
        Theme t = theme(h);
        return t == null ? 0 : t.type;
    }

    @Implementation
    protected static boolean EG_TH_IsValid(int h) {
        return theme(h) != null;
    }

    @Implementation
    protected static String EG_TH_GetCaption(int h) {
        Theme t = theme(h);
        return t == null ? null : t.caption;
    }

    @Implementation
    protected static void EG_TH_SetCaption(int h, String caption) {
        Theme t = theme(h);
        if (t != null) {
            t.caption = caption;
        }
    }

    @Implementation
    protected static boolean EG_TH_Delete(int h) {
        if (theme(h) == null) {
            return false;
        }
        Gis.free(h);
        return true;
    }

    private static String expression(int h, int type) {
        Theme t = theme(h);
        return t == null || t.type != type ? null : t.expression;
    }

    private static void expression(int h, int type, String expression) {
        Theme t = theme(h);
        if (t != null && t.type == type) {
            t.expression = expression == null ? "" : expression;
        }
    }

    @Implementation
    protected static String EG_THU_GetExpression(int h) {
        return expression(h, GisMap.THEME_UNIQUE);
    }

    @Implementation
    protected static void EG_THU_SetExpression(int h, String expression) {
        expression(h, GisMap.THEME_UNIQUE, expression);
    }

    @Implementation
    protected static String EG_THR_GetExpression(int h) {
        return expression(h, GisMap.THEME_RANGE);
    }

    @Implementation
    protected static void EG_THR_SetExpression(int h, String expression) {
        expression(h, GisMap.THEME_RANGE, expression);
    }

    @Implementation
    protected static String EG_THL_GetExpression(int h) {
        return expression(h, GisMap.THEME_LABEL);
    }

    @Implementation
    protected static void EG_THL_SetExpression(int h, String expression) {
        expression(h, GisMap.THEME_LABEL, expression);
    }

    @Implementation
    protected static @ClassName(STYLE) Object EG_THU_GetDefaultStyle(int h) {
        Theme t = theme(h);
        return t == null ? null : Gis.unbag("Style", t.defaultStyle);
    }

    @Implementation
    protected static void EG_THU_SetDefaultStyle(int h, @ClassName(STYLE) Object style) {
        Theme t = theme(h);
        if (t != null && style != null) {
            t.defaultStyle = Gis.bag(style);
        }
    }

    @Implementation
    protected static int EG_THU_GetUniqueItemCount(int h) {
        Theme t = theme(h);
        return t == null ? 0 : t.uniqueItems.size();
    }

    @Implementation
    protected static @ClassName(UNIQUE_ITEM) Object EG_THU_GetUniqueItemAt(int h, int i) {
        Theme t = theme(h);
        return t == null || i < 0 || i >= t.uniqueItems.size() ? null
                : Gis.unbag("ThemeUniqueItem", t.uniqueItems.get(i));
    }

    @Implementation
    protected static boolean EG_THU_SetUniqueItemAt(int h, int i, @ClassName(UNIQUE_ITEM) Object item) {
        Theme t = theme(h);
        if (t == null || item == null || i < 0 || i >= t.uniqueItems.size()) {
            return false;
        }
        t.uniqueItems.set(i, Gis.bag(item));
        return true;
    }

    @Implementation
    protected static boolean EG_THU_AddUniqueItem(int h, @ClassName(UNIQUE_ITEM) Object item) {
        Theme t = theme(h);
        return t != null && item != null && t.uniqueItems.add(Gis.bag(item));
    }

    @Implementation
    protected static int EG_THU_InsertUniqueItem(int h, int i, @ClassName(UNIQUE_ITEM) Object item) {
        Theme t = theme(h);
        if (t == null || item == null || i < 0 || i > t.uniqueItems.size()) {
            return -1;
        }
        t.uniqueItems.add(i, Gis.bag(item));
        return i;
    }

    @Implementation
    protected static int EG_THU_RemoveAt(int h, int i) {
        Theme t = theme(h);
        if (t == null || i < 0 || i >= t.uniqueItems.size()) {
            return -1;
        }
        t.uniqueItems.remove(i);
        return t.uniqueItems.size();
    }

    @Implementation
    protected static void EG_THU_RemoveAll(int h) {
        Theme t = theme(h);
        if (t != null) {
            t.uniqueItems.clear();
        }
    }

    @Implementation
    protected static int EG_THR_GetRangeItemCount(int h) {
        Theme t = theme(h);
        return t == null ? 0 : t.rangeItems.size();
    }

    @Implementation
    protected static @ClassName(STYLE) Object EG_THR_GetRangeItemAt(int h, int i) {
        Theme t = theme(h);
        return t == null || i < 0 || i >= t.rangeItems.size() ? null : Gis.unbag("Style", t.rangeItems.get(i));
    }

    @Implementation
    protected static boolean EG_THR_SetRangeItemAt(int h, int i, @ClassName(STYLE) Object style) {
        Theme t = theme(h);
        if (t == null || style == null || i < 0 || i >= t.rangeItems.size()) {
            return false;
        }
        t.rangeItems.set(i, Gis.bag(style));
        return true;
    }

    @Implementation
    protected static boolean EG_THR_AddRangeItem(int h, @ClassName(STYLE) Object style) {
        Theme t = theme(h);
        return t != null && style != null && t.rangeItems.add(Gis.bag(style));
    }

    @Implementation
    protected static boolean EG_THR_InsertRangeItem(int h, int i, @ClassName(STYLE) Object style) {
        Theme t = theme(h);
        if (t == null || style == null || i < 0 || i > t.rangeItems.size()) {
            return false;
        }
        t.rangeItems.add(i, Gis.bag(style));
        return true;
    }

    @Implementation
    protected static boolean EG_THR_RemoveRangeItemAt(int h, int i) {
        Theme t = theme(h);
        if (t == null || i < 0 || i >= t.rangeItems.size()) {
            return false;
        }
        t.rangeItems.remove(i);
        return true;
    }

    @Implementation
    protected static int EG_THR_GetRangeValueCount(int h) {
        Theme t = theme(h);
        return t == null ? 0 : t.rangeValues.size();
    }

    @Implementation
    protected static double EG_THR_GetRangeValueAt(int h, int i) {
        Theme t = theme(h);
        return t == null || i < 0 || i >= t.rangeValues.size() ? 0 : t.rangeValues.get(i);
    }

    @Implementation
    protected static boolean EG_THR_SetRangeValueAt(int h, int i, double value) {
        Theme t = theme(h);
        if (t == null || i < 0 || i >= t.rangeValues.size()) {
            return false;
        }
        t.rangeValues.set(i, value);
        return true;
    }

    @Implementation
    protected static boolean EG_THR_AddRangeValue(int h, double value) {
        Theme t = theme(h);
        if (t == null) {
            return false;
        }
        t.rangeValues.add(value);
        java.util.Collections.sort(t.rangeValues);
        return true;
    }

    @Implementation
    protected static boolean EG_THR_InsertRangeValue(int h, int i, double value) {
        Theme t = theme(h);
        if (t == null || i < 0 || i > t.rangeValues.size()) {
            return false;
        }
        t.rangeValues.add(i, value);
        return true;
    }

    @Implementation
    protected static boolean EG_THR_RemoveRangeValueAt(int h, int i) {
        Theme t = theme(h);
        if (t == null || i < 0 || i >= t.rangeValues.size()) {
            return false;
        }
        t.rangeValues.remove(i);
        return true;
    }

    /** removes the split values and all range items but the first, which stays shown */
    @Implementation
    protected static void EG_THR_RemoveAll(int h) {
        Theme t = theme(h);
        if (t != null) {
            t.rangeValues.clear();
            while (t.rangeItems.size() > 1) {
                t.rangeItems.remove(t.rangeItems.size() - 1);
            }
        }
    }

    @Implementation
    protected static @ClassName(TEXT_STYLE) Object EG_THL_GetLabelStyle(int h) {
        Theme t = theme(h);
        return t == null ? null : Gis.unbag("TextStyle", t.labelStyle);
    }

    @Implementation
    protected static void EG_THL_SetLabelStyle(int h, @ClassName(TEXT_STYLE) Object style) {
        Theme t = theme(h);
        if (t != null && style != null) {
            t.labelStyle = Gis.bag(style);
        }
    }

    @Implementation
    protected static boolean EG_THL_IsAutoAvoid(int h) {
        Theme t = theme(h);
        return t != null && t.autoAvoid;
    }

    @Implementation
    protected static void EG_THL_SetAutoAvoid(int h, boolean on) {
        Theme t = theme(h);
        if (t != null) {
            t.autoAvoid = on;
        }
    }
}
