/*
 * Checks geometry editing in two ways. A line's vertices are changed on the vertex list, edit and
 * move screens before the attribute commit. A committed point is selected on the map, dragged,
 * undone, redone and deleted. Results are read back from the project's database through db. drag,
 * also used by CollectScreensTest, sends a down, a move and an up 50 ms apart; with the same start
 * and end it acts as a tap.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static com.cyroto.mapcloud3.ui.CollectGnssTest.layerWithFeatures;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.project.ProjectManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** A feature's vertices edited and moved on their screens; selected features moved with undo, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FeatureEditTest {

    @Test
    public void aLinesVerticesAreEditedAndMovedOnTheVertexListBeforeTheCommit() throws Exception {
        AppScreens app = new AppScreens("Vertices");
        app.main.findViewById(R.id.btnAddLine).performClick();
        idle();
        // Both vertices are added at the screen centre, so they start with the same east and
        // north; the second vertex's saved east is later compared with the first's.
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        idle();
        app.main.findViewById(R.id.btnSave).performClick();
        Intent toForm = Shadows.shadowOf(app.main).peekNextStartedActivity();
        LayerFeatureActivity_ form = next(app.main, LayerFeatureActivity_.class);

        // The form's vertex button is clicked as a view, not chosen from the menu.
        form.findViewById(R.id.actionLayerFeatureBLH).performClick();
        Intent toVertices = Shadows.shadowOf(form).peekNextStartedActivity();
        // Built from the intent taken off the form. The controller is kept so that this screen can
        // be destroyed after its commit.
        org.robolectric.android.controller.ActivityController<LayerFeatureBLH_> verticesScreen =
                org.robolectric.Robolectric.buildActivity(LayerFeatureBLH_.class, Shadows.shadowOf(form).getNextStartedActivity()).setup();
        LayerFeatureBLH_ vertices = verticesScreen.get();
        ListView list = (ListView) vertices.findViewById(R.id.listViewLayerFeatureBLH);
        assertEquals(2, list.getAdapter().getCount());
        GnssInfo first = (GnssInfo) list.getAdapter().getItem(0);
        // The first vertex before editing: east and north for the checks on the saved line, and
        // longitude to confirm the edit moved it east.
        double east = first.east, north = first.north, longitude = first.longitude;

        list.performItemClick(row(list, 0), 0, 0);
        idle();
        // In the row's dialog, item 0 opens the edit screen; item 2, used below, opens the move
        // screen.
        chooseDialogItem(0); // edit
        Intent toEdit = Shadows.shadowOf(vertices).peekNextStartedActivity();
        FeatureGeometryOperationEditActivity_ edit = next(vertices, FeatureGeometryOperationEditActivity_.class);
        EditText e = (EditText) edit.findViewById(R.id.edtGeometryEditE);
        assertEquals(east, Double.parseDouble(e.getText().toString()), 0.001);
        // Locale.ROOT keeps a decimal point whatever the default locale is; for example, an east
        // of 500000.0 is entered as 500010.000.
        e.setText(String.format(java.util.Locale.ROOT, "%.3f", east + 10));
        menu(edit, R.id.actionCommit);
        back(edit, vertices, toEdit);

        list.performItemClick(row(list, 1), 1, 1);
        idle();
        chooseDialogItem(2); // move
        Intent toMove = Shadows.shadowOf(vertices).peekNextStartedActivity();
        FeatureGeometryOperationMoveActivity_ move = next(vertices, FeatureGeometryOperationMoveActivity_.class);
        ((EditText) move.findViewById(R.id.edtGeometryMoveDistance)).setText("100");
        ((EditText) move.findViewById(R.id.edtGeometryMoveAzimuth)).setText("0"); // due north
        // The move is applied first and then committed back to the vertex list.
        menu(move, R.id.actionMove);
        menu(move, R.id.actionCommit);
        back(move, vertices, toMove);

        // The vertex list's commit must finish that screen before its result goes back to the
        // form.
        menu(vertices, R.id.actionCommit);
        assertTrue(vertices.isFinishing());
        back(vertices, form, toVertices);
        verticesScreen.destroy(); // the closed screen's controller no longer takes GNSS fixes from the bus
        assertFalse(com.cyroto.mapcloud3.app.MapCloudApplication.BUS.isRegistered(vertices.controller));
        menu(form, R.id.actionCommit);
        waitUntilFinishing(form);
        back(form, app.main, toForm);

        ILayerVector line = layerWithFeatures(GeometryType.LINE_STRING);
        line.resetReading();
        List<GnssInfo> saved = db(app).getPointListOfLineByIndex(line.getNextFeature().getID(), line.getName());
        // Vertex 0 is saved 10 further east, so its longitude grew.
        assertEquals(east + 10, saved.get(0).east, 0.001);
        assertTrue("the edited vertex lies further east", saved.get(0).longitude > longitude);
        // Vertex 1 moved 100 north and kept its east, which equals vertex 0's original east
        // because both started at the centre.
        assertEquals(north + 100, saved.get(1).north, 0.001);
        assertEquals(east, saved.get(1).east, 0.001);
    }

    @Test
    public void aSelectedFeatureIsMovedOnTheMapWithUndoAndThenDeleted() throws Exception {
        AppScreens app = new AppScreens("Move");
        app.collectPointAtCentre();
        ILayerVector points = layerWithFeatures(GeometryType.POINT);
        points.resetReading();
        long id = points.getNextFeature().getID();
        // The point's east before the move, read from its database row.
        double east = db(app).getPointByIndex(id, points.getName()).east;

        app.main.findViewById(R.id.btnEdit).performClick();
        idle();
        View map = app.main.findViewById(R.id.androidGisMapView);
        int[] centre = app.main.getCenterPoint();
        // A zero-length drag 4 px right of and 3 px below the point, 5 px away, acts as a tap that
        // selects it.
        drag(map, centre[0] + 4, centre[1] + 3, centre[0] + 4, centre[1] + 3); // a finger's tap beside the point selects it
        app.main.findViewById(R.id.btnFeaturesMove).performClick();
        idle();
        // Drags 100 px to the right; the stored east of the point must grow.
        drag(map, centre[0], centre[1], centre[0] + 100, centre[1]);
        double moved = db(app).getPointByIndex(id, points.getName()).east;
        assertTrue("moved east: " + east + " -> " + moved, moved > east);
        assertTrue(app.main.findViewById(R.id.btnFeaturesUndo).isEnabled());

        app.main.findViewById(R.id.btnFeaturesUndo).performClick();
        idle();
        // Undo restores the original east within 1e-6, and redo brings back the moved value.
        assertEquals(east, db(app).getPointByIndex(id, points.getName()).east, 1e-6);
        app.main.findViewById(R.id.btnFeaturesRedo).performClick();
        idle();
        assertEquals(moved, db(app).getPointByIndex(id, points.getName()).east, 1e-6);

        app.main.findViewById(R.id.btnFeaturesDelete).performClick();
        idle();
        // Confirms the delete dialog; the feature must then be gone from both the layer and the
        // point table.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(points.getFeature(id));
        assertNull(db(app).getPointByIndex(id, points.getName()));
    }

    static DBHelper db(AppScreens app) {
        return ProjectManager_.getInstance_(app.main).getCurrentDbHelper();
    }

    /**
     * Down, move and up 50 ms apart share one down time, and the single move jumps straight to the
     * end point.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }
}
