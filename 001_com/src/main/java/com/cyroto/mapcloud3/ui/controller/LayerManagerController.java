/*
 * Builds the layer manager list from the map view and applies the user's visibility, reorder and
 * delete actions back to it. getLayerInfo skips layers whose names contain '#', and records label,
 * range and unique-value theme layers whose names extend a base name as indexes on that base row.
 * Reorder and delete refresh the map, save the current workspace and rebuild the rows; visibility
 * changes update the row in place, then refresh and save. setList_temp snapshots each row's
 * isOperationVisible so the next rebuild can restore it by layer name. Deletion runs behind a
 * confirm dialog kept to one at a time.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.config.data.ThemeRange;
import com.cyroto.mapcloud3.config.data.ThemeUnique;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.LayerManagerActivity;
import com.cyroto.mapcloud3.ui.NewLayerActivity_;
import com.cyroto.mapcloud3.ui.mapview.IMapView;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LayerManagerController extends BaseController {
    @Bean
    ProjectManager manager;
    @Bean
    PropertyDictionaryManager propertyDictionaryManager;
    /**
     * Map view taken from the application context in init, so it is not tied to the activity
     * context passed to other methods.
     */
    IMapView mapView;
    List<LayerListItem> list;
    /**
     * Snapshot of names and isOperationVisible flags from setList_temp, used only to restore those
     * flags in getLayerInfo.
     */
    List<LayerListItem> list_temp;
    /**
     * Non-null while a delete confirmation is open; both buttons and each list rebuild set it back
     * to null, which lets deleteLayer open a new dialog.
     */
    AlertDialog deleteTipDialog;

    /**
     * Set when a dialog opens and cleared by the first OK, so one dialog deletes at most once.
     */
    boolean firstOKClick = false;

    /**
     * One layer row; layerIndex and the three companion indexes are map view positions, with -1
     * meaning no such companion.
     */
    public class LayerListItem {
        public String layerName = "";
        public int layerIndex = -1;
        public int markLayerIndex = -1;
        public int themeUniqueIndex = -1;
        public int themeRangeIndex = -1;
        public boolean isVector = true;
        public GeometryType geoType = GeometryType.UNKNOWN;
        public boolean isLayerVisible = true;
        public boolean isOperationVisible = false;
    }

    /**
     * Line and polygon vectors get their own icons, raster layers get the raster icon, and any
     * other vector type, including UNKNOWN, falls back to the point icon.
     */
    public int getResouceId(LayerListItem item) {
        int id = R.mipmap.ic_point;
        if (item.isVector) {
            switch (item.geoType) {
                case LINE_STRING:
                    id = R.mipmap.ic_line;
                    break;
                case POLYGON:
                    id = R.mipmap.ic_polygon;
                    break;
            }
        } else {
            id = R.mipmap.ic_raster;
        }
        return id;
    }

    /**
     * Runs after injection and is also called by LayerManagerController_.init_; it must run before
     * getLayerInfo, which clears list.
     */
    @AfterInject
    void init() {
        mapView = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());//map引擎初始化
        list = new ArrayList<LayerListItem>();
        list_temp = new ArrayList<LayerListItem>();
    }


    /**
     * Rebuilds the rows on every call, so callers get the map view's current state.
     */
    public List<LayerListItem> getList() {
        getLayerInfo();
        return list;
    }

    /**
     * 新建图层
     */
    public void createNewLayer(Context context) {
        // The new layer screen reports back to the layer manager activity under the new-layer
        // request code; context must be that activity for the cast.
        Intent intent = new Intent(context, NewLayerActivity_.class);
        ((LayerManagerActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_NEW_LAYER);
    }

    /**
     * 获得图层信息
     */
    public void getLayerInfo() {
        list.clear();
        // Dropping the dialog reference lets deleteLayer open a fresh dialog after the rows
        // change.
        deleteTipDialog = null;

        // Order is reset first so the indexes stored below match the map view.
        mapView.resetLayerOrder();
        for (int i = 0; i < mapView.getLayerCount(); i++) {
            // Layers whose names contain '#' get no row of their own.
            if (mapView.getLayerName(i).contains("#"))
                continue;
            LayerListItem layerItem = new LayerListItem();
            layerItem.layerName = mapView.getLayerName(i);
            layerItem.layerIndex = i;
            layerItem.isVector = mapView.getLayerAt(i).isVector();
            if (layerItem.isVector) {
                layerItem.geoType = ((ILayerVector) mapView.getLayerAt(i)).getGeoType();
            }

            layerItem.isLayerVisible = mapView.getLayerVisible(i);

            // A layer is a companion when its name contains the base name and is longer; a later
            // match of the same kind overwrites an earlier one. A range or unique-value theme's
            // visibility replaces the base layer's, since showing a theme hides the base layer in
            // setLayerIsVisible, while a label layer does not change it.
            for (int j = 0; j < mapView.getLayerCount(); j++) {
                if (mapView.getLayerName(j).contains(layerItem.layerName) && mapView.getLayerName(j).length() > layerItem.layerName.length()) {//包含主要素的标注或专题图
                    if (mapView.getThemeLabel(j) != null) {//标注
                        layerItem.markLayerIndex = j;
                    } else if (mapView.getThemeRange(j) != null) {//分段
                        layerItem.themeRangeIndex = j;
                        layerItem.isLayerVisible = mapView.getLayerVisible(j);
                    } else if (mapView.getThemeUnique(j) != null) {//单值
                        layerItem.themeUniqueIndex = j;
                        layerItem.isLayerVisible = mapView.getLayerVisible(j);
                    }
                }
            }

            // Keeps the part before the first '@', so a name such as A@B is shown and matched as
            // A; a name without '@' makes substring throw.
            layerItem.layerName = layerItem.layerName.substring(0, layerItem.layerName.indexOf( '@'));

            // Restores the operation flag from the snapshot by display name; the first snapshot
            // entry with that name wins.
            if (list_temp.size() > 0) {
                for (int j = 0; j < list_temp.size(); j++) {
                    if (layerItem.layerName.equals(list_temp.get(j).layerName)) {
                        layerItem.isOperationVisible = list_temp.get(j).isOperationVisible;
                        break;
                    }
                }
            }
            list.add(layerItem);
        }
    }

    /**
     * 删除图层
     *
     * @param context
     * @param position 当前选中图层的位置
     */
    public void deleteLayer(final Context context, final int position) {

        DialogInterface.OnClickListener btnOKOnClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared on any OK press so a new dialog can be opened later.
                deleteTipDialog = null;
                try {

                    // Only the first OK of a dialog deletes.
                    if (firstOKClick) {
                        firstOKClick = false;
                        boolean isSuccess = false;
                        if (list.get(position).isVector) {
                            // Vector layers are removed by name through the editor helper,
                            // provided the workspace has a data source at index 0.
                            IDataSource ds = manager.getCurrentWorkSpace().getDataSource(0);

                            if (ds != null && LayerEditorHelper.deleteLayer(list.get(position).layerName)) {
                                isSuccess = true;

                            }

                        } else {
                            // A raster layer has a data source named after it; the layer is
                            // removed from the map view first, and success also needs the data
                            // source removal to succeed.
                            IDataSource ds = manager.getCurrentWorkSpace().getDataSource(list.get(position).layerName);
                            if (ds != null && mapView.deleteLayer(list.get(position).layerIndex)) {
                                if (manager.getCurrentWorkSpace().deleteDataSource(list.get(position).layerName))
                                    isSuccess = true;
                            }
                        }

                        if (isSuccess) {
                            // On success the map is refreshed and the workspace saved before the
                            // rows are rebuilt, so the activity redraws from the new list.
                            mapView.refresh();
                            manager.getCurrentWorkSpace().save();  //需要保存map
                            getLayerInfo();

                            ((LayerManagerActivity) context).refreshList();
                            T.showShort(context, context.getResources().getString(R.string.layer_delete_successful));
                        } else {
                            T.showShort(context, context.getResources().getString(R.string.layer_delete_failed));
                        }
                    }
                } catch (Exception e) {
                    // Errors are only logged; no failure toast is shown in that case.
                    L.printException(e);
                }

            }
        };

        // A second call while a dialog is open does nothing; setCancelable(false) leaves the two
        // buttons as the only ways to close it, and both clear the reference.
        if (deleteTipDialog == null) {
            firstOKClick = true;
            deleteTipDialog = new AlertDialog.Builder(context).setIcon(R.mipmap.ic_tip).setTitle(R.string.dlg_tip).setMessage(R.string.layer_delete_tip).setCancelable(false)
                    .setPositiveButton(R.string.dlg_ok, btnOKOnClick)
                    .setNegativeButton(R.string.dlg_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteTipDialog = null;

                        }
                    })
                    .show();
        }
    }

    /**
     * 设置图层是否显示
     *
     * @param position 当前索引
     */
    public void setLayerIsVisible(int position) {
        // Toggles the row's flag and applies it to the base layer first.
        list.get(position).isLayerVisible = !list.get(position).isLayerVisible;
        mapView.setLayerVisible(list.get(position).layerIndex, list.get(position).isLayerVisible);
        if (mapView.getLayerAt(list.get(position).layerIndex).isVector()) {
            int markLayerIndex = list.get(position).markLayerIndex;
            int themeUniqueIndex = list.get(position).themeUniqueIndex;
            int themeRangeIndex = list.get(position).themeRangeIndex;
            boolean visible = list.get(position).isLayerVisible;
            // When turning on, each companion is shown only if its theme exists and has a
            // non-empty field name; showing a unique-value or range theme hides the base layer
            // again so only the theme draws.
            if (visible) {//可见
                ThemeLabel themeLabel = mapView.getThemeLabel(markLayerIndex);
                if (themeLabel != null && themeLabel.filedName.equals("")) {
                } else if (themeLabel != null) {
                    mapView.setLayerVisible(markLayerIndex, visible);
                }

                ThemeUnique themeUqique = mapView.getThemeUnique(themeUniqueIndex);
                if (themeUqique != null && themeUqique.filedName.equals("")) {
                } else if (themeUqique != null) {
                    mapView.setLayerVisible(themeUniqueIndex, visible);
                    mapView.setLayerVisible(list.get(position).layerIndex, false);
                }

                ThemeRange themeRange = mapView.getThemeRange(themeRangeIndex);
                if (themeRange != null && themeRange.filedName.equals("")) {
                } else if (themeRange != null) {
                    mapView.setLayerVisible(themeRangeIndex, visible);
                    mapView.setLayerVisible(list.get(position).layerIndex, false);
                }
            } else {//不可见
                // When turning off, every recorded companion is hidden.
                if (markLayerIndex != -1)
                    mapView.setLayerVisible(markLayerIndex, visible);
                if (themeUniqueIndex != -1)
                    mapView.setLayerVisible(themeUniqueIndex, visible);
                if (themeRangeIndex != -1)
                    mapView.setLayerVisible(themeRangeIndex, visible);
            }
        }
        // Visibility is saved with the workspace; the row was updated above, so no rebuild is
        // needed.
        mapView.refresh();
        manager.getCurrentWorkSpace().save();  //需要保存map
    }

    /**
     * 让图层上移
     *
     * @param context
     * @param position 当前选中图层的位置
     */
    public boolean setLayerMoveUp(Context context, int position) {
        boolean isSuccess = false;
        // Row 0 is the top of the list; there the user gets a toast and false is returned.
        if (position != 0) {//没有到顶
            // Tries lower map indexes one by one, skipping '#' layers; for a row at index 5 where
            // index 4 is a '#' layer, the first move tried is to 3. The first successful move
            // rebuilds the rows, refreshes and saves; if none succeeds the result is false.
            for (int i = list.get(position).layerIndex - 1; i >= 0; i--) {
                if (mapView.getLayerName(i).contains("#"))
                    continue;
                if (mapView.moveTo(list.get(position).layerIndex, i)) {
                    getLayerInfo();
                    isSuccess = true;
                    mapView.refresh();
                    manager.getCurrentWorkSpace().save();
                    break;
                }
            }
        } else {//到顶了
            T.showShort(context, list.get(position).layerName + context.getResources().getString(R.string.on_top));
        }
        return isSuccess;
    }

    /**
     * 让图层下移
     *
     * @param context
     * @param position 当前选中图层的位置
     */
    public boolean setLayerMoveDown(Context context, int position) {
        boolean isSuccess = false;

        // Mirror of setLayerMoveUp: the last row is the bottom, and the search walks through
        // higher map indexes up to the layer count.
        if (position != list.size() - 1) {//没有到底
            for (int i = list.get(position).layerIndex + 1; i < mapView.getLayerCount(); i++) {
                if (mapView.getLayerName(i).contains("#"))
                    continue;
                if (mapView.moveTo(list.get(position).layerIndex, i)) {
                    getLayerInfo();
                    isSuccess = true;
                    mapView.refresh();
                    manager.getCurrentWorkSpace().save();
                    break;
                }
            }
        } else {//到底了
            T.showShort(context, list.get(position).layerName + context.getResources().getString(R.string.on_bottom));
        }

        return isSuccess;
    }

    /**
     * 得到图层是否显示
     *
     * @param position 当前选中图层的位置
     */
    public boolean getLayerVisibleState(int position) {
        return list.get(position).isLayerVisible;
    }

    /**
     * Copies only each row's name and operation flag; call before a rebuild to keep which rows
     * show their operations.
     */
    public void setList_temp() {
        list_temp.clear();

        for (int i = 0; i < list.size(); i++) {
            LayerListItem layerListItem = new LayerListItem();
            layerListItem.layerName = list.get(i).layerName;
            layerListItem.isOperationVisible = list.get(i).isOperationVisible;

            list_temp.add(layerListItem);
        }
    }


}
