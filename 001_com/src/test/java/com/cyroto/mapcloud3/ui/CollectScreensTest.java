/*
 * Exercises the main screen's collect, undo and measure tools through clicks and dispatched
 * touches. It checks both where buttons and messages are laid out and what reaches the project's
 * layers and database. Tests start from AppScreens for an opened project, optionally with a
 * GnssFeed for fixes, and reuse helpers from CollectGnssTest and FeatureEditTest.
 * toolButtonsApart, tapAt and tap are defined here. Positions are compared as Rects from onScreen,
 * so containment and overlap are measured in one coordinate space.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Collecting and editing features, attributes and media, from the main screen of an open project. */
@RunWith(RobolectricTestRunner.class)
public class CollectScreensTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aPointAtTheScreenCentreIsCommittedOnTheAttributeFormToTheLayerAndTheDatabase() throws Exception {
        AppScreens app = new AppScreens("Collect");
        // The tool menu is checked here with the default qualifiers, and again at the end in a
        // Chinese, larger configuration.
        toolButtonsApart(app.main); // the project opened shows the tool menu
        app.collectPointAtCentre(); // its Point closes the menu
        android.view.View tools = app.main.findViewById(R.id.btnShowInnerTools); // beside the point panel
        // The inner-tools button must have a height and lie wholly inside the window, or the real
        // touch below could miss it.
        assertTrue(tools.getHeight() > 0 && onScreen(app.main.getWindow().getDecorView()).contains(onScreen(tools)));
        // tapAt sends a touch at the drawn place instead of calling performClick, so the button
        // must be hit where it appears. Afterwards the point panel's centre button is gone.
        tapAt(app.main, tools); // closes the panel and reopens the menu
        assertNull(app.main.findViewById(R.id.btnAddScreenCentre));
        toolButtonsApart(app.main);
        // The touch at Line's drawn position must reach that button, which shows the line tool bar
        // fragment.
        tapAt(app.main, app.main.findViewById(R.id.btnAddLine)); // where another tool is chosen
        assertNotNull(app.main.getSupportFragmentManager().findFragmentByTag("LINE_TOOL_BAR"));

