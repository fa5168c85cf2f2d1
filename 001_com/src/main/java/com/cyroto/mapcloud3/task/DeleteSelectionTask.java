/*
 * Deletes a list of selected map features in a background thread and reports each outcome to the
 * UI thread through progress codes. doInBackground hands the list to deleteSelections. That method
 * checks for a database helper and an open project, then, for each item, looks up its layer in the
 * project's first data source and deletes the feature by id. Every success or failure calls
 * publishProgress with a code from 1 to 6, and onProgressUpdate turns that code into a map refresh
 * or a toast on the UI thread.
 */
package com.cyroto.mapcloud3.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.controller.MainController;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;

import java.util.ArrayList;

public class DeleteSelectionTask extends AsyncTask<ArrayList<AndroidGisFeatureMap>, Integer, Boolean> {

    /**
     * Both managers are fetched once, when the task object is created, not on each delete.
     */
    ProjectManager mProjectManager = MapCloudApplication.getCurrentProjectManager();
    MapViewManager mMapViewManager = MapCloudApplication.getCurrentMapViewManager();

    private Context mContext;
    private final MainController mController;

    public DeleteSelectionTask(Context ctx, MainController ctrl) {
        mContext = ctx;
        mController = ctrl;
    }

    @Override
    protected Boolean doInBackground(ArrayList<AndroidGisFeatureMap>... params) {
        try {
            deleteSelections(params[0], mContext);
            return true;
        } catch (Exception ex) {
            L.printException(ex);
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Code 1 follows each successful delete, so the map is redrawn once per removed feature;
        // codes 2 to 6 each show one error message.
        if (values[0] == 1) {
            mMapViewManager.refresh();
        }
        if (values[0] == 2) {
            T.showLong(mContext, R.string.activity_delete_feature_failed);
        }
        if (values[0] == 3) {
            T.showLong(mContext, R.string.activity_delete_feature_not_vector_layer);
        }
        if (values[0] == 4) {
            T.showLong(mContext, R.string.activity_delete_feature_no_project);
        }
        if (values[0] == 5) {
            T.showLong(mContext, R.string.activity_delete_feature_db_empty);
        }
        if (values[0] == 6) {
            T.showLong(mContext, R.string.layer_unknow_layer);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }

    private void deleteSelections(ArrayList<AndroidGisFeatureMap> selectedItems, Context ctx) {
        DBHelper helper = mProjectManager.getCurrentDbHelper();
        if (helper != null) {
            if (mProjectManager.getCurrentProject() != null) {
                // Layers are always looked up in data source 0 of the current workspace.
                IDataSource ds = mProjectManager.getCurrentProject().getWorkSpace().getDataSource(0);
                for (AndroidGisFeatureMap item : selectedItems) {
                    ILayer layer = ds.getLayer(item.layerName);
                    if (layer.isVector()) {
                        // A vector layer whose geometry type is UNKNOWN gets code 6 and is
                        // skipped, and the loop continues with the next item.
                        if (((ILayerVector) layer).getGeoType() == GeometryType.UNKNOWN) {
                            publishProgress(6);
                            continue;
                        }
                        if (FeatureEditorHelper.DeleteFeature((ILayerVector) layer, item.id, helper)) {
                            // The selection highlight is removed only after the database delete
                            // reports success.
                            mMapViewManager.deleteSelection((ILayerVector) layer, item.id);
                            publishProgress(1);
                        } else {
                            publishProgress(2);
                        }
                    } else {
                        publishProgress(3);
                    }
                }
            } else {
                publishProgress(4);
            }
        } else {
            publishProgress(5);
        }
    }
}
