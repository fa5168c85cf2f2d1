/*
 * Drives the coordinate-system settings end to end under Robolectric: before each test a fresh
 * project named Site is created, and each test reaches the settings screen from the main menu,
 * fills the app's sub-screens and checks what the workspace, map view, project file and the
 * CoordinatesManager's translator hold afterwards. Sub-screens are built from the intent their
 * parent started for a result and recorded in requests, so back can wait for them to close and
 * hand their result to the parent, since Robolectric delivers none itself. Expected coordinates
 * come from the same translator or from a CoordinateTranslator given known parameters, so the
 * checks are round trips rather than fixed tables.
 */
package com.cyroto.mapcloud3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateTranslator;
import com.cyroto.mapcloud3.location.GnssLocation;
import com.cyroto.mapcloud3.location.GnssLocation_;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.CaptureActivity;
import com.cyroto.mapcloud3.ui.ChoosePointPartnerActivity_;
import com.cyroto.mapcloud3.ui.CoordinateAddCalibrationPointsActivity_;
import com.cyroto.mapcloud3.ui.CoordinatePointsCalibrationActivity_;
import com.cyroto.mapcloud3.ui.CoordinateProjectionActivity_;
import com.cyroto.mapcloud3.ui.CoordinateSystemSettingsActivity_;
import com.cyroto.mapcloud3.ui.CoordinateTransIn3ParametersActivity_;
import com.cyroto.mapcloud3.ui.CoordinateTransIn7ParametersActivity_;
import com.cyroto.mapcloud3.ui.EditCoordinateNameActivity_;
import com.cyroto.mapcloud3.ui.EllipsoidSettingActivity_;
import com.cyroto.mapcloud3.ui.GnssPointEditActivity_;
import com.cyroto.mapcloud3.ui.GnssPointListActivity_;
import com.cyroto.mapcloud3.ui.LocalPointEditActivity_;
import com.cyroto.mapcloud3.ui.LocalPointListActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.ui.NewProjectActivity_;
import com.cyroto.mapcloud3.ui.ParametersCalculateActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.ui.QRImageActivity_;
import com.cyroto.mapcloud3.ui.SettingsActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coordinate-system and calibration jobs, from the main screen through the app's own
 * screens and controllers.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateJobsTest {

    /**
     * Built in openProject; coordinateSettings and the template test open their menus from it.
     */
    MainActivity_ main;

    /**
     * Creates and opens the project Site under the surveys folder before every test: the main
     * screen opens the project list by itself, the list's menu starts the new-project form, and
     * the form's result is handed to the list by hand.
     */
    @Before
    public void openProject() throws Exception {
        AppTestSupport.device();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowActivity.IntentForResult first = shadowOf(main).getNextStartedActivityForResult();
        ProjectManagerActivity_ list = AppTestSupport.open(first.intent);
        shadowOf(list).clickMenuItem(R.id.actionNewProject);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        NewProjectActivity_ form = AppTestSupport.open(request.intent);
        ((EditText) form.findViewById(R.id.edtProjectName)).setText("Site");
        ((TextView) form.findViewById(R.id.txtProjectPath)).setText(
                new File(android.os.Environment.getExternalStorageDirectory(), "surveys").getPath());
        shadowOf(form).clickMenuItem(R.id.actionCommit);
        AppTestSupport.waitForFinish(form);
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @After
    public void end() throws Exception {
        // endApp clears the singleton beans and the event bus, so the next test's project and
        // managers start fresh.
        AppTestSupport.endApp();
    }

    /**
     * Prints every non-empty text view under view, going into each view group, so the test output
     * shows what a screen displayed; indent is passed unchanged to every level.
     */
    static void print(View view, String indent) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Each call opens a new settings screen from the main menu; the template test calls it again
     * at the end to read the new project's ellipsoid.
     */
    CoordinateSystemSettingsActivity_ coordinateSettings() throws Exception {
        shadowOf(main).clickMenuItem(R.id.actionSettings);
        SettingsActivity_ settings = open(main, SettingsActivity_.class);
        settings.findViewById(R.id.tvCoordinatesSystemSetting).performClick();
        return open(settings, CoordinateSystemSettingsActivity_.class);
    }

    /**
     * Links each screen opened by open to the intent that started it, so back can pass the
     * matching intent to receiveResult; entries stay for the whole test.
     */
    final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** The screen that from started for a result, built from its intent. */
    <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // Takes the next intent from recorded as started for a result, so a click that starts the
        // screen must come just before; type only fixes the returned type.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        T screen = AppTestSupport.open(started.intent);
        requests.put(screen, started.intent);
        return screen;
    }

    /** The screen has closed: its result goes back to from. */
    void back(Activity from, Activity screen) throws Exception {
        // back asserts that the screen really finished, because waitForFinish gives up after a few
        // seconds without failing.
        AppTestSupport.waitForFinish(screen);
        assertTrue(screen.getClass().getSimpleName() + " closes", screen.isFinishing());
        shadowOf(from).receiveResult(requests.get(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // A hundred milliseconds of main-looper time after the result lets the parent lay out its
        // new values before the test reads them.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // laid out again
    }

    /**
     * Sets the text directly instead of sending key presses; text watchers the screen registered
     * are still notified by setText.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Tests put longitude or easting in x, latitude or northing in y and height in z.
     */
    static IPoint3D point(double x, double y, double z) {
        IPoint3D p = new com.cyroto.mapcloud3.coordinateSystem.impl.Point3D();
        p.setX(x);
        p.setY(y);
        p.setZ(z);
        return p;
    }

    /** Ellipsoid, projection and seven parameters chosen on their screens, saved to the project. */
    @Test
    public void ellipsoidProjectionAndSevenParameters() throws Exception {
        // The ellipsoid is set by hand to the axis 6378137 and inverse flattening 298.257222101,
        // the projection to central meridian 120 with elevation 500, and seven parameters are
        // switched on and typed in. After saving, the test reads the system back from the
        // workspace, the map view and projectConfig.xml, and converts one point to the plane and
        // back.
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        screen.findViewById(R.id.txtTargetEll).performClick();
        EllipsoidSettingActivity_ ellipsoid = open(screen, EllipsoidSettingActivity_.class);
        ((Spinner) ellipsoid.findViewById(R.id.ellipsoidSpinner)).setSelection(4); // user defined, as CGCS 2000
        type(ellipsoid, R.id.edtLongAxis, "6378137");
        type(ellipsoid, R.id.edtInverseFlatten, "298.257222101");
        // Committing the ellipsoid asks for confirmation, which the positive button below accepts.
        shadowOf(ellipsoid).clickMenuItem(R.id.actionCommit);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        back(screen, ellipsoid);
        screen.findViewById(R.id.txtProjection).performClick();
        CoordinateProjectionActivity_ projection = open(screen, CoordinateProjectionActivity_.class);
        type(projection, R.id.edtCenterLongitudeDegree, "120");
        type(projection, R.id.edtProjectionElevation, "500");
        shadowOf(projection).clickMenuItem(R.id.actionCommit);
        back(screen, projection);
        ((android.widget.CompoundButton) screen.findViewById(R.id.swi7Params)).setChecked(true);
        screen.findViewById(R.id.txtTransIn7Parameters).performClick();
        CoordinateTransIn7ParametersActivity_ seven = open(screen, CoordinateTransIn7ParametersActivity_.class);
        type(seven, R.id.edtXShifting, "-120.5");
        type(seven, R.id.edtYShifting, "80.25");
        type(seven, R.id.edtZShifting, "40");
        type(seven, R.id.edtXRotation, "1.5");
        type(seven, R.id.edtYRotation, "-2");
        type(seven, R.id.edtZRotation, "3");
        type(seven, R.id.edtScaleFactor, "4.5");
        shadowOf(seven).clickMenuItem(R.id.actionCommit);
        back(screen, seven);
        print(screen.getWindow().getDecorView(), "  ");
        // The ellipsoid row shows the user-defined name once the ellipsoid screen's result has
        // been taken.
        assertEquals(screen.getString(R.string.ellipsoid_user_define), ((TextView) screen.findViewById(R.id.txtTargetEll)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.actionCommit);
        // The settings screen finishes after its commit; only then are the checks below made on
        // the saved state.
        assertTrue(screen.isFinishing());

        // the project's data source and the translator hold the system; projectConfig.xml the parameters
        ProjectManager projects = MapCloudApplication_.getCurrentProjectManager();
        // The workspace holds a projected system whose central meridian and axis are the values
        // typed above.
        com.android.gis.PrjCoordSys saved = (com.android.gis.PrjCoordSys) projects.getCurrentWorkSpace().getCoordinateSystem();
        assertEquals(120, saved.GetPrjParams().dCentralMeridian, 0);
        assertEquals(6378137, saved.GetGeoCoordSys().dAxis, 0);
        // The map view's own system received the same central meridian.
        com.android.gis.PrjCoordSys map = com.cyroto.mapcloud3.ui.mapview.MapViewManager_.getInstance_(screen)
                .getAndroidGisMapView().GetPrjCoordSys();
        assertEquals(120, map.GetPrjParams().dCentralMeridian, 0);
        String config = new String(java.nio.file.Files.readAllBytes(new File(projects.getCurrentProject().getPath(),
                "projectConfig.xml").toPath()));
        System.out.println(config);
        // The scale value 4.5 from the seven-parameter screen appears in the project's
        // configuration file.
        assertTrue(config.contains("4.5"));

        ICoordinateSystem translator = CoordinatesManager_.getInstance_(screen).coordTranslator;
        // Longitude 120.5 is half a degree east of meridian 120, so the easting is checked only to
        // lie near 548000, with 2000 m of slack for the seven parameters.
        IPoint3D plane = translator.FromWGS84(point(120.5, 30.25, 50), false);
        System.out.println("plane " + plane.x() + " " + plane.y() + " " + plane.z());
        assertEquals(548000, plane.x(), 2000);
        // Converting the plane point back must return the input longitude, latitude and height.
        IPoint3D back = translator.ToWGS84(plane);
        assertEquals(120.5, back.x(), 1e-7); // a centimetre
        assertEquals(30.25, back.y(), 1e-7);
        assertEquals(50, back.z(), 0.01);
    }

    /** Taps a button of a row of the list. */
    static void row(Activity screen, int list, int position, int button) {
        // The row's view is built by the adapter rather than taken from the list's children, so it
        // does not depend on the list having laid out its rows.
        android.widget.ListView view = screen.findViewById(list);
        view.getAdapter().getView(position, null, view).findViewById(button).performClick();
    }

    /**
     * Seven parameters solved from three pairs of points: each local point typed in LocalPointEdit,
     * each GNSS point in GnssPointEdit (degrees, minutes, seconds), both picked from their lists.
     */
    @Test
    public void sevenParametersFromPointPairs() throws Exception {
        // Seven parameters are solved from three point pairs typed through the pair, list and edit
        // screens, and the solved translator must then map each GNSS point onto its local point
        // within 2 cm.
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        CoordinatesManager coordinates = CoordinatesManager_.getInstance_(screen);
        // the local points: the GNSS points through the project's system shifted by known parameters
        CoordinateTranslator known = new CoordinateTranslator();
        known.setPrjCoordSys(coordinates.coordTranslator.getPrjCoordSys());
        com.android.gis.TransParams shift = new com.android.gis.TransParams();
        shift.TranslateX = -25.5;
        shift.TranslateY = 131.25;
        shift.TranslateZ = 84;
        shift.RotateX = 1.5;
        shift.RotateY = -2.25;
        shift.RotateZ = 3;
        shift.ScaleDifference = 4.5;
        known.setTransParams(shift);
        // Each row holds the longitude's degrees, minutes and seconds, then the latitude's.
        String[][] dms = {{"117", "18", "30.5", "39", "54", "12.25"}, {"117", "24", "10", "40", "2", "0"},
                {"117", "12", "45", "39", "48", "30"}};
        IPoint3D[] wgs84 = new IPoint3D[3], local = new IPoint3D[3];
        for (int i = 0; i < 3; i++) {
            // Decimal degrees are d + m/60 + s/3600, e.g. 117, 18, 30.5 gives 117 + 0.3 +
            // 0.0084722 = 117.3084722; heights are 50, 60 and 70.
            wgs84[i] = point(Double.parseDouble(dms[i][0]) + Double.parseDouble(dms[i][1]) / 60 + Double.parseDouble(dms[i][2]) / 3600,
                    Double.parseDouble(dms[i][3]) + Double.parseDouble(dms[i][4]) / 60 + Double.parseDouble(dms[i][5]) / 3600, 50 + 10 * i);
            local[i] = known.FromWGS84(wgs84[i], false);
        }

        ((android.widget.CompoundButton) screen.findViewById(R.id.swi7Params)).setChecked(true);
        screen.findViewById(R.id.txtTransIn7Parameters).performClick();
        CoordinateTransIn7ParametersActivity_ seven = open(screen, CoordinateTransIn7ParametersActivity_.class);
        seven.findViewById(R.id.txtParamCalculate).performClick();
        ParametersCalculateActivity_ calculate = open(seven, ParametersCalculateActivity_.class);
        // Each pass adds one local point and one GNSS point and joins them into one pair on the
        // calculation screen.
        for (int i = 0; i < 3; i++) {
            shadowOf(calculate).clickMenuItem(R.id.actionAddPoint);
            ChoosePointPartnerActivity_ pair = open(calculate, ChoosePointPartnerActivity_.class);

            pair.findViewById(R.id.txtLocalPoint).performClick();
            LocalPointListActivity_ locals = open(pair, LocalPointListActivity_.class);
            shadowOf(locals).clickMenuItem(R.id.actionAddLocalPoint);
            LocalPointEditActivity_ edit = open(locals, LocalPointEditActivity_.class);
            type(edit, R.id.edtGeometryEditName, "K" + i);
            // The edit screen's north field takes the local y and its east field the local x.
            type(edit, R.id.edtGeometryEditN, String.valueOf(local[i].y()));
            type(edit, R.id.edtGeometryEditE, String.valueOf(local[i].x()));
            type(edit, R.id.edtGeometryEditHeight, String.valueOf(local[i].z()));
            shadowOf(edit).clickMenuItem(R.id.actionCommit);
            back(locals, edit);
            // Row i is chosen, which the test takes to be the point added on this pass.
            row(locals, R.id.lvLocalPoints, i, R.id.btnChoosePoint);
            back(pair, locals);

            pair.findViewById(R.id.txtEditGnssPoint).performClick();
            GnssPointListActivity_ fixes = open(pair, GnssPointListActivity_.class);
            // The GNSS list's add item shares its menu id with the local list's.
            shadowOf(fixes).clickMenuItem(R.id.actionAddLocalPoint);
            GnssPointEditActivity_ fix = open(fixes, GnssPointEditActivity_.class);
            type(fix, R.id.edtGeometryEditName, "G" + i);
            type(fix, R.id.edtLongitudeDegree, dms[i][0]);
            type(fix, R.id.edtLongitudeMinute, dms[i][1]);
            type(fix, R.id.edtLongitudeSecond, dms[i][2]);
            type(fix, R.id.edtLatitudeDegree, dms[i][3]);
            type(fix, R.id.edtLatitudeMinute, dms[i][4]);
            type(fix, R.id.edtLatitudeSecond, dms[i][5]);
            type(fix, R.id.edtAltitude, String.valueOf(wgs84[i].z()));
            shadowOf(fix).clickMenuItem(R.id.actionCommit);
            back(fixes, fix);
            row(fixes, R.id.lvGnssPoints, i, R.id.btnChoosePoint);
            back(pair, fixes);

            print(pair.getWindow().getDecorView(), "  ");
            shadowOf(pair).clickMenuItem(R.id.actionCommit);
            back(calculate, pair);
        }
        // Committing the calculation returns the solved values to the seven-parameter screen.
        shadowOf(calculate).clickMenuItem(R.id.actionCommit);
        back(seven, calculate);
        print(seven.getWindow().getDecorView(), "  ");
        // The solved Z rotation must come out within 0.05 of the known 3.
        assertEquals(3, Double.parseDouble(((TextView) seven.findViewById(R.id.edtZRotation)).getText().toString()), 0.05);
        shadowOf(seven).clickMenuItem(R.id.actionCommit);
        back(screen, seven);
        shadowOf(screen).clickMenuItem(R.id.actionCommit);
        assertTrue(screen.isFinishing());
        // After the settings are saved, the project's translator maps each GNSS point onto its
        // local point within 2 cm.
        for (int i = 0; i < 3; i++) {
            IPoint3D plane = coordinates.coordTranslator.FromWGS84(wgs84[i], false);
            assertEquals(local[i].x(), plane.x(), 0.02);
            assertEquals(local[i].y(), plane.y(), 0.02);
            assertEquals(local[i].z(), plane.z(), 0.02);
        }
    }

    /** A GNSS point west and south typed in GnssPointEdit; a latitude past 90 is refused. */
    @Test
    public void gnssPointInTheSouthWest() throws Exception {
        // A GNSS point with latitude 100 must be refused; once the latitude is changed to the
        // south, the point is saved with signed decimal degrees.
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        ((android.widget.CompoundButton) screen.findViewById(R.id.swi7Params)).setChecked(true);
        screen.findViewById(R.id.txtTransIn7Parameters).performClick();
        CoordinateTransIn7ParametersActivity_ seven = open(screen, CoordinateTransIn7ParametersActivity_.class);
        seven.findViewById(R.id.txtParamCalculate).performClick();
        ParametersCalculateActivity_ calculate = open(seven, ParametersCalculateActivity_.class);
        shadowOf(calculate).clickMenuItem(R.id.actionAddPoint);
        ChoosePointPartnerActivity_ pair = open(calculate, ChoosePointPartnerActivity_.class);
        pair.findViewById(R.id.txtEditGnssPoint).performClick();
        GnssPointListActivity_ fixes = open(pair, GnssPointListActivity_.class);
        shadowOf(fixes).clickMenuItem(R.id.actionAddLocalPoint);
        GnssPointEditActivity_ fix = open(fixes, GnssPointEditActivity_.class);
        type(fix, R.id.edtGeometryEditName, "G");
        // A negative degree value gives a western longitude.
        type(fix, R.id.edtLongitudeDegree, "-70");
        type(fix, R.id.edtLongitudeMinute, "30");
        type(fix, R.id.edtLongitudeSecond, "36");
        type(fix, R.id.edtLatitudeDegree, "100");
        type(fix, R.id.edtLatitudeMinute, "0");
        type(fix, R.id.edtLatitudeSecond, "0");
        type(fix, R.id.edtAltitude, "10");
        shadowOf(fix).clickMenuItem(R.id.actionCommit);
        // Latitude 100 is out of range, so the edit screen stays open.
        assertTrue("latitude 100 is refused", !fix.isFinishing());
        // Only the degrees and minutes change; the seconds stay 0 from before.
        type(fix, R.id.edtLatitudeDegree, "-33");
        type(fix, R.id.edtLatitudeMinute, "15");
        shadowOf(fix).clickMenuItem(R.id.actionCommit);
        back(fixes, fix);
        // The saved point is the last entry in the controller's list of GNSS points.
        java.util.List<com.cyroto.mapcloud3.location.SinglePointInfo> points =
                com.cyroto.mapcloud3.ui.controller.ParametersCalculateController_.getInstance_(fixes).gnssPointInfo;
        GnssInfo saved = points.get(points.size() - 1).gnssInfo;
        // -70, 30, 36 gives -(70 + 0.5 + 0.01) = -70.51, so the sign applies to the whole value,
        // not only to the degrees; -33, 15, 0 gives -33.25.
        assertEquals(-70.51, saved.longitude, 1e-9);
        assertEquals(-33.25, saved.latitude, 1e-9);
    }

    /** A fix from the GNSS service, as its listener binder hands it to the app. */
    static void fix(android.content.Context context, double lon, double lat, double alt) throws Exception {
        // Builds a fix with only longitude, latitude and altitude set.
        GnssInfo info = new GnssInfo();
        info.longitude = lon;
        info.latitude = lat;
        info.altitude = alt;
        // Reads the private listener field of the GnssLocation singleton and calls it directly, in
        // the way the GNSS service would on a new fix.
        java.lang.reflect.Field listener = GnssLocation.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((IGnssListener) listener.get(GnssLocation_.getInstance_(context))).onGnssInfoChanged(info);
    }

    /**
     * Plane and height calibration from two control points: the first takes its WGS84 position from
     * the current fix, the second is typed; the local coordinates are the projected ones moved.
     */
    @Test
    public void pointsCalibration() throws Exception {
        // Two control points are built from projected positions that are turned, moved and lifted;
        // after plane and height calibration, the translator must map each WGS84 point onto its
        // moved local point within 1 cm.
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        CoordinatesManager coordinates = CoordinatesManager_.getInstance_(screen);
        double[][] wgs84 = {{117.3, 39.9, 50}, {117.32, 39.91, 60}};
        IPoint3D[] local = new IPoint3D[2];
        // Both local points are built relative to the first projected point, which is the centre
        // of the turn.
        IPoint3D origin = coordinates.coordTranslator.FromWGS84(point(wgs84[0][0], wgs84[0][1], wgs84[0][2]), false);
        for (int i = 0; i < 2; i++) {
            // the projected point turned about the first one by 0.01 rad, moved and lifted
            IPoint3D plane = coordinates.coordTranslator.FromWGS84(point(wgs84[i][0], wgs84[i][1], wgs84[i][2]), false);
            // For the first point dx and dy are 0, so it lands at the origin moved by 12.5 in x
            // and -7.25 in y and lifted by 3; the second point is lifted by 4.
            double dx = plane.x() - origin.x(), dy = plane.y() - origin.y();
            local[i] = point(origin.x() + dx * Math.cos(0.01) - dy * Math.sin(0.01) + 12.5,
                    origin.y() + dx * Math.sin(0.01) + dy * Math.cos(0.01) - 7.25, plane.z() + 3 + i);
        }

        ((android.widget.CompoundButton) screen.findViewById(R.id.swiPointsCalibration)).setChecked(true);
        screen.findViewById(R.id.txtPointsCalibration).performClick();
        CoordinatePointsCalibrationActivity_ calibration = open(screen, CoordinatePointsCalibrationActivity_.class);
        for (int i = 0; i < 2; i++) {
            shadowOf(calibration).clickMenuItem(R.id.actionAddPoint);
            // The add screen is built through a controller that the test keeps, so it can be
            // destroyed after it closes.
            ShadowActivity.IntentForResult started = shadowOf(calibration).getNextStartedActivityForResult();
            org.robolectric.android.controller.ActivityController<CoordinateAddCalibrationPointsActivity_> addScreen =
                    Robolectric.buildActivity(CoordinateAddCalibrationPointsActivity_.class, started.intent).setup();
            CoordinateAddCalibrationPointsActivity_ add = addScreen.get();
            requests.put(add, started.intent);
            type(add, R.id.edtCalibrationPointsName, "C" + i);
            if (i == 0) {
                // The fake fix goes to the listener before the button is pressed, so the button
                // finds a current position to copy into the point.
                fix(add, wgs84[0][0], wgs84[0][1], wgs84[0][2]);
                add.findViewById(R.id.btnGetLocationFroment).performClick();
            } else {
                // E takes the longitude, N the latitude and H the height.
                type(add, R.id.edtCalibrationPointsE, String.valueOf(wgs84[1][0]));
                type(add, R.id.edtCalibrationPointsN, String.valueOf(wgs84[1][1]));
                type(add, R.id.edtCalibrationPointsH, String.valueOf(wgs84[1][2]));
            }
            // The calibration screen's X field takes the local y and its Y field the local x,
            // written with four decimals in the ROOT locale so the decimal separator is a dot.
            type(add, R.id.edtCalibrationPointsX, String.format(java.util.Locale.ROOT, "%.4f", local[i].y()));
            type(add, R.id.edtCalibrationPointsY, String.format(java.util.Locale.ROOT, "%.4f", local[i].x()));
            type(add, R.id.edtCalibrationPointsZ, String.format(java.util.Locale.ROOT, "%.4f", local[i].z()));
            print(add.getWindow().getDecorView(), "  ");
            shadowOf(add).clickMenuItem(R.id.actionCommit);
            back(calibration, add);
            // The field is looked up on the superclass of the screen's own class.
            java.lang.reflect.Field controller = add.getClass().getSuperclass().getDeclaredField("controller");
            controller.setAccessible(true);
            addScreen.destroy(); // the closed screen's controller no longer takes GNSS fixes from the bus
            assertFalse(com.cyroto.mapcloud3.app.MapCloudApplication.BUS.isRegistered(controller.get(add)));
        }
        // Calculate runs before commit, so the committed calibration is the one computed from both
        // points.
        shadowOf(calibration).clickMenuItem(R.id.actionCalculate);
        shadowOf(calibration).clickMenuItem(R.id.actionCommit);
        back(screen, calibration);
        shadowOf(screen).clickMenuItem(R.id.actionCommit);
        assertTrue(screen.isFinishing());

        for (int i = 0; i < 2; i++) {
            // The second argument is true here, unlike every other call in this class, and the
            // results are compared with the moved local points.
            IPoint3D p = coordinates.coordTranslator.FromWGS84(point(wgs84[i][0], wgs84[i][1], wgs84[i][2]), true);
            System.out.println("calibrated " + p.x() + " " + p.y() + " " + p.z() + " local " + local[i].x() + " " + local[i].y() + " " + local[i].z());
            assertEquals(local[i].x(), p.x(), 0.01);
            assertEquals(local[i].y(), p.y(), 0.01);
            assertEquals(local[i].z(), p.z(), 0.01);
        }
    }


    /**
     * The project's coordinate system exported as a template, which the template list then offers
     * and a new project takes on with its ellipsoid.
     */
    @Test
    public void exportCoordinateTemplate() throws Exception {
        // With the ellipsoid changed, the project's system is exported as the template Site80,
        // checked in the template list, then taken by a new project named Plant, whose settings
        // must show the same ellipsoid.
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        screen.findViewById(R.id.txtTargetEll).performClick();
        EllipsoidSettingActivity_ ellipsoid = open(screen, EllipsoidSettingActivity_.class);
        ((Spinner) ellipsoid.findViewById(R.id.ellipsoidSpinner)).setSelection(1); // Xi'an 1980
        shadowOf(ellipsoid).clickMenuItem(R.id.actionCommit);
        back(screen, ellipsoid);
        screen.findViewById(R.id.txtExportCoordinateTemplate).performClick();
        EditCoordinateNameActivity_ name = open(screen, EditCoordinateNameActivity_.class);
        // The name field is filled in with the project's name before anything is typed.
        assertEquals("Site", ((TextView) name.findViewById(R.id.edtCoordinateName)).getText().toString());
        type(name, R.id.edtCoordinateName, "Site80");
        shadowOf(name).clickMenuItem(R.id.actionCommit);
        back(screen, name);

        // The template file is the typed name plus .mcprj in the coordinate folder; its text is
        // printed for diagnosis.
        File template = new File(ConstPath.getCoordinateFolder(), "Site80.mcprj");
        System.out.println(new String(java.nio.file.Files.readAllBytes(template.toPath())));
        CoordinatesManager coordinates = CoordinatesManager_.getInstance_(screen);
        // Loading again makes the manager list the file written by the export.
        coordinates.load();
        ICoordinateSystem exported = null;
        // If no template matches the file name, exported stays null and the next assertion throws.
        for (int i = 0; i < coordinates.getCount(); i++) {
            if (coordinates.getTemplateAt(i).getCoordinateFileName().equals("Site80.mcprj")) {
                exported = coordinates.getTemplateAt(i);
            }
        }
        // The template carries the project's projection and false easting, and the axis and
        // flattening of the ellipsoid chosen above.
        assertEquals(43005, exported.getProjectionName());
        assertEquals(117, exported.getCenterLongitude(), 0);
        assertEquals(500000, exported.getFalseEast(), 0);
        assertEquals(6378140, exported.getGeoAxis(), 0);
        assertEquals(1 / 298.257, exported.getGeoFlatten(), 1e-12);

        // The settings are saved before a second project is started from the main screen's project
        // manager.
        shadowOf(screen).clickMenuItem(R.id.actionCommit);
        shadowOf(main).clickMenuItem(R.id.actionProjectManager);
        ProjectManagerActivity_ list = open(main, ProjectManagerActivity_.class);
        shadowOf(list).clickMenuItem(R.id.actionNewProject);
        AppScreens.confirm(); // Site closes
        NewProjectActivity_ form = open(list, NewProjectActivity_.class);
        type(form, R.id.edtProjectName, "Plant");
        form.findViewById(R.id.txtProjectCoordinate).performClick();
        com.cyroto.mapcloud3.ui.SelectCoordinateSystemActivity_ systems = open(form, com.cyroto.mapcloud3.ui.SelectCoordinateSystemActivity_.class);
        android.widget.ListView rows = (android.widget.ListView) systems.findViewById(R.id.listViewCoordinateSystem);
        // Filling the list lays out its rows, so their name fields can be searched by text.
        shadowOf(rows).populateItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.txtCoordinateSystemName)).getText().toString().equals("Site80")) {
                shadowOf(rows).performItemClick(i);
            }
        }
        back(form, systems);
        shadowOf(form).clickMenuItem(R.id.actionCommit);
        back(list, form);
        // The new project is the current one after the form's result reaches the list.
        assertTrue(MapCloudApplication_.getCurrentProjectManager().getCurrentProject().getFullPath().endsWith("Plant.sxwu"));
        // The new project's settings show the ellipsoid that came with the template.
        assertEquals("Xi-An 1980", ((TextView) coordinateSettings().findViewById(R.id.txtTargetEll)).getText().toString());
    }

    /**
     * The settings as a QR code: QRImage draws it, and CaptureActivity reads it back from a picture
     * into another settings screen, which takes on the three parameters again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeCarriesTheSettings() throws Exception {
        // Three parameters are set and drawn as a QR code, which is saved as a picture; after the
        // parameters are switched off and saved, scanning that picture on a new settings screen
        // must bring them back.
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        ((android.widget.CompoundButton) screen.findViewById(R.id.swi3Params)).setChecked(true);
        screen.findViewById(R.id.txtTransIn3Parameters).performClick();
        CoordinateTransIn3ParametersActivity_ three = open(screen, CoordinateTransIn3ParametersActivity_.class);
        type(three, R.id.edtXShifting, "10.5");
        type(three, R.id.edtYShifting, "-20.25");
        type(three, R.id.edtZShifting, "30");
        shadowOf(three).clickMenuItem(R.id.actionCommit);
        back(screen, three);
        screen.findViewById(R.id.txtCreateQRImage).performClick();
        // The QR screen is not started for a result, so it is built from the plain started intent.
        QRImageActivity_ qr = Robolectric.buildActivity(QRImageActivity_.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) qr.findViewById(R.id.ivQRImage)).getDrawable()).getBitmap();
        // The code is saved as a PNG in the cache folder, so the capture screen can be handed it
        // as a picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            code.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // the parameters switched off and saved
        ((android.widget.CompoundButton) screen.findViewById(R.id.swi3Params)).setChecked(false);
        shadowOf(screen).clickMenuItem(R.id.actionCommit);
        CoordinatesManager coordinates = CoordinatesManager_.getInstance_(screen);
        // After the switch-off is saved the setting type is NONE, so the values checked later can
        // only come from the scanned code.
        assertEquals(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.NONE, coordinates.getSettingType());

        CoordinateSystemSettingsActivity_ again = coordinateSettings();
        again.findViewById(R.id.txtScanQRImage).performClick();
        CaptureActivity capture = open(again, CaptureActivity.class);
        // The capture screen asks for a picture through GET_CONTENT; the test answers with the
        // file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        back(again, capture);
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.swi3Params)).isChecked());
        // The Y shift read from the code is in the manager's params7 before the settings are
        // saved.
        assertEquals(-20.25, coordinates.params7.getTransY(), 0);
        shadowOf(again).clickMenuItem(R.id.actionCommit);
        // Only after the commit does the translator hold the Z shift of 30 from the code.
        assertEquals(30, coordinates.coordTranslator.getTranslateZ(), 0);
    }
}
