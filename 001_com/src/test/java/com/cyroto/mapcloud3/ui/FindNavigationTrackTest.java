/*
 * Runs three flows on the main screen of an open project, with a GnssFeed supplying position
 * fixes. The first finds features by a field rule, then edits, deletes, locates and navigates to a
 * result. The second adds, guides to and deletes navigation targets, and the third records a track
 * by distance. The guidance checks read the main screen's navigation text through navInfo and
 * metres, which turn its padded lines into metre values, and compare those with the plane
 * coordinates of the fixes. choose drives each chooser screen of the find options, and tap sends a
 * touch to the map.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.gis.Point2D;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureFieldsMap;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.SPUtils;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** Find, navigation and tracks, from the main screen of an open project. */
@RunWith(RobolectricTestRunner.class)
public class FindNavigationTrackTest {

    @Before
    public void localUpdateServer() {
        // Before each test, points the update server setting at port 1 of the local machine, so
        // any update request the screens make stays on it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "UpdateServerUrl", "http://127.0.0.1:1/");
    }

    static ProjectManager projects() {
        // The project manager got from the application context, used for the current workspace,
        // its database and the navigation targets.
        return ProjectManager_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /** The navigation text on the main screen, one line each: distance, east/west, north/south. */
    static String[] navInfo(AppScreens app) {
        TextView info = (TextView) app.main.findViewById(R.id.txtNavInfo);
        // The text must be showing before it is read.
        assertEquals(View.VISIBLE, info.getVisibility());
        // each label is padded before its colon so that the lines end together; the padding is taken out here
        return info.getText().toString().replaceAll(" +:", ":").split("\n");
    }

    /** "Distance: 1.465 km" as metres. */
    static double metres(String line, int label) {
        // Drops as many characters as the label string has, parses the number up to the next space
        // and scales km to metres. A value of 1.465 km gives 1465; one in m is returned as it is.
        String value = line.substring(RuntimeEnvironment.getApplication().getString(label).length());
        double number = Double.parseDouble(value.substring(0, value.indexOf(' ')));
        return value.endsWith("km") ? number * 1000 : number;
    }

    /** Picks the row showing {@code text} in the list of a chooser started from {@code options}. */
    static <T extends android.app.Activity> void choose(FindFeatureOptionsActivity_ options, int clicked, Class<T> type,
                                                         int listId, String text) {
        options.findViewById(clicked).performClick();
        // Peeked before next(), so back() can return from the chooser to the options screen for
        // this request.
        Intent request = Shadows.shadowOf(options).peekNextStartedActivity();
        T chooser = next(options, type);
        ListView list = (ListView) chooser.findViewById(listId);
        Shadows.shadowOf(list).populateItems();
        // Walks the adapter until an item's string equals text. There is no bound at the list's
        // end, so the text must be in the list.
        int position = 0;
        while (!text.equals(String.valueOf(list.getAdapter().getItem(position))))
            position++;
        Shadows.shadowOf(list).performItemClick(position);
        back(chooser, options, request);
    }

    @Test
    public void findListsMatchingFeaturesThenDeletesLocatesAndNavigatesToThem() throws Throwable {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Find", gnss);
        // The three fixes lie a hundredth of a degree apart in longitude, one per feature. The
        // next fix, here, is where the user stands.
        GnssInfo[] at = new GnssInfo[3];
        for (int i = 0; i < at.length; i++)
            at[i] = gnss.fix(114.31 + i * 0.01, 30.51);
        // Being the latest fix, here is south-west of every feature and is the point navigation
        // measures from.
        GnssInfo here = gnss.fix(114.30, 30.50);
        ILayerVector points = (ILayerVector) projects().getCurrentWorkSpace().getDataSource(0).getLayer("点");
        String nameField = points.getLayerDefn().getFieldDefn(0).getName();
        String[] names = {"oak", "elm", "ash"};
        for (int i = 0; i < names.length; i++) { // as the point tool bar collects them from the fixes
            AndroidGisFeatureFieldsMap fields = new AndroidGisFeatureFieldsMap();
            fields.add(points.getField(nameField), names[i]);
            // Each feature gets its name and the i-th fix, and the call must return more than
            // zero.
            assertTrue(FeatureEditorHelper.AddFeature(points, fields, projects().getCurrentDbHelper(),
                    Collections.singletonList(at[i])) > 0);
        }

        app.main.findViewById(R.id.btnSearch).performClick();
        FindFeatureOptionsActivity_ options = next(app.main, FindFeatureOptionsActivity_.class);
        // Layer, field and filter are each picked on their own chooser screen. The no-bigger
        // filter becomes <= in the SQL handed to the results screen, as asserted below.
        choose(options, R.id.txtFindLayer, FindFeatureChooseLayerActivity_.class, R.id.activityFindLayerList, "点");
        choose(options, R.id.txtFindField, FindFeatureChooseFieldActivity_.class, R.id.activityFindFieldList, nameField);
        choose(options, R.id.txtFindFilter, FindFeatureFilterActivity_.class, R.id.activityFindFilterList,
                options.getString(R.string.find_filter_nobigger));
        ((EditText) options.findViewById(R.id.edtFindFieldValue)).setText("elm");
        menu(options, R.id.actionCommit);
        Intent toResults = Shadows.shadowOf(options).peekNextStartedActivity();
        assertEquals(nameField + " <= 'elm'", toResults.getStringExtra("FindResultsSQL"));
        FindFeatureResultsActivity_ results = next(options, FindFeatureResultsActivity_.class);
        ListView list = (ListView) results.findViewById(R.id.activityFindResultsList);
        // Of oak, elm and ash, only elm and ash compare no bigger than 'elm' as strings, and elm
        // is listed first.
        assertEquals(2, list.getAdapter().getCount()); // elm and ash
        assertTrue(((TextView) row(list, 0).findViewById(R.id.txtFindFeatureName)).getText().toString().endsWith(": elm"));

        tapRow(row(list, 0), R.id.txtFindFeatureName); // opens the row's operations
        // Edit starts the feature form. The intent is taken off the queue without the form being
        // opened.
        tapRow(row(list, 0), R.id.btnFindFeatureEdit);
        assertEquals(LayerFeatureActivity_.class.getName(),
                Shadows.shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        // Deleting elm after the confirmation leaves ash alone in the list and two features, oak
        // and ash, in the layer.
        tapRow(row(list, 0), R.id.btnFindFeatureDelete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(2, points.getFeatureCount());
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).endsWith(": ash"));

        // A new results screen from the same request runs the query again, so row 0 is now ash.
        results = start(FindFeatureResultsActivity_.class, toResults);
        list = (ListView) results.findViewById(R.id.activityFindResultsList);
        tapRow(row(list, 0), R.id.txtFindFeatureName);
        // Locate closes the results and centres the map on ash, which was added at the third fix,
        // at[2].
        tapRow(row(list, 0), R.id.btnFindFeaturePosition);
        assertTrue(results.isFinishing());
        Point2D centre = MapViewManager_.getInstance_(results).getAndroidGisMapView().GetCenter();
        assertEquals(at[2].east, centre.x, 1e-6);
        assertEquals(at[2].north, centre.y, 1e-6);

        results = start(FindFeatureResultsActivity_.class, toResults);
        list = (ListView) results.findViewById(R.id.activityFindResultsList);
        tapRow(row(list, 0), R.id.txtFindFeatureName);
        // Navigate closes the results and starts guidance to ash. The distance shown must match
        // the plane distance from here to within a metre.
        tapRow(row(list, 0), R.id.btnFindFeatureNavigation);
        assertTrue(results.isFinishing());
        String[] info = navInfo(app); // from here to ash, north-east of it
        assertEquals(Math.hypot(at[2].east - here.east, at[2].north - here.north), metres(info[0], R.string.NAV_DISTANCE), 1);
        assertTrue(info[1].startsWith(app.main.getString(R.string.NAV_TO_EAST)));
        assertTrue(info[2].startsWith(app.main.getString(R.string.NAV_TO_NORTH)));
    }

    /** A tap on the main screen's map, at pixel x, y. */
    static void tap(View map, float x, float y) {
        // A press and a release at the same point 50 ms apart, then idle so queued work runs.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void navigationTargetsAreAddedGuidedToAndDeleted() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Navigation", gnss);
        GnssInfo here = gnss.fix(114.30, 30.50);

        app.main.findViewById(R.id.btnNavigation).performClick();
        NavigationActivity_ navigation = next(app.main, NavigationActivity_.class);
        menu(navigation, R.id.actionAddPoint);
        Intent toAdd = Shadows.shadowOf(navigation).peekNextStartedActivity();
        NavigationAddNewPointActivity_ add = next(navigation, NavigationAddNewPointActivity_.class);
        // The target lies 1000 east and 1000 north of the rounded current position. So both
        // offsets are about 1000 m and the distance about 1414 m.
        long east = Math.round(here.east) + 1000, north = Math.round(here.north) + 1000; // the project's plane coordinates
        ((EditText) add.findViewById(R.id.edtNavX)).setText(String.valueOf(east));
        ((EditText) add.findViewById(R.id.edtNavY)).setText(String.valueOf(north));
        menu(add, R.id.actionCommit);
        back(add, navigation, toAdd);
        assertTrue(navigation.isFinishing()); // guiding to the new target
        String[] info = navInfo(app);
        assertEquals(Math.hypot(east - here.east, north - here.north), metres(info[0], R.string.NAV_DISTANCE), 1);
        assertEquals(east - here.east, metres(info[1], R.string.NAV_TO_EAST), 1);
        assertEquals(north - here.north, metres(info[2], R.string.NAV_TO_NORTH), 1);
        here = gnss.fix(114.32, 30.505); // past it to the east, still south of it
        assertTrue(here.east > east && here.north < north);
        info = navInfo(app);
        assertEquals(Math.hypot(east - here.east, north - here.north), metres(info[0], R.string.NAV_DISTANCE), 1);
        // Having passed the target to the east, the east-west line must now say west while
        // north-south still says north.
        assertTrue(info[1].startsWith(app.main.getString(R.string.NAV_TO_WEST)));
        assertTrue(info[2].startsWith(app.main.getString(R.string.NAV_TO_NORTH)));

        app.main.findViewById(R.id.btnNavigation).performClick(); // stops guiding
        // A second press opens the navigation list again.
        app.main.findViewById(R.id.btnNavigation).performClick();
        navigation = next(app.main, NavigationActivity_.class);
        // Adding from the screen closes the list, leaving the next map tap to pick the target.
        menu(navigation, R.id.actionAddPointScreen);
        assertTrue(navigation.isFinishing());
        View map = MapViewManager_.getInstance_(app.main).getAndroidGisMapView();
        // The point under pixel 40, 60 becomes the second target, after the typed one. Its
        // coordinates are compared with the map's own conversion of the same pixel.
        tap(map, 40, 60);
        List<GnssInfo> targets = projects().getNavigationTarget();
        assertEquals(2, targets.size());
        GnssInfo tapped = MapViewManager_.getInstance_(app.main).getGnssInfoFromScreen(new int[]{40, 60});
        assertEquals(tapped.east, targets.get(1).east, 1e-9);
        assertEquals(tapped.north, targets.get(1).north, 1e-9);

        app.main.findViewById(R.id.btnNavigation).performClick(); // stops guiding
        app.main.findViewById(R.id.btnNavigation).performClick();
        navigation = next(app.main, NavigationActivity_.class);
        com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView list =
                (com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView) navigation.findViewById(R.id.listViewNavigationPoints);
        list.smoothOpenMenu(0);
        // Opening row 0's swipe menu makes the row's second child the menu.
        android.view.ViewGroup first = (android.view.ViewGroup) row(list, 0);
        ((android.view.ViewGroup) first.getChildAt(1)).getChildAt(0).performClick(); // its delete item
        // targets was fetched before the deletes and shows them, so it is the list the navigation
        // screen edits. The tapped target is now at index 0.
        assertEquals(1, targets.size());
        assertEquals(tapped.east, targets.get(0).east, 1e-9);

        // Delete all, once confirmed, empties both the target list and the screen's adapter.
        menu(navigation, R.id.actionDeleteAll);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, targets.size());
        assertEquals(0, list.getAdapter().getCount());

        // a main screen that is closed, as when the phone is turned, takes its controllers and navigation off the bus
        org.robolectric.android.controller.ActivityController<MainActivity_> closed =
                org.robolectric.Robolectric.buildActivity(MainActivity_.class).setup();
        // navigationManager is private to MainController, so reflection reads it before destroy,
        // to check afterwards that it is off the bus.
        java.lang.reflect.Field manager = com.cyroto.mapcloud3.ui.controller.MainController.class.getDeclaredField("navigationManager");
        manager.setAccessible(true);
        Object closedNavigation = manager.get(closed.get().controller);
        closed.destroy();
        assertFalse(com.cyroto.mapcloud3.app.MapCloudApplication.BUS.isRegistered(closedNavigation));
        assertFalse(com.cyroto.mapcloud3.app.MapCloudApplication.BUS.isRegistered(closed.get().controller));
        assertFalse(com.cyroto.mapcloud3.app.MapCloudApplication.BUS.isRegistered(closed.get().collectionController));
    }

