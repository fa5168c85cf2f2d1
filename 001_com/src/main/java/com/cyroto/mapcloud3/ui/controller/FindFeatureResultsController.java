/*
 * Backs the find-results list. refresh runs the stored SQL against the named vector layer in the
 * current project's first data source and keeps the ids of the matching features, along with one
 * expand flag per id. The adapter methods turn a row position into a label by loading that
 * feature, and the row actions (edit, delete, centre the map, navigate, return a chosen point)
 * each look up the id at that position. setLayer and setSQL must be called before refresh.
 * Positions index both featureList and layoutVisibility, so the two lists must stay the same
 * length. Map and navigation actions post events on the application bus.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.FindFeatureResultFinishEvent;
import com.cyroto.mapcloud3.event.NaviChangeToLocalMap;
import com.cyroto.mapcloud3.event.NavigationSetTargetEvent;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.ChoosePointPartnerActivity;
import com.cyroto.mapcloud3.ui.FindFeatureResultsActivity;
import com.cyroto.mapcloud3.ui.FindFeatureResultsActivity_;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;
import com.cyroto.mapcloud3.workspace.FeatureHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FindFeatureResultsController extends BaseController implements IAdapterController {
    /**
     * Ids of matching features in query order; refresh may replace this list with the one returned
     * by getFeatureListBySQL rather than filling it.
     */
    ArrayList<Long> featureList = new ArrayList<>();
    /**
     * Expanded flag per row, kept index-aligned with featureList and rebuilt after every refresh.
     */
    ArrayList<Boolean> layoutVisibility = new ArrayList<>();
    private String findLayer = null;
    private String SQL = null;

    /**
     * Field whose value labels each row; it starts as the field_default_name string and setField
     * replaces it only with a non-empty name.
     */
    private String mCurrentField = StringConverter.getStringById(R.string.field_default_name);

    @Bean
    ProjectManager projectManager;
    @Bean
    MapViewManager mapViewManager;

    @AfterInject
    protected void init() {

    }

    /**
     * Replaces the existing entries with one collapsed flag per feature, so the list always has
     * featureList.size() entries.
     */
    private void setLayoutVisibility() {
        layoutVisibility.clear();
        if (featureList != null && !featureList.isEmpty()) {
            for (int i = 0; i < featureList.size(); i++) {
                layoutVisibility.add(false);
            }
        }
    }

    @Override
    public int getListCount() {
        return featureList.size();
    }

    @Override
    public Object getListItem(int i) {
        Object info;
        // An empty result list gives null instead of a label.
        if (featureList.isEmpty()) {
            info = null;
        } else {
            info = getFindInfo(i);
        }
        return info;
    }

    /**
     * Example: id 7 whose NAME field holds "Park" gives "ID:7\nNAME: Park". When that value is
     * null or empty, fields are scanned from index 1 (index 0 is never used) and the first kept
     * one gives a label like "TYPE:road" with no space. If all scanned fields are skipped, both
     * parts become "" and only "ID:7\n" remains.
     */
    private Object getFindInfo(int i) {

        IFeature feature = getFeature(featureList.get(i));
        long id = 0;
        String name = null;
        id = feature.getID();
        String tempCName = mCurrentField + ": ";

        name = feature.getFieldAsString(mCurrentField);
        if (name == null || name.equalsIgnoreCase("")) {

            if (feature.getFieldCount() >= 1) {
                for (int j = 1; j < feature.getFieldCount(); j++) {

                    name = feature.getFieldAsString(j);

                    tempCName = feature.getFieldAt(j).getName() + ":";

                    // skip fields whose name contains "SM"
                    if (tempCName.contains("SM")) {
                        tempCName = "";
                        name = "";
                        continue;
                    }
                    break;
                }
            }
        }

        return "ID:" + id + "\n" + tempCName + name;


    }

    /**
     * Returns null when no project is open or the layer is not vector; the layer is always looked
     * up in data source 0.
     */
    private IFeature getFeature(Long aLong) {
        IFeature feature = null;
        if (projectManager.getCurrentProject() != null) {
            IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
            if (dataSource.getLayer(findLayer).isVector()) {
                ILayerVector layerVector = (ILayerVector) dataSource.getLayer(findLayer);
                feature = layerVector.getFeature(aLong);
            }
        }
        return feature;
    }

    @Override
    public long getListItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    public void onNameClick(int i) {
        setLayoutVisibilityReverse(i);
    }

    /**
     * Passes the layer name and feature id as an AndroidGisFeatureMap under "Feature"; the editor
     * reports back under REQUEST_CODE_FIND_RESULTS_EDIT.
     */
    public void onEditClick(Context context, int i) {
        Intent intent = new Intent(context, LayerFeatureActivity_.class);
        Bundle bundle = new Bundle();
        AndroidGisFeatureMap gisFeatureMap = new AndroidGisFeatureMap();
        gisFeatureMap.layerName = findLayer;
        gisFeatureMap.id = featureList.get(i);
        bundle.putSerializable("Feature", gisFeatureMap);
        intent.putExtras(bundle);
        ((FindFeatureResultsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_FIND_RESULTS_EDIT);
    }

    /**
     * Returns false when there is no layer, the list is empty, no project is open, the layer is
     * not vector, there is no DB helper, or the delete fails. After a successful delete, refresh
     * reloads the ids, so later positions move up by one.
     */
    public boolean onDeleteClick(int i) {
        if (findLayer == null || featureList.isEmpty()) {
            return false;
        }
        if (projectManager.getCurrentProject() != null) {

            IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
            DBHelper helper = projectManager.getCurrentDbHelper();
            if (dataSource.getLayer(findLayer).isVector() && helper != null) {
                ILayerVector layerVector = (ILayerVector) dataSource.getLayer(findLayer);
                if (FeatureEditorHelper.DeleteFeature(layerVector, featureList.get(i), helper)) {
                    refresh();
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getLayoutVisible(int i) {
        return layoutVisibility.get(i);
    }

    /**
     * i must be a valid row index of layoutVisibility, or get throws IndexOutOfBoundsException.
     */
    public void setLayoutVisibilityReverse(int i) {
        Boolean temp = layoutVisibility.get(i);
        temp = !temp;
        layoutVisibility.set(i, temp);
    }

    public void setLayer(String str) {
        findLayer = str;
    }

    public void setSQL(String str) {
        SQL = str;
    }

    /**
     * An empty layer clears the ids without running the query. The flags are rebuilt even when no
     * project is open, so they keep matching whatever ids remain.
     */
    public void refresh() {
        if (projectManager.getCurrentProject() != null) {
            IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
            if (dataSource.getLayer(findLayer).isVector()) {
                ILayerVector layerVector = (ILayerVector) dataSource.getLayer(findLayer);
                if (layerVector.getFeatureCount() > 0) {
                    featureList = layerVector.getFeatureListBySQL(SQL);
                }else {
                    featureList.clear();
                }
            }
        }
        setLayoutVisibility();
    }

    /**
     * The delete runs only on the positive button. Any exception it throws is logged and reported
     * as a failure, and the list is redrawn in both cases.
     */
    public void showDeleteFeatureTipDialog(final Context context, final int i) {
        new AlertDialog.Builder(context).setIcon(R.mipmap.ic_tip).
                setTitle(R.string.dlg_tip).
                setMessage(R.string.feature_delete_tip).
                setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        try {
                            if (onDeleteClick(i)) {
                                T.showLong(context, R.string.activity_find_feature_result_delete_success);
                            } else {
                                T.showLong(context, R.string.activity_find_feature_result_delete_failed);
                            }

                            ((FindFeatureResultsActivity) context).notifyDataSetChanged();
                        } catch (Exception e) {
                            L.printException(e);
                            T.showLong(context, R.string.activity_find_feature_result_delete_failed);
                        }
                    }
                }).
                setNegativeButton(R.string.dlg_cancel, null).
                show();
    }

    /**
     * Centres on the first point of the feature's geometry, then posts a finish event for the
     * results screen.
     */
    public void onPositionClick(Context context, int i) {
        GnssInfo gnssInfo = getInfo(i);
        if (gnssInfo != null) {
            T.showLong(context, R.string.find_feature_position_first_point);
            mapViewManager.setCenter(gnssInfo);
            mapViewManager.refresh();
            MapCloudApplication.BUS.post(new FindFeatureResultFinishEvent());
        } else {
            T.showLong(context, R.string.find_feature_position_failed);
        }
    }

    /**
     * Returns null when there is no layer, the list is empty, no project is open, the layer is not
     * vector, there is no DB helper, or the geometry has no points. The helper only decides
     * whether the point list is fetched; it is not passed to that call.
     */
    private GnssInfo getInfo(int i) {
        GnssInfo gnssInfo = null;
        if (findLayer != null && !featureList.isEmpty()) {
            if (projectManager.getCurrentProject() != null) {
                IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
                if (dataSource.getLayer(findLayer).isVector()) {
                    ILayerVector layerVector = (ILayerVector) dataSource.getLayer(findLayer);
                    IFeature feature = layerVector.getFeature(featureList.get(i));
                    List<GnssInfo> listGeometry = null;
                    DBHelper helper = projectManager.getCurrentDbHelper();
                    if (helper != null) {
                        listGeometry = FeatureHelper.getGeometryPointList(layerVector.getName(), layerVector.getGeoType(), feature.getID());
                    }
                    if (listGeometry != null && listGeometry.size() > 0) {
                        gnssInfo = listGeometry.get(0);
                    }
                }
            }
        }

        return gnssInfo;

    }

    public void onNavigationClick(Context context, int i) {
        GnssInfo gnssInfo = getInfo(i);
        if (gnssInfo != null) {
            // The events are posted in this order: switch to the local map, set the navigation
            // target, then close the results screen.
            MapCloudApplication.BUS.post(new NaviChangeToLocalMap());
            MapCloudApplication.BUS.post(new NavigationSetTargetEvent(gnssInfo));
            MapCloudApplication.BUS.post(new FindFeatureResultFinishEvent());
        } else {
            T.showLong(context, R.string.find_feature_navigation_failed);
        }
    }

    public final String POINT_LAYER = "点";

    /**
     * The loop body runs at most once, because every path ends in a break. The given controller's
     * layer is switched to POINT_LAYER before the row label is read, so the label comes from that
     * layer. Points are fetched only when the launching intent carries a "PointsLayer" extra;
     * otherwise the list stays empty, get(0) throws, the catch logs it and the screen stays open.
     * On success the point, the label and the position go back to the caller as RESULT_OK and the
     * activity finishes.
     */
    public void onChoosePointClick(final Context context, int i, FindFeatureResultsController findFeatureResultsController) {

        while (true) {
            try {
                List<GnssInfo> listGeometry = new ArrayList<>();
                Intent intent = ((FindFeatureResultsActivity_) context).getIntent();

                findFeatureResultsController.setLayer(POINT_LAYER);
                if (intent != null && intent.getExtras().getString("PointsLayer") != null) {
                    listGeometry = FeatureHelper.getGeometryPointList(POINT_LAYER, GeometryType.POINT, featureList.get(i));
                }

                if (listGeometry != null) {
                    if (findFeatureResultsController.getListItem(i).toString() != null || listGeometry.get(0) != null) {
                        Intent intentResult = new Intent(context, ChoosePointPartnerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("GnssGnssInfo", listGeometry.get(0));
                        bundle.putString("GnssPointName", findFeatureResultsController.getListItem(i).toString());
                        bundle.putInt("GnssPosition", i);
                        intentResult.putExtras(bundle);

                        ((FindFeatureResultsActivity) context).setResult(Activity.RESULT_OK, intentResult);
                        ((FindFeatureResultsActivity) context).finish();
                    } else {
                        break;
                    }
                } else {
                    break;
                }


            } catch (Exception e) {
                L.printException(e);
            }
            break;
        }
    }

    /**
     * Null or empty names are ignored, so the previous label field stays in use.
     */
    public void setField(String string) {
        if (string != null && !string.equalsIgnoreCase("")) {
            mCurrentField = string;
        }
    }
}
