package com.cyroto.mapcloud3.coordinateSystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.CoordinateProjectionActivity_;
import com.cyroto.mapcloud3.ui.CoordinateSystemSettingsActivity_;
import com.cyroto.mapcloud3.ui.CoordinateTransIn7ParametersActivity_;
import com.cyroto.mapcloud3.ui.EllipsoidSettingActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.ui.NewProjectActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.ui.SettingsActivity_;
import com.cyroto.mapcloud3.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 13: the coordinate-system and calibration jobs, from the main screen through the app's own
 * screens and controllers.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateJobsTest {

    MainActivity_ main;

    @Before
    public void openProject() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.cyroto.gnssserver.GnssService");
        SPUtils.put(RuntimeEnvironment.getApplication(), "UpdateServerUrl", "http://127.0.0.1:1/");
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowActivity.IntentForResult first = shadowOf(main).getNextStartedActivityForResult();
        ProjectManagerActivity_ list = Robolectric.buildActivity(ProjectManagerActivity_.class, first.intent).setup().get();
        shadowOf(list).clickMenuItem(R.id.actionNewProject);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        NewProjectActivity_ form = Robolectric.buildActivity(NewProjectActivity_.class, request.intent).setup().get();
        ((EditText) form.findViewById(R.id.edtProjectName)).setText("Site");
        ((TextView) form.findViewById(R.id.txtProjectPath)).setText(
                new File(android.os.Environment.getExternalStorageDirectory(), "surveys").getPath());
        shadowOf(form).clickMenuItem(R.id.actionCommit);
        waitFor(form);
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    static void waitFor(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen that the activity started for a result, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Intent intent = started != null ? started.intent : shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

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

    CoordinateSystemSettingsActivity_ coordinateSettings() {
        shadowOf(main).clickMenuItem(R.id.actionSettings);
        SettingsActivity_ settings = next(main, SettingsActivity_.class);
        settings.findViewById(R.id.tvCoordinatesSystemSetting).performClick();
        return next(settings, CoordinateSystemSettingsActivity_.class);
    }

    /** Opens what from started for a result, does the work in it, and hands its result back. */
    static <T extends Activity> T result(Activity from, Class<T> type, java.util.function.Consumer<T> work) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        work.accept(screen);
        waitFor(screen);
        assertTrue(type.getSimpleName() + " closes", screen.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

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
        CoordinateSystemSettingsActivity_ screen = coordinateSettings();
        screen.findViewById(R.id.txtTargetEll).performClick();
        result(screen, EllipsoidSettingActivity_.class, ellipsoid -> {
            ((Spinner) ellipsoid.findViewById(R.id.ellipsoidSpinner)).setSelection(2); // CGCS 2000
            shadowOf(ellipsoid).clickMenuItem(R.id.actionCommit);
        });
        screen.findViewById(R.id.txtProjection).performClick();
        result(screen, CoordinateProjectionActivity_.class, projection -> {
            type(projection, R.id.edtCenterLongitudeDegree, "120");
            shadowOf(projection).clickMenuItem(R.id.actionCommit);
        });
        ((android.widget.CompoundButton) screen.findViewById(R.id.swi7Params)).setChecked(true);
        screen.findViewById(R.id.txtTransIn7Parameters).performClick();
        result(screen, CoordinateTransIn7ParametersActivity_.class, seven -> {
            type(seven, R.id.edtXShifting, "-120.5");
            type(seven, R.id.edtYShifting, "80.25");
            type(seven, R.id.edtZShifting, "40");
            type(seven, R.id.edtXRotation, "1.5");
            type(seven, R.id.edtYRotation, "-2");
            type(seven, R.id.edtZRotation, "3");
            type(seven, R.id.edtScaleFactor, "4.5");
            shadowOf(seven).clickMenuItem(R.id.actionCommit);
        });
        print(screen.getWindow().getDecorView(), "  ");
        assertEquals("CGCS 2000", ((TextView) screen.findViewById(R.id.txtTargetEll)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.actionCommit);
        assertTrue(screen.isFinishing());

        // the project's data source and the translator hold the system; projectConfig.xml the parameters
        ProjectManager projects = MapCloudApplication_.getCurrentProjectManager();
        com.android.gis.PrjCoordSys saved = (com.android.gis.PrjCoordSys) projects.getCurrentWorkSpace().getCoordinateSystem();
        assertEquals(120, saved.GetPrjParams().dCentralMeridian, 0);
        assertEquals(6378137, saved.GetGeoCoordSys().dAxis, 0);
        String config = new String(java.nio.file.Files.readAllBytes(new File(projects.getCurrentProject().getPath(),
                "projectConfig.xml").toPath()));
        System.out.println(config);
        assertTrue(config.contains("4.5"));

        ICoordinateSystem translator = CoordinatesManager_.getInstance_(screen).coordTranslator;
        IPoint3D plane = translator.FromWGS84(point(120.5, 30.25, 50), false);
        System.out.println("plane " + plane.x() + " " + plane.y() + " " + plane.z());
        assertEquals(548000, plane.x(), 2000);
        IPoint3D back = translator.ToWGS84(plane);
        assertEquals(120.5, back.x(), 1e-7); // a centimetre
        assertEquals(30.25, back.y(), 1e-7);
        assertEquals(50, back.z(), 0.01);
    }
}
