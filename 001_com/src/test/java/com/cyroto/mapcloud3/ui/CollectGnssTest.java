/*
 * Drives the main screen through GNSS collection, with fixes fed by a GnssFeed. Each test opens a
 * collect tool, changes values on the collect settings screen, feeds fixes, commits the attribute
 * form, and reads the saved geometry back from the open project's database. The static helpers are
 * shared with the other screen tests: pick fills a number dialog, commitFeature finishes the form
 * and returns its result, and layerWithFeatures and pointOf find what was saved.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.task.CollectOnTime;
import com.cyroto.mapcloud3.task.CollectionTask;
import com.cyroto.mapcloud3.task.CollectionTask_;
import com.cyroto.mapcloud3.ui.controller.CollectionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Points and lines from GNSS fixes, as the collect settings say (manual, by time, averaged). */
@RunWith(RobolectricTestRunner.class)
public class CollectGnssTest {

    @Test
    public void aGnssPointTakesTheFixLessTheAntennaHeightOfTheSettings() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Gnss", gnss);
        app.main.findViewById(R.id.btnAddPoint).performClick();
        idle();
        CollectSettingActivity_ settings = openSettings(app);
        // Sets the antenna height to subtract from the fix's altitude; the 18.5 checked at the end
        // comes from it.
        pick(settings, R.id.tvAntennaHeight, "1.5");
        menu(settings, R.id.actionCommit);
        // The settings screen finishes on commit, so the main screen is back in front before any
        // fix is fed.
        assertTrue(settings.isFinishing());

        gnss.fix(120.1, 30.2); // altitude 20
        app.main.findViewById(R.id.btnAddGps).performClick();
        commitFeature(app);