    @Test
    public void trackRecordsFixesByDistanceIntoTheProjectDatabase() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Tracks", gnss);
        app.main.findViewById(R.id.btnTrack).performClick();
        idle();
        app.main.findViewById(R.id.btnTrackSetting).performClick();
        TrackManagerSettingActivity_ setting = next(app.main, TrackManagerSettingActivity_.class);
        assertEquals(0, ((ListView) setting.findViewById(R.id.pluginListView)).getAdapter().getCount()); // none installed
        setting.findViewById(R.id.radioRecordByDistance).performClick();
        // With recording by distance and an interval of 100 typed into the number dialog, a fix 33
        // m from the last kept one is skipped and one 133 m away is kept.
        setting.findViewById(R.id.tvRecordIntervalQuantity).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtTxtNumber)).setText("100");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        menu(setting, R.id.actionTrackManagerCommit);
        assertTrue(setting.isFinishing());

        CompoundButton start = (CompoundButton) app.main.findViewById(R.id.btnStartTrack);
        start.performClick();
        assertEquals(app.main.getString(R.string.underway_track), start.getText());
        gnss.fix(114.30, 30.5000); // recorded: the first
        gnss.fix(114.30, 30.5003); // 33 m on: not
        gnss.fix(114.30, 30.5012); // 133 m on: recorded
        // Pause and resume are two presses of the same button, and fixes taken in between are
        // dropped.
        app.main.findViewById(R.id.btnPauseTrack).performClick();
        gnss.fix(114.30, 30.5100); // paused: not
        app.main.findViewById(R.id.btnPauseTrack).performClick();
        gnss.fix(114.30, 30.5200); // resumed: recorded
        app.main.findViewById(R.id.btnStopTrack).performClick();
        gnss.fix(114.30, 30.5300); // stopped: not

        DBHelper db = projects().getCurrentDbHelper();
        List<String> tracks = db.getAllTrackNames();
        assertEquals(1, tracks.size());
        // The track is named after its start time: Track- followed by a six-part date and time.
        assertTrue(tracks.get(0).matches("Track-\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d"));
        List<GnssInfo> recorded = db.getPointListofTrackByIndex(tracks.get(0));
        // Three fixes are kept, in order: the first, the one 133 m on, and the one after resuming.
        assertEquals(3, recorded.size());
        assertEquals(30.5000, recorded.get(0).latitude, 1e-9);
        assertEquals(30.5012, recorded.get(1).latitude, 1e-9);
        assertEquals(30.5200, recorded.get(2).latitude, 1e-9);
    }
}
