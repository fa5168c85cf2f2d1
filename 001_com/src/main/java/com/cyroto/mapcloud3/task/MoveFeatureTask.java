/*
 * Moves the currently selected map features by an offset in the background and keeps undo and redo
 * history of those moves. Callers use the static request methods, which create a task and pass the
 * operation type and, for a plain move, the x and y offsets. The two history lists are static and
 * shared by every task; each entry is the group of per-feature moves made by one request.
 * doInBackground applies a group through moveObj and changes the history only when moveObj
 * succeeds. onPostExecute then refreshes the map and shows the result text.
 */
package com.cyroto.mapcloud3.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGeoOperator;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.MoveFeatureCompleteEvent;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;

import java.util.ArrayList;
import java.util.LinkedList;

public class MoveFeatureTask extends AsyncTask<Object, Integer, String> {
    // maximum number of history records kept for undo
    private static final int HISTORY_RECORD_SIZE_LIMIT = 10;

    // operation type
    private static final int OPRATION_TYPE_NORMAL_MOVE = 1;
    private static final int OPRATION_TYPE_UNDO = 2;
    private static final int OPRATION_TYPE_REDO = 3;

    // static container
    private static final LinkedList<ArrayList<MoveFeatureOperation>> CONTAINER_FOR_UNDO = new LinkedList<ArrayList<MoveFeatureOperation>>();
    /**
     * Both lists are used as stacks: addFirst pushes and getFirst or removeFirst pops, so the head
     * holds the most recent group.
     */
    private static final LinkedList<ArrayList<MoveFeatureOperation>> CONTAINER_FOR_REDO = new LinkedList<ArrayList<MoveFeatureOperation>>();

    ProgressDialog dialog = null;