        ProjectManager projects = ProjectManager_.getInstance_(app.main);
        ILayerVector points = null;
        IDataSource data = projects.getCurrentWorkSpace().getDataSource(0);
        // Keeps the last point layer that has features. That layer must then hold exactly one
        // feature.
        for (int i = 0; i < data.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) data.getLayer(i);
            if (layer.getGeoType() == GeometryType.POINT && layer.getFeatureCount() > 0)
                points = layer;
        }
        assertNotNull("a point layer holds the new feature", points);
        assertEquals(1, points.getFeatureCount());
        points.resetReading();
        long id = points.getNextFeature().getID();
        // The new feature must also have its point row in the database under the same id and layer
        // name.
        assertNotNull(projects.getCurrentDbHelper().getPointByIndex(id, points.getName()));

        // New qualifiers apply to activities built afterwards, hence the fresh MainActivity_. Its
        // tool menu is opened and laid out before the same layout checks run.
        org.robolectric.RuntimeEnvironment.setQualifiers("zh-w360dp-h640dp"); // Chinese on a larger phone
        MainActivity_ main = org.robolectric.Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.btnShowInnerTools).performClick();
        idle();
        toolButtonsApart(main);
    }

    /** The tool menu's nine buttons are shown on the screen, none covering another. */
    static void toolButtonsApart(android.app.Activity main) {
        int[] ids = {R.id.btnAddPoint, R.id.btnAddLine, R.id.btnAddPolygon, R.id.btnEdit, R.id.btnTrack,
                R.id.btnProperty, R.id.btnMeasure, R.id.btnSearch, R.id.btnNavigation};
        android.view.View screen = main.getWindow().getDecorView();
        // Each button is compared only with those before it, so every pair is checked once: 36
        // pairs for nine buttons.
        for (int i = 0; i < ids.length; i++) {
            android.view.View button = main.findViewById(ids[i]);
            assertTrue(button.isShown() && onScreen(screen).contains(onScreen(button)));
            for (int j = 0; j < i; j++)
                assertFalse(((android.widget.TextView) button).getText() + " covers " + ((android.widget.TextView) main.findViewById(ids[j])).getText(),
                        android.graphics.Rect.intersects(onScreen(button), onScreen(main.findViewById(ids[j]))));
        }
    }

    /** A finger's tap at the view's centre, dispatched to the window as a touch is. */
    static void tapAt(android.app.Activity main, android.view.View view) {
        // The event goes to the decor view, whose coordinates start at the window's left and top,
        // so the view's on-screen centre is shifted by them. For example, a centre at (200, 300)
        // in a window at (0, 24) is touched at (200, 276).
        android.graphics.Rect at = onScreen(view), window = onScreen(main.getWindow().getDecorView());
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up carry the same time, giving a tap with no hold and no movement.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action,
                    at.centerX() - window.left, at.centerY() - window.top, 0));
        idle();
    }

    @Test
    public void aLineCollectedFromFixesByDistanceAsTheCollectSettingsSayIsSavedWithItsVertices() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Line", gnss);
        app.main.findViewById(R.id.btnAddLine).performClick();
        idle();
        app.main.findViewById(R.id.btnSetting).performClick();
        CollectSettingActivity_ settings = next(app.main, CollectSettingActivity_.class);
        // Switches to collecting by distance and keeps the distance already set.
        settings.findViewById(R.id.radioDistance).performClick();
        menu(settings, R.id.actionCommit);
        assertTrue(settings.isFinishing());

        // This fix from before the start is not expected among the three vertices checked below.
        gnss.fix(120.0, 29.999); // the receiver has a fix before collecting starts
        app.main.findViewById(R.id.btnAddGps).performClick();
        idle();
        for (int i = 0; i < 3; i++) {
            // Latitudes 30.000, 30.001 and 30.002; each is 0.001 degree of latitude, about 111 m,
            // from the last, and each is expected to become a vertex.
            gnss.fix(120.0, 30.0 + 0.001 * i); // about 111 m apart
            idle();
        }
        android.widget.TextView message = (android.widget.TextView) app.main.findViewById(R.id.tvCollectMessage);
        // The vertex count follows the tip text directly: the tip, then 3.
        String vertices = app.main.getString(R.string.collect_line_tip) + 3;
        // The message is awaited rather than read once, because vertices from the fixes may show
        // later.
        await(() -> message.getText().toString().startsWith(vertices), "three vertices");
        assertTrue(message.getText().toString().contains(app.main.getString(R.string.length))); // and the length so far

        app.main.findViewById(R.id.btnSave).performClick();
        // Peeked before next takes it, so the request can go to back together with the form's
        // result.
        Intent request = Shadows.shadowOf(app.main).peekNextStartedActivity();
        LayerFeatureActivity_ feature = next(app.main, LayerFeatureActivity_.class);
        menu(feature, R.id.actionCommit);
        waitUntilFinishing(feature);
        back(feature, app.main, request);

        ProjectManager projects = ProjectManager_.getInstance_(app.main);
        IDataSource data = projects.getCurrentWorkSpace().getDataSource(0);
        ILayerVector line = null;
        for (int i = 0; i < data.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) data.getLayer(i);
            if (layer.getGeoType() == GeometryType.LINE_STRING && layer.getFeatureCount() > 0)
                line = layer;
        }
        assertNotNull("a line layer holds the new feature", line);
        line.resetReading();
        // All three vertices reach the line's rows in the database.
        assertEquals(3, projects.getCurrentDbHelper().getPointListOfLineByIndex(line.getNextFeature().getID(), line.getName()).size());
    }

    @Test
    public void lineVerticesAddedAtTheCentreAreUndoneAndRedone() throws Exception {
        AppScreens app = new AppScreens("Undo");
        app.main.findViewById(R.id.btnAddLine).performClick();
        idle();
        android.widget.TextView message = (android.widget.TextView) app.main.findViewById(R.id.tvCollectMessage);
        String points = app.main.getString(R.string.collect_line_tip);
        // Both vertices are at the screen centre; only their count is checked.
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        idle();
        // The count after the tip is 2, then 1 after undo, then 2 again after redo.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(points + 2));
        app.main.findViewById(R.id.btnUndo).performClick();
        idle();
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(points + 1));
        app.main.findViewById(R.id.btnRedo).performClick();
        idle();
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(points + 2));

        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        // Three vertices are added and one undone, so the line is saved with two vertices and one
        // undone step pending.
        app.main.findViewById(R.id.btnUndo).performClick(); // the line is saved with one vertex undone
        app.main.findViewById(R.id.btnSave).performClick();
        CollectGnssTest.commitFeature(app);
        // Redo after the save restores nothing; the next line starts with no vertices.
        app.main.findViewById(R.id.btnRedo).performClick(); // nothing of the saved line comes back
        idle();
        assertEquals(0, app.main.collectionController.getPointCount());
    }

    @Test
    public void theMeasureToolShowsLengthThenPerimeterAndAreaOfThePointsAddedAtTheCentreAndTapped() throws Exception {
        AppScreens app = new AppScreens("Measure");
        app.main.findViewById(R.id.btnMeasure).performClick();
        idle();
        int[] centre = app.main.getCenterPoint();
        android.view.View map = app.main.findViewById(R.id.androidGisMapView);
        // The map is panned first. The screen positions below are converted with the map as it is
        // after the pan, and the taps that follow must count as measure points.
        FeatureEditTest.drag(map, centre[0], centre[1], centre[0] - 60, centre[1] - 40); // a pan first: the taps after it count
        // Point a is at the screen centre; b is tapped 120 px to its right, and c 90 px below b.
        app.main.findViewById(R.id.btnMeasureAddCenter).performClick();
        tap(map, centre[0] + 120, centre[1]);
        android.widget.TextView message = (android.widget.TextView) app.main.findViewById(R.id.tvMeasureMessage);
        // With only two points, the message shows a length and no area.
        assertFalse(message.getText().toString(), message.getText().toString().contains(app.main.getString(R.string.area)));
        tap(map, centre[0] + 120, centre[1] + 90);

        com.cyroto.mapcloud3.ui.mapview.MapViewManager view = com.cyroto.mapcloud3.ui.mapview.MapViewManager_.getInstance_(app.main);
        com.cyroto.gnssserver.gnss.data.GnssInfo a = view.getGnssInfoFromScreen(centre),
                b = view.getGnssInfoFromScreen(new int[]{centre[0] + 120, centre[1]}),
                c = view.getGnssInfoFromScreen(new int[]{centre[0] + 120, centre[1] + 90});
        // Side lengths in projected east/north units: ab and bc along the path, and ca closing the
        // triangle.
        double ab = Math.hypot(b.east - a.east, b.north - a.north), bc = Math.hypot(c.east - b.east, c.north - b.north);
        double ca = Math.hypot(a.east - c.east, a.north - c.north);
        // Half the cross product of ab and ac is the triangle's area. If one pixel were one metre,
        // then ab = 120, bc = 90, ca = 150, and area = 120 * 90 / 2 = 5400.
        double area = Math.abs((b.east - a.east) * (c.north - a.north) - (c.east - a.east) * (b.north - a.north)) / 2;
        // A zero area would mean the three points fell on one line on the map.
        assertTrue(area > 0);
        com.cyroto.mapcloud3.ui.controller.CollectionController units = app.main.collectionController;
        // Formats with the controller's own methods, so the expected text has the same units and
        // rounding as the message.
        String[] perimeterAndArea = units.getPerimeterAndArea(new double[]{ab + bc + ca, area});
        // Length is the drawn path ab + bc; perimeter adds the closing side ca.
        assertEquals(app.main.getString(R.string.measure) + " " + app.main.getString(R.string.length) + units.getLength(ab + bc)
                + " " + app.main.getString(R.string.perimeter) + perimeterAndArea[0] + " " + app.main.getString(R.string.area) + perimeterAndArea[1],
                message.getText().toString());
        idle(); // laid out: the result and the map buttons cover no button
        // After layout, the result must not cover the layer button, and the centre button must not
        // overlap the map switch button.
        assertFalse(android.graphics.Rect.intersects(onScreen(message), onScreen(app.main.findViewById(R.id.btnlayerSelectState))));
        assertFalse(android.graphics.Rect.intersects(onScreen(app.main.findViewById(R.id.imgBtnCenter)),
                onScreen(app.main.findViewById(R.id.imgBtnMapBaidu))));

        // Undo removes c, leaving only the length of ab with no perimeter or area.
        app.main.findViewById(R.id.btnMeasureUndo).performClick();
        idle();
        assertEquals(app.main.getString(R.string.measure) + " " + app.main.getString(R.string.length) + units.getLength(ab),
                message.getText().toString());
    }

    @Test
    public void aPolygonDrawnOnTheMapShowsItsPerimeterAndAreaAndIsSavedWithItsVertices() throws Exception {
        AppScreens app = new AppScreens("Polygon");
        app.main.findViewById(R.id.btnAddPolygon).performClick();
        idle();
        app.main.findViewById(R.id.btnDraw).performClick();
        idle();
        android.view.View map = app.main.findViewById(R.id.androidGisMapView);
        int[] c = app.main.getCenterPoint();
        FeatureEditTest.drag(map, c[0], c[1], c[0] + 100, c[1]); // a stroke: a vertex where it starts and where it has gone
        // A stroke that starts and ends at one place adds a single vertex, for three vertices in
        // all.
        FeatureEditTest.drag(map, c[0] + 100, c[1] + 80, c[0] + 100, c[1] + 80);
        android.widget.TextView message = (android.widget.TextView) app.main.findViewById(R.id.tvCollectMessage);
        String text = message.getText().toString();
        // The vertex count 3 follows the polygon tip text directly.
        assertTrue(text, text.startsWith(app.main.getString(R.string.collect_polygon_tip) + 3));
        assertTrue(text, text.contains(app.main.getString(R.string.perimeter)) && text.contains(app.main.getString(R.string.area)));

        app.main.findViewById(R.id.btnSave).performClick();
        CollectGnssTest.commitFeature(app);
        ILayerVector polygon = CollectGnssTest.layerWithFeatures(GeometryType.POLYGON);
        polygon.resetReading();
        // All three vertices are stored for the polygon.
        assertEquals(3, ProjectManager_.getInstance_(app.main).getCurrentDbHelper()
                .getPointListOfPolygonByIndex(polygon.getNextFeature().getID(), polygon.getName()).size());
    }

    /**
     * Touches at the view's own coordinates: the up comes 50 ms after the down, and both keep the
     * same down time.
     */
    static void tap(android.view.View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
