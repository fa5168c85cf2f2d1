/*
 * Runs the GIS engine end to end under Robolectric on files in a fresh temporary folder.
 * newProject builds a workspace with one data source, pointsWithFeatures fills a dataset with
 * three known wells, and each test then creates, queries, edits, saves, draws, exports, selects or
 * measures through the engine. Views are measured and laid out at 200 x 200 px before anything
 * that maps coordinates to pixels. The last two tests need no project: one works on coordinate
 * systems and the other on registration.
 */
package com.android.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The map engine's jobs, through com.android.gis as the GIS app's androidgis classes call it. */
@RunWith(RobolectricTestRunner.class)
public class MapEngineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These are set only by newProject, so every test that uses them calls it first.
     */
    private Workspace workspace;
    private DataSource dataSource;

    /** AndroidGisWorkSpace.create and createDataSource */
    private void newProject() {
        workspace = new Workspace();
        workspace.Create(new File(tmp.getRoot(), "survey.sxwu").getPath());
        dataSource = new DataSource().Create(new File(tmp.getRoot(), "survey.udb").getPath());
        assertTrue(workspace.AddDataSource(dataSource));
    }

    private static FieldInfo field(String name, int type) {
        FieldInfo f = new FieldInfo();
        f.fieldName = name;
        f.foreignName = name;
        f.type = type;
        f.size = 255;
        return f;
    }

    /** AndroidGisLayerVector.createFeature: a new record through a recordset of id -1 */
    private static long addFeature(DatasetVector dataset, Geometry geometry, String name, int count) {
        // Querying id -1 gives an empty recordset that serves only as a handle for AddNew. The id
        // returned by update is what later QueryByID calls look up.
        Recordset recordset = dataset.QueryByID(new int[] {-1});
        assertTrue(recordset.AddNew(geometry) > 0);
        assertTrue(recordset.SetFieldValueString("name", name));
        assertTrue(recordset.SetFieldValueInt("count", count));
        long id = recordset.update();
        dataset.ReleaseRecordset(recordset);
        return id;
    }

    /**
     * Wells a, b and c have counts 1, 5 and 9 at (10, 20), (30, 40) and (50, 60); the query,
     * reopen, draw and tap tests below depend on these exact values.
     */
    private DatasetVector pointsWithFeatures() {
        DatasetVector points = (DatasetVector) dataSource.CreateDataset(1, "wells");
        assertTrue(points.CreateField(field("name", 10)));
        assertTrue(points.CreateField(field("count", 4)));
        addFeature(points, new GeoPoint().Make(10, 20), "a", 1);
        addFeature(points, new GeoPoint().Make(30, 40), "b", 5);
        addFeature(points, new GeoPoint().Make(50, 60), "c", 9);
        return points;
    }

    @Test
    public void createsWorkspaceWithDataSourceAndADatasetOfEachType() {
        newProject();
        assertTrue(dataSource.CreateDataset(1, "wells") instanceof DatasetVector);
        assertTrue(dataSource.CreateDataset(3, "roads") instanceof DatasetVector);
        assertTrue(dataSource.CreateDataset(5, "parcels") instanceof DatasetVector);
        // The name clashes with roads, created just above, so null is returned despite the
        // different type code, and the dataset count stays 3.
        assertNull("a second dataset of the same name", dataSource.CreateDataset(1, "roads"));

        DataSource again = workspace.GetDataSourceAt(0);
        assertEquals(1, workspace.GetDataSourceCount());
        assertEquals(3, again.GetDatasetCount());
        assertEquals(3, again.GetDataset("roads").GetType());
        // Datasets keep their creation order, so index 2 is parcels.
        assertEquals(5, again.GetDatasetAt(2).GetType());
        assertEquals(new File(tmp.getRoot(), "survey.sxwu").getPath(), workspace.GetName());
    }

    @Test
    public void addsFieldsAndFeatures() {
        newProject();
        DatasetVector roads = (DatasetVector) dataSource.CreateDataset(3, "roads");
        assertTrue(roads.CreateField(field("name", 10)));
        assertTrue(roads.CreateField(field("count", 4)));
        // Field names are compared without case, so NAME clashes with name.
        assertFalse("a field name twice", roads.CreateField(field("NAME", 10)));
        // The line from (0, 0) to (3, 4) is a 3-4-5 triangle's hypotenuse, so its length is 5.
        long id = addFeature(roads, new GeoLine().Make(new Point2D[] {new Point2D(0, 0), new Point2D(3, 4)}), "main", 2);

        assertEquals(2, roads.GetFieldCount());
        assertEquals("count", roads.GetFieldInfoAt(1).fieldName);
        assertEquals(1, roads.GetObjectCount());
        Recordset rs = roads.QueryByID(new int[] {(int) id});
        rs.MoveFirst();
        assertEquals("main", rs.GetFieldValueString("name"));
        assertEquals(2, rs.GetFieldValueInt("count"));
        Geometry g = rs.GetGeometry();
        assertTrue(g instanceof GeoLine);
        assertEquals(5.0, g.GetLength(), 1e-9);
        assertEquals(4.0, ((GeoLine) g).GetPoints()[1].y, 0);
        assertTrue(roads.DeleteField("count"));
        assertEquals(1, roads.GetFieldCount());
    }

    @Test
    public void queriesEditsAndDeletesFeatures() {
        newProject();
        DatasetVector wells = pointsWithFeatures();
        assertEquals(1, wells.QueryByGeneral("name = 'b'").GetRecordCount());
        // The text comparisons still act on the numbers: BETWEEN '1' AND '5' matches a (1) and b
        // (5), and > '1' matches b (5) and c (9).
        assertEquals(2, wells.QueryByGeneral("count BETWEEN '1' AND '5'").GetRecordCount());
        assertEquals(2, wells.QueryByGeneral("count > '1'").GetRecordCount());
        assertEquals(3, wells.QueryByGeneral("").GetRecordCount());
        // A filter that does not parse gives null, not an empty recordset, while an empty filter
        // matches all three.
        assertNull("a filter that does not parse", wells.QueryByGeneral("count >"));

        // AndroidGisFeature.setField and Update on a feature from getFeature
        Recordset rs = wells.QueryByGeneral("name LIKE 'c%'");
        rs.MoveFirst();
        int id = rs.GetID();
        // edit comes before the setters on an existing record and update stores them; a fresh
        // QueryByID then confirms both the field and the geometry changed.
        rs.edit();
        assertTrue(rs.SetFieldValueInt("count", 12));
        assertTrue(rs.SetGeometry(new GeoPoint().Make(1, 2)));
        rs.update();
        wells.ReleaseRecordset(rs);
        rs = wells.QueryByID(new int[] {id});
        rs.MoveFirst();
        assertEquals(12, rs.GetFieldValueInt("count"));
        assertEquals(2.0, ((GeoPoint) rs.GetGeometry()).GetPoint().y, 0);

        // AndroidGisLayerVector.deleteFeature
        rs = wells.QueryByGeneral("");
        // The loop walks the recordset by position with MoveTo until GetID matches, then deletes
        // the current record.
        for (int i = 0; i < rs.GetRecordCount(); i++) {
            rs.MoveTo(i);
            if (rs.GetID() == id) {
                assertTrue(rs.delete());
                break;
            }
        }
        assertEquals(2, wells.GetObjectCount());
        assertEquals(0, wells.QueryByID(new int[] {id}).GetRecordCount());
    }

    @Test
    public void savesClosesAndReopensWithTheDataIntact() {
        newProject();
        pointsWithFeatures();
        MapView map = new MapView(RuntimeEnvironment.getApplication());
        map.AttachWorkspace(workspace);
        // The map is named with SaveAs before it has any layer; the later Save stores the layer
        // under that name, and the reopened workspace lists it at index 0.
        map.SaveAs("map");
        assertTrue(map.AddLayer(dataSource.GetDataset("wells")));
        map.Save();
        workspace.Save();
        // Everything is saved and closed before reopening, so the checks below see only what
        // reached the files.
        dataSource.Save();
        dataSource.Close();
        workspace.close();

        Workspace reopened = new Workspace();
        assertTrue(reopened.open(new File(tmp.getRoot(), "survey.sxwu").getPath()));
        assertEquals("map", reopened.getMapNameAt(0));
        DatasetVector wells = (DatasetVector) reopened.GetDataSourceAt(0).GetDataset("wells");
        assertEquals(3, wells.GetObjectCount());
        Recordset rs = wells.QueryByGeneral("name = 'c'");
        rs.MoveFirst();
        assertEquals(9, rs.GetFieldValueInt("count"));
        assertEquals(50.0, ((GeoPoint) rs.GetGeometry()).GetPoint().x, 0);
        // Ids go on after the three stored features, so the next new feature gets id 4.
        assertEquals(4, addFeature(wells, new GeoPoint().Make(0, 0), "d", 0));

        MapView again = new MapView(RuntimeEnvironment.getApplication());
        again.AttachWorkspace(reopened);
        assertTrue(again.Open("map"));
        // A layer's name is dataset@datasource; FileUtils.compareWithAndroidGisLayerName drops
        // this suffix when it matches names.
        assertEquals("wells@survey", again.GetLayerAt(0).GetName());
        assertTrue(again.GetLayerAt(0).GetDataset() instanceof DatasetVector);
    }

    @Test
    public void keepsThemesAndLabelsOnThemeLayers() {
        newProject();
        DatasetVector wells = pointsWithFeatures();
        MapView map = new MapView(RuntimeEnvironment.getApplication());
        map.AttachWorkspace(workspace);
        assertTrue(map.AddLayer(wells));

        // MapViewManager.addThemeLayer
        ThemeUnique unique = new ThemeUnique();
        unique.setExpression("name");
        ThemeUniqueItem item = new ThemeUniqueItem();
        item.value = "b";
        item.style.lineColor = Color.RED;
        unique.addUniqueItem(item);
        assertTrue(map.AddThemeLayer(wells, unique));
        // The caption is set after the layer was added and is still read back below, so the layer
        // must hold this ThemeUnique object.
        unique.setCaption("by name");
        ThemeLabel label = new ThemeLabel();
        TextStyle text = new TextStyle();
        text.ForeColor = Color.BLUE;
        label.setLabelStyle(text);
        label.setExpression("count");
        assertTrue(map.AddThemeLayer(wells, label));

        // The plain layer and two theme layers make three. The newest goes to index 0, and as the
        // second extra layer on wells it gets the #2 suffix.
        assertEquals(3, map.GetLayerCount());
        assertEquals("wells@survey#2", map.GetLayerAt(0).GetName());
        Theme top = map.GetLayerAt(0).getTheme();
        assertTrue(top instanceof ThemeLabel);
        assertEquals("count", ((ThemeLabel) top).getExpression());
        assertEquals(Color.BLUE, ((ThemeLabel) top).getLabelStyle().ForeColor);
        ThemeUnique kept = (ThemeUnique) map.GetLayerAt(1).getTheme();
        assertEquals("name", kept.getExpression());
        assertEquals("by name", kept.getCaption());
        assertEquals(Color.RED, kept.getUniqueItemAt(0).style.lineColor);

        // MoveTop(2) brings the plain layer up from the bottom to index 0.
        assertTrue(map.MoveTop(2));
        assertEquals("wells@survey", map.GetLayerAt(0).GetName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsTheFeaturesIntoTheViewsBitmap() {
        newProject();
        DatasetVector wells = pointsWithFeatures();
        DatasetVector parcels = (DatasetVector) dataSource.CreateDataset(5, "parcels");
        Recordset rs = parcels.QueryByID(new int[] {-1});
        rs.AddNew(new GeoRegion().Make(new Point2D[] {new Point2D(10, 20), new Point2D(50, 20), new Point2D(50, 60)}));
        rs.update();
        MapView map = new MapView(RuntimeEnvironment.getApplication());
        map.AttachWorkspace(workspace);
        map.AddLayer(parcels);
        map.AddLayer(wells);
        Style red = new Style();
        red.lineColor = Color.RED;
        red.markerSize = 12;
        // Index 0 is wells, the last layer added, so the wells are red and the parcels triangle
        // below is green.
        map.GetLayerAt(0).SetStyle(red);
        Style green = new Style();
        green.fillForeColor = Color.GREEN;
        green.lineColor = Color.GREEN;
        map.GetLayerAt(1).SetStyle(green);

        map.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 200, 200);
        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The first draw happens at the default view. viewEntire then fits all the data, and the
        // second draw fills the bitmap that the asserts sample.
        map.draw(new Canvas(screen));
        map.viewEntire();
        map.draw(new Canvas(screen));

        // Well b at (30, 40) lies on the triangle's edge from (10, 20) to (50, 60), so red shows
        // that markers are drawn over the fill.
        Point well = map.MapToDevicePoint(new Point2D(30, 40));
        assertEquals(Color.RED, screen.getPixel(well.x, well.y));
        // (45, 30) lies below that edge, where y = x + 10, so it is inside the triangle; (15, 55)
        // lies above the edge and shows the white background.
        Point inside = map.MapToDevicePoint(new Point2D(45, 30));
        assertEquals(Color.GREEN, screen.getPixel(inside.x, inside.y));
        Point outside = map.MapToDevicePoint(new Point2D(15, 55));
        assertEquals(Color.WHITE, screen.getPixel(outside.x, outside.y));
        assertNotNull(map.getBitmap());
    }

    @Test
    public void exportsAndImportsShapefiles() {
        newProject();
        DatasetVector wells = pointsWithFeatures();
        String shp = new File(tmp.getRoot(), "out/wells.shp").getPath();
        // AndroidGisWorkSpace.exportData and ProImplementsIHost.importFromFile
        assertTrue(DataExchange.exportData(dataSource, wells, shp));
        // Export writes a .dbf beside the .shp, and the folder out is created along the way.
        assertTrue(new File(tmp.getRoot(), "out/wells.dbf").isFile());
        assertTrue(DataExchange.importData(shp, dataSource, "wells_copy"));
        // A second import under a name already in the data source returns false.
        assertFalse("the name is taken", DataExchange.importData(shp, dataSource, "wells_copy"));

        DatasetVector copy = (DatasetVector) dataSource.GetDataset("wells_copy");
        assertEquals(1, copy.GetType());
        assertEquals(3, copy.GetObjectCount());
        Recordset rs = copy.QueryByGeneral("name = 'b'");
        rs.MoveFirst();
        assertEquals(5, rs.GetFieldValueInt("count"));
        assertEquals(40.0, ((GeoPoint) rs.GetGeometry()).GetPoint().y, 0);
    }

    @Test
    public void selectsTheFeatureUnderATap() {
        newProject();
        DatasetVector wells = pointsWithFeatures();
        MapView map = new MapView(RuntimeEnvironment.getApplication());
        map.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 200, 200);
        map.AttachWorkspace(workspace);
        map.AddLayer(wells);
        map.viewEntire();
        // AndroidGisMapView.setSingleSelect, then a tap
        map.setUserAction(MapView.MapUserAction.POINT_MODE_SELECT);
        Point at = map.MapToDevicePoint(new Point2D(30, 40));
        long t = android.os.SystemClock.uptimeMillis();
        // The tap lands 2 px right of well b and must still fall within the selection's hit
        // tolerance.
        map.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at.x + 2, at.y, 0));
        map.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at.x + 2, at.y, 0));

        Selection selection = map.GetLayerAt(0).GetSelection();
        assertEquals(1, selection.GetSize());
        Recordset rs = selection.ToRecordset();
        rs.MoveFirst();
        assertEquals("b", rs.GetFieldValueString("name"));
        assertEquals(0, selection.removeAt(0));
    }

    @Test
    public void measuresAndProjectsInTheCoordinateSystem() {
        PrjCoordSys lonLat = new PrjCoordSys();
        lonLat.SetTypeID(PrjCoordSys.PCS_EARTH_LONGITUDE_LATITUDE);
        GeoRegion square = new GeoRegion().Make(new Point2D[] {new Point2D(0, 0), new Point2D(0.01, 0),
                new Point2D(0.01, 0.01), new Point2D(0, 0.01)});
        // With no coordinate system, the area is in the points' own units: 0.01 x 0.01 = 1e-4.
        assertEquals(1.0e-4, square.GetArea(), 1e-12);
        // With longitude/latitude the 0.01 degree square at the equator is about 1113.2 m by
        // 1105.7 m, checked within 1500 m²; its perimeter is about 4437.8 m, checked within 5 m.
        assertEquals(1113.2 * 1105.7, square.GetArea(lonLat), 1500);
        assertEquals(2 * 1113.2 + 2 * 1105.7, square.GetLength(lonLat), 5);

        // CoordinateTranslator: longitude/latitude to a Gauss-Kruger plane and back
        PrjCoordSys plane = new PrjCoordSys();
        plane.SetTypeID(PrjCoordSys.PCS_USER_DEFINED);
        plane.SetProjection(PrjCoordSys.PT_GAUSS_KRUGER);
        PrjParams params = new PrjParams();
        params.dCentralMeridian = 117;
        params.dScaleFactor = 1;
        params.dFalseEasting = 500000;
        plane.SetPrjParams(params);
        RefTranslator toPlane = new RefTranslator();
        toPlane.setCoordSysSrc(lonLat);
        toPlane.setCoordSysDes(plane);
        Point2D xy = toPlane.translate(new Point2D(117, 31));
        // A point on the central meridian 117 maps to the false easting 500000; the northing at
        // latitude 31 is checked within 2000 m.
        assertEquals(500000, xy.x, 0.01);
        assertEquals(3431000, xy.y, 2000);
        RefTranslator back = new RefTranslator();
        back.setCoordSysSrc(plane);
        back.setCoordSysDes(lonLat);
        // Going to the plane and back must return the input within 1e-8 degrees.
        Point2D lonlat = back.translate(toPlane.translate(new Point2D(117.5, 31.2)));
        assertEquals(117.5, lonlat.x, 1e-8);
        assertEquals(31.2, lonlat.y, 1e-8);
    }

    @Test
    public void refusesEveryLicence() {
        // Registering with this id is refused, the status stays LICSTATUS_NO and the trial counts
        // as expired.
        assertFalse(API.register("YOUR_GIS_API_REGISTER_ID"));
        assertFalse(API.isRegistered());
        assertEquals(API.LICSTATUS_NO, API.getStatus());
        assertTrue(API.isTrialExpired());
    }
}
