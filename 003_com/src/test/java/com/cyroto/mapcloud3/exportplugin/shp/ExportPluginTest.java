/*
 * Before each test, a project is created through AppScreens and the built plug-in APK is copied
 * into the plug-in folder. A point, a three-vertex line and a four-vertex polygon are imported
 * through the host, then the plug-in is started from the export list. Each test drives the plug-in
 * screen through export(), which selects all layers, picks a format and returns the result
 * summary. It then checks the written files: shapefiles read back with GDAL's OGR, a DXF parsed by
 * group codes, and CSV rows. Geometry in the shapefile and DXF uses the east/north values from
 * fix().
 */
package com.cyroto.mapcloud3.exportplugin.shp;

import static com.cyroto.mapcloud3.ui.AppScreens.startPlugin;
import static com.cyroto.mapcloud3.ui.AppScreens.tapAndJoinWorker;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.gis.FieldInfo;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldDefn;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.AppScreens;
import com.cyroto.mapcloud3.ui.ExportActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.plugin.HostManager;
import com.cyroto.plugin.IHost;
import com.ryg.dynamicload.DLProxyActivity;

import org.gdal.ogr.DataSource;
import org.gdal.ogr.Feature;
import org.gdal.ogr.Layer;
import org.gdal.ogr.ogr;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The GIS app, with this plug-in's APK in its plug-in folder and a project holding a
 * point, a line and a polygon, starts the plug-in from its export list, which writes the chosen
 * layers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportPluginTest {

    private DLProxyActivity plugin;
    private File exportDir;

    /**
     * Builds a fix whose longitude and latitude come from its plane coordinates, so fix(10, 20)
     * has longitude 116.0001 and latitude 39.0002.
     */
    private static GnssInfo fix(double east, double north) {
        GnssInfo fix = new GnssInfo();
        fix.east = east;
        fix.north = north;
        fix.longitude = 116 + east / 1e5;
        fix.latitude = 39 + north / 1e5;
        fix.altitude = 50;
        // Milliseconds since the epoch; the CSV test checks this value formatted as a UTC
        // date-time.
        fix.time = "1700000000000";
        return fix;
    }

    @Before
    public void startFromExportList() throws Exception {
        new AppScreens("survey", "QuickProjectEn.ltml"); // the project made on the New Project screen, as a user makes it
        File folder = new File(ConstPath.getPluginPath());
        folder.mkdirs();
        // The plug-in APK must already be built under target; Files.copy throws if it is missing
        // or shp.apk already exists.
        Files.copy(Paths.get("target/mapcloud3-exportplugin-shp.apk"), new File(folder, "shp.apk").toPath());
        IHost host = HostManager.getHost();
        // Field names and values are parallel lists, so "Name" gets "P1".
        host.importFeature("Point", asList(fix(10, 20)), asList("Name"), asList("P1"));
        host.importFeature("Line", asList(fix(0, 0), fix(10, 0), fix(10, 10)), asList("Name"), asList("L1"));
        // The four polygon vertices are not repeated at the end; the DXF marks the polyline closed
        // instead.
        host.importFeature("Polygon", asList(fix(0, 0), fix(4, 0), fix(4, 4), fix(0, 4)), asList("Name"), asList("G1"));
        // All exported files are read from the host's export folder.
        exportDir = new File(host.getExportFilePath());

        ExportActivity_ exportList = Robolectric.buildActivity(ExportActivity_.class).setup().get();
        plugin = startPlugin(exportList);
    }

    /** Chooses every layer and the export type, exports, and returns the result dialog's summary. */
    private String export(String type) throws InterruptedException {
        plugin.findViewById(R.id.btnSelectAll).performClick();
        ((Spinner) plugin.findViewById(R.id.spinnerExportType))
                .setSelection(asList(plugin.getResources().getStringArray(R.array.export_types)).indexOf(type));
        // Records the latest dialog beforehand, so the result must be a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        Dialog result = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so it is excluded explicitly to avoid taking the
        // progress dialog as the result.
        assertTrue("a result dialog", result != before && result instanceof AlertDialog && !(result instanceof ProgressDialog));
        return ((TextView) result.findViewById(R.id.tvSummary)).getText().toString();
    }

    private String exported(int count) {
        // The summary places the success message directly before the count, so three layers give
        // the message followed by "3".
        return plugin.getString(R.string.export_successful) + count;
    }

    @Test
    public void exportsLayersToShapefilesThatOgrReads() throws Exception {
        assertTrue(export("ESRI Shapefile").contains(exported(3)));

        ogr.RegisterAll();
        // Opened read-only; the second argument 0 means no update access.
        DataSource line = ogr.Open(new File(exportDir, "Line.shp").getPath(), 0);
        Layer layer = line.GetLayer(0);
        assertEquals(1, layer.GetFeatureCount(0));
        Feature feature = layer.GetNextFeature();
        assertEquals("L1", feature.GetFieldAsString("Name"));
        // The WKT holds east/north values, not longitude/latitude.
        assertEquals("LINESTRING (0 0,10 0,10 10)", feature.GetGeometryRef().ExportToWkt());
        assertTrue(new File(exportDir, "Point.shp").isFile() && new File(exportDir, "Polygon.shp").isFile());
    }

    @Test
    public void refusesNoLayerThenExportsLayersToOneDxf() throws Exception {
        // No layer is selected yet, so the plug-in refuses with a toast and writes nothing.
        plugin.findViewById(R.id.btnOK).performClick();
        assertEquals(plugin.getString(R.string.file_is_null_warring), ShadowToast.getTextOfLatestToast());

        assertTrue(export("DXF").contains(exported(3)));
        List<String> lines = Files.readAllLines(new File(exportDir, "survey.dxf").toPath(), Charset.forName("GBK"));
        List<String> layers = new ArrayList<>();
        List<String> entities = new ArrayList<>();
        String type = "";
        // DXF alternates group-code lines and value lines, so i steps by 2 and i + 1 is the value.
        for (int i = 0; i + 1 < lines.size(); i += 2) {
            int code = Integer.parseInt(lines.get(i).trim());
            String value = lines.get(i + 1);
            // Code 0 starts a new entity or table entry; later codes are attributed to that type.
            if (code == 0) {
                type = value;
            } else if (code == 2 && type.equals("LAYER")) {
                layers.add(value);
            } else if (code == 8) {
                entities.add(type + " " + value);
            } else if (code == 10 && (type.equals("VERTEX") || type.equals("POINT"))) {
                entities.add(value + "," + lines.get(i + 3));
            } else if (code == 70 && type.equals("POLYLINE")) {
                entities.add("closed " + value);
            }
        }
        // Layer table entries come out in this order: Polygon, Line, Point.
        assertEquals(asList("Polygon", "Line", "Point"), layers);
        assertEquals(asList("POLYLINE Polygon", "closed 1", "VERTEX Polygon", "0.0,0.0", "VERTEX Polygon", "4.0,0.0",
                "VERTEX Polygon", "4.0,4.0", "VERTEX Polygon", "0.0,4.0", "SEQEND Polygon", "TEXT Polygon",
                "POLYLINE Line", "closed 0", "VERTEX Line", "0.0,0.0", "VERTEX Line", "10.0,0.0", "VERTEX Line", "10.0,10.0",
                "SEQEND Line", "TEXT Line", "POINT Point", "10.0,20.0", "TEXT Point"), entities);
    }

    @Test
    public void labelsDxfTextWithTheDecimalsOfARealField() throws Exception {
        FieldInfo depth = new FieldInfo();
        depth.fieldName = depth.foreignName = "Depth";
        // The type and size describe a REAL field, so 2.75 is stored as a floating-point value.
        depth.type = 7; // REAL
        depth.size = 8;
        IHost host = HostManager.getHost();
        host.createField("Point", new AndroidGisFieldDefn(depth));
        host.importFeature("Point", asList(fix(5, 5)), asList("Depth"), asList("2.75"));
        MapViewManager map = MapViewManager_.getInstance_(plugin);
        int point = 0;
        while (!map.getLayerName(point).startsWith("Point@")) point++; // the first is Point's label layer
        ThemeLabel label = map.getThemeLabel(point);
        label.filedName = "Depth";
        map.setThemeLabel(point, label);

        assertTrue(export("DXF").contains(exported(3)));
        List<String> lines = Files.readAllLines(new File(exportDir, "survey.dxf").toPath(), Charset.forName("GBK"));
        // The label text keeps the field's two decimals, so the exact line "2.75" appears.
        assertTrue(lines.contains("2.75"));
    }

    @Test
    public void exportsLayersToCsv() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The CSV formats times in the default time zone; UTC makes the expected string fixed, and
        // finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertTrue(export("CSV").contains(exported(3)));
        } finally {
            TimeZone.setDefault(zone);
        }
        List<String> rows = Files.readAllLines(new File(exportDir, "Line.csv").toPath(), Charset.forName("GB2312"));
        // A header row plus one row per line vertex: 1 + 3 = 4.
        assertEquals(4, rows.size());
        List<String> header = asList(rows.get(0).split(","));
        // The last row is the vertex fix(10, 10): east and north 10.0, and longitude 116 + 10/1e5
        // = 116.0001.
        String[] last = rows.get(3).split(",");
        // Columns are found by header name, so the test does not depend on column order.
        assertEquals("L1", last[header.indexOf("Name")]);
        assertEquals("10.0", last[header.indexOf("East")]);
        assertEquals("10.0", last[header.indexOf("North")]);
        assertEquals("116.0001", last[header.indexOf("Longitude")]);
        assertEquals("2023-11-14 22:13:20", last[header.indexOf("Time")]);
    }
}
