/*
 * Backs a list screen of one feature's points (GnssInfo values) and the edits made to them. setBLH
 * loads the point list from ProjectManager, and the adapter methods expose that list. Picking a
 * row opens an operation dialog that does one of three things: starts an edit or move activity,
 * inserts the latest GNSS fix after the row, or posts a request to pick a point on the map. Edit
 * and move results come back through onEditComplete and onMoveComplete, which update the point in
 * place and post FeatureBLHDataChange. commit writes the list back to ProjectManager and closes
 * the screen.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.data.FeatureGeoEdit;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.event.FeatureBLHDataChange;
import com.cyroto.mapcloud3.event.FeatureGeometryOnScreen;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.task.CollectionTask;
import com.cyroto.mapcloud3.ui.FeatureGeometryOperationEditActivity_;
import com.cyroto.mapcloud3.ui.FeatureGeometryOperationMoveActivity_;
import com.cyroto.mapcloud3.ui.LayerFeatureBLH;
import com.cyroto.mapcloud3.utils.DataOperationUtils;
import com.cyroto.mapcloud3.utils.T;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LayerFeatureBLHController implements IAdapterController {

    @Bean
    ProjectManager projectManager;
    @Bean
    CoordinatesManager coordinatesManager;
    @Bean
    CollectionTask task;

    /**
     * Points shown and edited. The list stays null until setBLH runs, so before then the count is
     * 0 and items are null. This same list object is handed to ProjectManager on commit.
     */
    List<GnssInfo> blh = null;

    /**
     * Latest fix received from the bus. It is null until the first GnssInfoChangedEventArgs
     * arrives, and while it is null the GPS insert option does nothing.
     */
    GnssInfo gnssInfo_temp = null;

    /**
     * Row index remembered when the map-pick insert option is chosen.
     */
    Integer onScreenIndex = null;

    @AfterInject
    protected void init() {
        // Registering is what makes onEvent receive GNSS updates; without it gnssInfo_temp never
        // gets a value.
        MapCloudApplication.BUS.register(this);
    }

    public void onEvent(GnssInfoChangedEventArgs args) {
        try {
            gnssInfo_temp = args.getGnssInfo();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public int getListCount() {
        return blh != null ? blh.size() : 0;
    }

    @Override
    public Object getListItem(int position) {
        // position is not range-checked, so an index past the end throws from List.get.
        return blh != null ? blh.get(position) : null;
    }

    @Override
    public long getListItemId(int position) {
        // Rows have no stable id; the position is the id, so ids shift after an insert.
        return position;
    }

    public void showGeometryOperationDialog(final Context context, final int position) {
        String[] item = context.getResources().getStringArray(R.array.layer_feature_geometry_operations);
        int i = 0;
        // The first entry (i = 0) is preselected, but only a click runs onClick. Any exception
        // from the chosen operation, for example blh still being null, is logged and shown as the
        // layer_feature_blh_null toast before the dialog closes.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.layer_feature_geometry_operations))
                .setSingleChoiceItems(item, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            geometryOperation(context, which, position);
                            dialog.dismiss();
                        } catch (Exception e) {
                            L.printException(e);
                            T.showShort(context, R.string.layer_feature_blh_null);
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Geometry Operate each item
     */
    private void geometryOperation(Context context, int which, int position) {
        //坐标编辑
        if (getGeometryOperationType(context, which).equalsIgnoreCase(context.getString(R.string.layer_feature_geometry_edit))) {
            // The operation is chosen by comparing the label at index which with the edit, new and
            // move string resources, ignoring case, so the branch follows label text rather than
            // array order. The point's six values and its index go into a FeatureGeoEdit so the
            // result can find the point again. The context must be a LayerFeatureBLH or the cast
            // throws.
            Intent intent = new Intent(context, FeatureGeometryOperationEditActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FeatureGeometryEdit", new FeatureGeoEdit(position,
                    blh.get(position).latitude,
                    blh.get(position).longitude,
                    blh.get(position).altitude,
                    blh.get(position).north,
                    blh.get(position).east,
                    blh.get(position).height));
            intent.putExtras(bundle);
            ((LayerFeatureBLH)context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_GEO_EDIT);
        }
        //坐标新增
        if (getGeometryOperationType(context, which).equalsIgnoreCase(context.getString(R.string.layer_feature_geometry_new))) {
            showNewGeometryDialog(context, position);
        }
        //坐标移动
        if (getGeometryOperationType(context, which).equalsIgnoreCase(context.getString(R.string.layer_feature_geometry_move))){
            // Same payload as edit, but under a different extra key and request code; the result
            // also ends in transGnss, via onMoveComplete.
            Intent intent = new Intent(context, FeatureGeometryOperationMoveActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FeatureGeometryMove", new FeatureGeoEdit(position,
                    blh.get(position).latitude,
                    blh.get(position).longitude,
                    blh.get(position).altitude,
                    blh.get(position).north,
                    blh.get(position).east,
                    blh.get(position).height));
            intent.putExtras(bundle);
            ((LayerFeatureBLH)context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_GEO_MOVE);
        }
    }

    private void showNewGeometryDialog(final Context context, final int position) {
        String[] item = context.getResources().getStringArray(R.array.layer_feature_geometry_new_type);
        int i = 0;
        // Unlike the operation dialog, a failure here is only logged: no toast is shown and the
        // dialog stays open.
        new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.layer_feature_geometry_new)).setSingleChoiceItems(item, i, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    newGeometry(context, which, position);
                    dialog.dismiss();
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }).show();
    }

    /**
     * Create New Geometry each item
     */
    private void newGeometry(Context context, int which, int position) {
        // GPS insert puts the latest fix right after the clicked row. For position 2 it goes in at
        // index 3, and former rows 3 onward move down by one. With no fix yet, nothing is inserted
        // and no event is posted.
        if (getNewGeometryType(context, which).equalsIgnoreCase(context.getString(R.string.layer_feature_geometry_new_gps)) && gnssInfo_temp != null)
            addNew(position + 1, gnssInfo_temp);
        // Map insert only posts FeatureGeometryOnScreen and remembers the row; nothing is added to
        // blh here.
        if (getNewGeometryType(context, which).equalsIgnoreCase(context.getString(R.string.layer_feature_geometry_new_map))) {
            //数据被改变位置为插值点
            MapCloudApplication.BUS.post(new FeatureGeometryOnScreen());
            onScreenIndex = position;
        }
    }

    private void addNew(int position, GnssInfo gnssInfo) {
        // List.add throws if position is greater than the size. The event tells listeners to
        // refresh after the insert.
        blh.add(position, gnssInfo);
        MapCloudApplication.BUS.post(new FeatureBLHDataChange());
    }

    private String getNewGeometryType(Context context, int which) {
        String[] item = context.getResources().getStringArray(R.array.layer_feature_geometry_new_type);
        // which comes from a dialog built from this same array resource, so it indexes within it.
        return item[which];
    }

    private String getGeometryOperationType(Context context, int which) {
        String[] item = context.getResources().getStringArray(R.array.layer_feature_geometry_operations);
        return item[which];
    }

    public void commit(Context context) {
        // The list is saved before the screen is finished; context must be a LayerFeatureBLH.
        projectManager.setFeatureGeometry(blh);
        ((LayerFeatureBLH)context).finish();
    }

    /**
     * Edit and move results share transGnss; any failure, such as a null list or a bad index, is
     * only logged.
     */
    public void onEditComplete(FeatureGeoEdit geoEdit){
        try {
            transGnss(geoEdit);
        }catch (Exception e){
            L.printException(e);
        }
    }

    private void transGnss(FeatureGeoEdit geoEdit){

        // The point is looked up by the index stored when the activity was started.
        GnssInfo temp = blh.get(geoEdit.position);
        // All six values are copied onto the existing object, and the change event posted, only
        // when at least one differs per numberModify. An unchanged result posts nothing.
        if (isModified(geoEdit,temp)){
            temp.latitude = geoEdit.b;
            temp.longitude=geoEdit.l;
            temp.altitude=geoEdit.h;
            temp.north=geoEdit.n;
            temp.east=geoEdit.e;
            temp.height=geoEdit.u;

            // Stores the same object back at its index.
            blh.set(geoEdit.position,temp);

            MapCloudApplication.BUS.post(new FeatureBLHDataChange());
    }

    }

    private boolean isModified(FeatureGeoEdit geoEdit,GnssInfo temp){
        // The || chain stops at the first field that numberModify reports as changed.
        return DataOperationUtils.numberModify(temp.latitude,geoEdit.b)==true ||
                DataOperationUtils.numberModify(temp.longitude,geoEdit.l)==true ||
                DataOperationUtils.numberModify(temp.altitude,geoEdit.h)==true ||
                DataOperationUtils.numberModify(temp.north,geoEdit.n)==true ||
                DataOperationUtils.numberModify(temp.east,geoEdit.e)==true ||
                DataOperationUtils.numberModify(temp.height,geoEdit.u)==true;
    }

    public void onMoveComplete(FeatureGeoEdit geoMove){
        try {
            transGnss(geoMove);
        }catch (Exception e){
            L.printException(e);
        }
    }

    public void setBLH() {
        // Replaces the list reference; this must run before the adapter or the dialogs are used.
        blh = projectManager.getFeatureGeometry();
    }

}
