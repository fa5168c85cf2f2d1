/*
 * Runs the shapefile import plug-in end to end under Robolectric. The test writes a GDAL shapefile
 * and a small DXF file into one SD-card folder, starts the plug-in from the app's import list,
 * checks everything and commits. It then reads the result dialog's summary, the map's layer names
 * and the workspace's feature counts, and finally closes the dialog and expects the plug-in to
 * finish.
 */
package com.cyroto.mapcloud3.importplugin.shp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.ui.AppScreens;
import com.cyroto.mapcloud3.ui.mapview.IMapView;
import com.ryg.dynamicload.DLProxyActivity;

import org.gdal.ogr.DataSource;
import org.gdal.ogr.Feature;
import org.gdal.ogr.FieldDefn;
import org.gdal.ogr.Geometry;
import org.gdal.ogr.Layer;
import org.gdal.ogr.ogr;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Started from the GIS app's import list, the plug-in imports the checked files (checked
 * folders searched through) as layers of the open project, on its map, and shows the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShpImportTest {

    @Test
    public void shpAndDxfInACheckedFolderBecomeLayers() throws Exception {
        // Opens project "survey" and keeps its first data source, which the assertions below
        // expect to hold the imported layers.
        IDataSource data = GisApp.startWithProject("survey").getDataSource(0);
        File folder = new File(Environment.getExternalStorageDirectory(), "gis");
        ogr.RegisterAll();
        // Layer "roads" gets one string field "name" and one line feature of two points.
        DataSource shp = ogr.GetDriverByName("ESRI Shapefile").CreateDataSource(folder.getPath());
        Layer layer = shp.CreateLayer("roads", null, ogr.wkbLineString, null);
        FieldDefn name = new FieldDefn();
        name.SetName("name");
        name.SetType(ogr.OFTString);
        layer.CreateField(name);
        Feature road = new Feature(layer.GetLayerDefn());
        road.SetField("name", "Main");
        Geometry line = new Geometry(ogr.wkbLineString);
        line.AddPoint(500000, 3400000, 0);
        line.AddPoint(500100, 3400050, 0);
        road.SetGeometry(line);
        layer.CreateFeature(road);
        // delete() frees the native data source, so the shapefile is on disk before the plug-in
        // reads the folder.
        shp.delete();
        // A minimal ASCII DXF: an ENTITIES section with two POINT entities on layer 0, where group
        // codes 10, 20 and 30 give x, y and z.
        Files.write(new File(folder, "wells.dxf").toPath(), ("0\nSECTION\n2\nENTITIES\n"
                + "0\nPOINT\n8\n0\n10\n500010\n20\n3400020\n30\n0\n"
                + "0\nPOINT\n8\n0\n10\n500030\n20\n3400040\n30\n0\n0\nENDSEC\n0\nEOF\n").getBytes(StandardCharsets.US_ASCII));

        DLProxyActivity plugin = GisApp.startPlugin();
        // Select all checks the folder itself, so both files are found only by searching it.
        plugin.findViewById(R.id.chkSelectAll).performClick();
        // The summary is read only after this returns, so the import has to be over by then.
        AppScreens.tapAndJoinWorker(plugin.findViewById(R.id.btnCommit)::performClick);
        Dialog result = ShadowDialog.getLatestDialog();
        // The latest dialog must be a shown result, not a progress dialog left as the latest one.
        assertTrue("an import result", result != null && !(result instanceof ProgressDialog) && result.isShowing());
        assertEquals("Summary\n\tTotal: 2 file(s)\n\tImported: 2 file(s)\n\tFailed: 0 file(s)",
                ((TextView) result.findViewById(R.id.tvSummary)).getText().toString());

        IMapView map = MapCloudApplication_.getCurrentMapViewManager();
        List<String> layers = new ArrayList<>();
        for (int i = 0; i < map.getLayerCount(); i++) {
            layers.add(map.getLayerName(i));
        }
        // Comparing with the set's size fails if any layer name appears twice on the map.
        assertEquals("each layer once: " + layers, new HashSet<>(layers).size(), layers.size());
        // Map layer names take the form layer@project.
        assertTrue(layers.contains("roads@survey") && layers.contains("wells@survey"));
        ILayerVector roads = (ILayerVector) data.getLayer("roads");
        assertNotNull(roads);
        // One road feature in, one out; the DXF's two POINT entities give two features below.
        assertEquals(1, roads.getFeatureCount());
        assertEquals(2, ((ILayerVector) data.getLayer("wells")).getFeatureCount());
        ((AlertDialog) result).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks, so the click's effect is in place before the
        // plug-in is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plugin.isFinishing());
    }
}