        GnssInfo point = pointOf(app);
        assertEquals(120.1, point.longitude, 1e-9);
        assertEquals(30.2, point.latitude, 1e-9);
        // The fix's altitude of 20 less the antenna height of 1.5 gives 18.5; longitude and
        // latitude pass through unchanged.
        assertEquals(18.5, point.altitude, 1e-6);
    }

    @Test
    public void aSmoothPointIsTheAverageOfAsManyFixesAsTheSettingsSay() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Smooth", gnss);
        app.main.findViewById(R.id.btnAddPoint).performClick();
        idle();
        CollectSettingActivity_ settings = openSettings(app);
        // Each smooth point is the average of three fixes.
        pick(settings, R.id.tvCollectSmoothlyDegree, "3");
        menu(settings, R.id.actionCommit);

        // This fix arrives before smoothing starts and is not one of the three. The next three
        // fixes, 120.0, 120.3 and 120.6, average to 120.3 as checked below. Counting this fix
        // instead would give (120.0 + 120.0 + 120.3) / 3 = 120.1.
        gnss.fix(120.0, 30.0);
        app.main.findViewById(R.id.btnAddSmooth).performClick();
        idle();
        gnss.fix(120.0, 30.0);
        gnss.fix(120.3, 30.3);
        TextView smoothing = (TextView) app.main.findViewById(R.id.tvSmoothMessage);
        // After two of the three fixes the message ends in (2/3), and the attribute form must not
        // have been started yet.
        assertTrue(smoothing.getText().toString(), smoothing.getText().toString().endsWith("(2/3)"));
        assertNull("no feature before the last fix", Shadows.shadowOf(app.main).peekNextStartedActivity());
        gnss.fix(120.6, 30.6);
        // The third fix completes the average and brings up the attribute form.
        commitFeature(app);

        GnssInfo point = pointOf(app);
        assertEquals(120.3, point.longitude, 1e-9);
        assertEquals(30.3, point.latitude, 1e-9);
    }

    @Test
    public void aLineCollectedByTimeTakesTheLatestFixEachInterval() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Timed", gnss);
        app.main.findViewById(R.id.btnAddLine).performClick();
        idle();
        CollectSettingActivity_ settings = openSettings(app);
        // Chooses collecting by time; the interval of 1 is entered next.
        settings.findViewById(R.id.radioTime).performClick();
        pick(settings, R.id.tvIntervalQuantity, "1");
        menu(settings, R.id.actionCommit);

        // This fix comes before collecting starts. The first saved vertex must be 30.0, not this
        // 29.0.
        gnss.fix(120.0, 29.0);
        app.main.findViewById(R.id.btnAddGps).performClick();
        idle();
        gnss.fix(120.0, 30.0); // the collector takes the fixes that come after it starts
        // Waits until the timer has taken a vertex from 30.0 before the fix changes, so that 30.0
        // is certainly among the vertices.
        await(() -> app.main.collectionController.getPointCount() >= 1, "the first vertex");
        gnss.fix(120.0, 30.001);
        CollectionTask vertices = CollectionTask_.getInstance_(app.main);
        // The interval can pass several times on one fix, so the vertex count is not fixed. The
        // test only waits for the newest vertex to hold 30.001.
        await(() -> vertices.get(vertices.getPointCount() - 1).latitude == 30.001, "a vertex at the next second");
        // Reaches the timer's thread through three private fields: the controller's collectOnTime,
        // its timer, and that java.util.Timer's own thread field.
        Thread timer = (Thread) field(java.util.Timer.class, field(CollectOnTime.class,
                field(CollectionController.class, app.main.collectionController, "collectOnTime"), "timer"), "thread");
        app.main.findViewById(R.id.btnAddGps).performClick(); // stops collecting
        // Waits up to a minute for the timer thread to end, so that no vertex is added after the
        // count below is read.
        timer.join(60000);
        assertFalse("the timer has stopped", timer.isAlive());
        idle();
        // taken is however many vertices the timer added; both the message and the saved line must
        // agree with it.
        int taken = app.main.collectionController.getPointCount();
        TextView message = (TextView) app.main.findViewById(R.id.tvCollectMessage);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(app.main.getString(R.string.collect_line_tip) + taken));

        app.main.findViewById(R.id.btnSave).performClick();
        commitFeature(app);
        ILayerVector line = layerWithFeatures(GeometryType.LINE_STRING);
        line.resetReading();
        List<GnssInfo> saved = ProjectManager_.getInstance_(app.main).getCurrentDbHelper()
                .getPointListOfLineByIndex(line.getNextFeature().getID(), line.getName());
        // Every vertex taken is saved: first the fix after the start (30.0), last the fix at
        // 30.001.
        assertEquals(taken, saved.size());
        assertEquals(30.0, saved.get(0).latitude, 1e-9);
        assertEquals(30.001, saved.get(taken - 1).latitude, 1e-9);
    }

    /**
     * Reads a field declared on exactly type, whatever its access; superclasses are not searched,
     * so a missing name throws NoSuchFieldException.
     */
    static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static CollectSettingActivity_ openSettings(AppScreens app) {
        app.main.findViewById(R.id.btnSetting).performClick();
        return next(app.main, CollectSettingActivity_.class);
    }

    /** Taps a setting and enters {@code value} in its number picker. */
    static void pick(Activity settings, int setting, String value) {
        settings.findViewById(setting).performClick();
        // The click has to be processed before the latest dialog is read, so that the number
        // picker just opened is the one found.
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtTxtNumber)).setText(value);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Commits the attribute form that the main screen opened. */
    static void commitFeature(AppScreens app) throws InterruptedException {
        idle();
        // Peeked rather than taken before next, so the same request can be handed to back together
        // with the form's result.
        Intent request = Shadows.shadowOf(app.main).peekNextStartedActivity();
        LayerFeatureActivity_ feature = next(app.main, LayerFeatureActivity_.class);
        menu(feature, R.id.actionCommit);
        // The result is returned to the main screen only once the form is finishing.
        waitUntilFinishing(feature);
        back(feature, app.main, request);
    }

    /** The first layer of the open project's data source with the given geometry and any feature. */
    static ILayerVector layerWithFeatures(GeometryType type) {
        com.cyroto.gis.IDataSource data = ProjectManager_.getInstance_(org.robolectric.RuntimeEnvironment.getApplication())
                .getCurrentWorkSpace().getDataSource(0);
        // Returns the first match in layer order and passes over layers of the type with no
        // features. If nothing matches, an AssertionError naming the type fails the test.
        for (int i = 0; i < data.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) data.getLayer(i);
            if (layer.getGeoType() == type && layer.getFeatureCount() > 0)
                return layer;
        }
        throw new AssertionError("no " + type + " layer with features");
    }

    static GnssInfo pointOf(AppScreens app) {
        ILayerVector points = layerWithFeatures(GeometryType.POINT);
        // Exactly one point must exist, so the feature read next is the one just collected.
        assertEquals(1, points.getFeatureCount());
        points.resetReading();
        return ProjectManager_.getInstance_(app.main).getCurrentDbHelper()
                .getPointByIndex(points.getNextFeature().getID(), points.getName());
    }
}