    /**
     * Pushes a completed move onto the undo list and drops the oldest entries beyond 10. For
     * example, with 10 records stored, an eleventh push leaves the newest 10. It then empties the
     * redo list, so redo only ever replays moves undone since the last new move.
     */
    private static synchronized void addMoveFeatureRecord(ArrayList<MoveFeatureOperation> operations) {
        try {
            CONTAINER_FOR_UNDO.addFirst(operations);
            while (CONTAINER_FOR_UNDO.size() > HISTORY_RECORD_SIZE_LIMIT)
                CONTAINER_FOR_UNDO.removeLast();

            if (!CONTAINER_FOR_REDO.isEmpty())
                CONTAINER_FOR_REDO.clear();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    // used in external function call
    public static void requestMoveSelectedFeature(double[] src, double[] dest) {
        // The offset is dest minus src on each axis: src (10, 20) and dest (13, 16) give dx 3 and
        // dy -4.
        double disX = dest[0] - src[0];
        double disY = dest[1] - src[1];
        // The int and the two doubles are boxed into the Object varargs and unboxed by casts in
        // doInBackground, so the order type, dx, dy must match there.
        new MoveFeatureTask().execute(OPRATION_TYPE_NORMAL_MOVE, disX, disY);
    }

    public static void requestUndo() {
        new MoveFeatureTask().execute(OPRATION_TYPE_UNDO);
    }

    public static void requestRedo() {
        new MoveFeatureTask().execute(OPRATION_TYPE_REDO);
    }

    public static int getRedoFeatureMoveRecordSize() {
        return CONTAINER_FOR_REDO.size();
    }

    public static int getUndoFeatureMoveRecordSize() {
        return CONTAINER_FOR_UNDO.size();
    }

    public static void clearHistoryRecord() {
        CONTAINER_FOR_UNDO.clear();
        CONTAINER_FOR_REDO.clear();
    }

    /**
     * Removes every history move that targets the given layer and feature from both lists. The
     * loops run from the end so that removing by index does not shift entries still to be visited.
     */
    public static synchronized void clearRecordsRelativeWithDeletedFeature(String layerName, long featureID) {
        // delete from undo stack
        for (int i = CONTAINER_FOR_UNDO.size() - 1; i >= 0; --i) {
            ArrayList<MoveFeatureOperation> historyOper = CONTAINER_FOR_UNDO.get(i);
            for (int j = historyOper.size() - 1; j >= 0; --j) {
                MoveFeatureOperation subOper = historyOper.get(j);
                if (subOper.layerName.equals(layerName) && subOper.featureID == featureID)
                    historyOper.remove(subOper);
            }
            // A group left empty is dropped, since moveObj returns false on an empty list and
            // undoing or redoing that entry would never succeed.
            if (historyOper.isEmpty()) CONTAINER_FOR_UNDO.remove(i);
        }
        // delete from redo stack
        for (int i = CONTAINER_FOR_REDO.size() - 1; i >= 0; --i) {
            ArrayList<MoveFeatureOperation> historyOper = CONTAINER_FOR_REDO.get(i);
            for (int j = historyOper.size() - 1; j >= 0; --j) {
                MoveFeatureOperation subOper = historyOper.get(j);
                if (subOper.layerName.equals(layerName) && subOper.featureID == featureID)
                    historyOper.remove(subOper);
            }
            if (historyOper.isEmpty()) CONTAINER_FOR_REDO.remove(i);
        }
    }

    // used for containing history record
    private static class MoveFeatureOperation {
        String layerName;
        long featureID;
        double dx;
        double dy;

        public MoveFeatureOperation(String layer, long id, double disX, double disY) {
            layerName = layer;
            featureID = id;
            dx = disX;
            dy = disY;
        }

        public MoveFeatureOperation(MoveFeatureOperation op) {
            copy(op);
        }

        public void copy(MoveFeatureOperation src) {
            layerName = src.layerName;
            featureID = src.featureID;
            dx = src.dx;
            dy = src.dy;
        }

        /**
         * Returns a negated copy, so the stored record keeps its original offsets: dx 3, dy -4
         * becomes dx -3, dy 4.
         */
        public MoveFeatureOperation revert() {
            MoveFeatureOperation ret = new MoveFeatureOperation(this);
            ret.dx *= -1;
            ret.dy *= -1;
            return ret;
        }

    }

    private MoveFeatureTask() {
    }

    /**
     * Builds one operation per selected feature, all with the same offset; an exception or no
     * selection yields an empty list, which moveObj then rejects.
     */
    private ArrayList<MoveFeatureOperation> generateOperationForSelectedFeature(double disX, double disY) {
        ArrayList<MoveFeatureOperation> ret = new ArrayList<MoveFeatureOperation>();
        try {
            ArrayList<AndroidGisFeatureMap> features = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getAndroidGisMapView().getSelectedFeatureMap();
            if (features != null) {
                for (AndroidGisFeatureMap afm : features) {
                    MoveFeatureOperation oper = new MoveFeatureOperation(afm.layerName, afm.id, disX, disY);
                    ret.add(oper);
                }
            }
        } catch (Exception ex) {
            L.printException(ex);
        }

        return ret;
    }

    private boolean moveObj(ArrayList<MoveFeatureOperation> operations) {
        // This function try to update the geometry of all the objects in operation,
        // if any error happened during the update, it will return false.
        if (null == operations || operations.isEmpty()) return false;
        Project currProj = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentProject();
        DBHelper helper = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentDbHelper();
        if (null != currProj) {
            for (int i = 0; i < operations.size(); ++i) {
                MoveFeatureOperation subOperation = operations.get(i);
                // Layers are looked up in data source 0 of the current project.
                ILayer layerVect = currProj.getWorkSpace().getDataSource(0).getLayer(subOperation.layerName);
                // Only a vector layer with a known geometry type is edited; other layers are
                // skipped without failing the group. Because of short-circuiting, moveGeometry is
                // computed only for those layers. The loop stops at the first edit that returns
                // false.
                if (layerVect.isVector() && ((ILayerVector) layerVect).getGeoType() != GeometryType.UNKNOWN
                        && false == FeatureEditorHelper.EditFeature((ILayerVector) layerVect, subOperation.featureID,
                        helper,
                        AndroidGeoOperator.moveGeometry((ILayerVector) layerVect, subOperation.featureID, subOperation.dx, subOperation.dy))) {
                    return false;
                }
            }
        } else return false;
        return true;
    }

    @Override
    protected String doInBackground(Object... params) {
        Context appContext = MapCloudApplication_.getInstance().getApplicationContext();
        String retMoveSucceeded = appContext.getString(R.string.move_feature_success);
        String retMoveFailed = appContext.getString(R.string.move_feature_falied);
        String ret = retMoveFailed;
        try {


            // params[0] is the operation type; for a normal move, params[1] and params[2] are the
            // x and y offsets.
            int operationType = (int) params[0];
            if (OPRATION_TYPE_NORMAL_MOVE == operationType) {
                // Prepare for processing normal move request
                double disX = (double) params[1];
                double disY = (double) params[2];
                ArrayList<MoveFeatureOperation> opers = generateOperationForSelectedFeature(disX, disY);
                if (moveObj(opers)) {
                    addMoveFeatureRecord(opers);
                    MapCloudApplication.BUS.post(new MoveFeatureCompleteEvent());
                    ret = retMoveSucceeded;
                }
            } else if (OPRATION_TYPE_UNDO == operationType) {
                // Prepare for undo manipulation
                if (CONTAINER_FOR_UNDO.isEmpty()) {
                    ret = appContext.getString(R.string.move_feature_cannot_undo);
                } else {
                    // The stored group is left as is and a reverted copy is applied. After
                    // success, the original group moves to the redo list, so redo can replay it
                    // unchanged.
                    ArrayList<MoveFeatureOperation> originOperations = CONTAINER_FOR_UNDO.getFirst();
                    ArrayList<MoveFeatureOperation> undoOperations = new ArrayList<MoveFeatureOperation>();
                    for (MoveFeatureOperation oper : originOperations)
                        undoOperations.add(oper.revert());
                    if (moveObj(undoOperations)) {
                        // History moves only after the features were moved; on failure both lists
                        // stay as they were and the failure text is returned.
                        CONTAINER_FOR_REDO.addFirst(CONTAINER_FOR_UNDO.removeFirst());
                        MapCloudApplication.BUS.post(new MoveFeatureCompleteEvent());
                        ret = retMoveSucceeded;
                    }
                }
            } else if (OPRATION_TYPE_REDO == operationType) {
                // Prepare for redo manipulation
                if (CONTAINER_FOR_REDO.isEmpty()) {
                    ret = appContext.getString(R.string.move_feature_cannot_redo);
                } else {
                    // Redo applies the stored offsets directly, since the group on the redo list
                    // is the original move.
                    ArrayList<MoveFeatureOperation> redoOperations = CONTAINER_FOR_REDO.getFirst();
                    if (moveObj(redoOperations)) {
                        CONTAINER_FOR_UNDO.addFirst(CONTAINER_FOR_REDO.removeFirst());
                        MapCloudApplication.BUS.post(new MoveFeatureCompleteEvent());
                        ret = retMoveSucceeded;
                    }
                }
            }
        } catch (Exception ex) {
            L.t(HISTORY_RECORD_SIZE_LIMIT);
            L.printException(ex);
        }

        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog is attached to the main activity held by the application.
            dialog = ProgressDialog.show(MapCloudApplication.mainActivity, MapCloudApplication.mainActivity.getString(R.string.moving_feature_title), MapCloudApplication.mainActivity.getString(R.string.moving_feature), false);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(String result) {
        // The result is the success, failure or cannot-undo/redo text chosen in doInBackground,
        // and it is shown as a long toast after the map refresh.
        dialog.dismiss();

        try {
            MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).refresh(); // Refresh the map view

            T.showLong(MapCloudApplication_.getInstance().getApplicationContext(), result); // Show the operation result after all the processing
        } catch (Exception ex) {
            L.printException(ex);
        }
    }
}
