/*
 * Builds and edits the attribute field list of one vector layer for the field screen. init stores
 * the context and layer index, resolves the layer through the map view manager, fills the list
 * from the property dictionary and opens a dictionary transaction that save later closes and
 * writes. Video, voice, line length, polygon area and polygon length fields are left out of the
 * list. Move up, move down and delete change the dictionary or the layer, then rebuild the list
 * and make the hosting activity redraw; the context is cast to that activity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.exceptions.PropertyDictionaryMoveBottomException;
import com.cyroto.mapcloud3.config.exceptions.PropertyDictionaryMoveTopException;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.LayerFieldActivity;
import com.cyroto.mapcloud3.ui.LayerFieldActivity_;
import com.cyroto.mapcloud3.ui.LayerFieldOperationActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LayerFieldController extends BaseController {
    @Bean
    MapViewManager manager;

    @Bean
    PropertyDictionaryManager propertyDictionaryManager;

    ILayerVector iLayerVector;  //图层对象
    /**
     * Position of the layer in the map view manager, kept so the layer can be looked up again on
     * each call.
     */
    int layerIndex;
    /**
     * Rows for the screen; null until init, and rebuilt in place by refreshLayerFieldInfo.
     */
    List<LayerFieldListItem> list;
    /**
     * Context from init, used for strings, toasts and dialogs, and cast to the field activity to
     * refresh its list.
     */
    Context context;

    /**
     * One displayed field: fieldType is a localized label and stays empty for a type outside the
     * five handled ones, and index is the dictionary location minus the number of hidden fields
     * met before it.
     */
    public class LayerFieldListItem {
        public String fieldName = "";
        public String fieldForeignName = "";
        public String fieldType = "";
        public int index = 0;
        public boolean isOperationVisible = false;
        public boolean isPhotoField = false;
    }

    /**
     * 获得当前图层的名字
     *
     * @return 当前图层的名字
     */
    public String getCurrentLayerName() {
        // Looks the layer up again by index instead of using iLayerVector, so it returns null when
        // the manager has no layer there.
        ILayer iLayer = manager.getLayerAt(layerIndex);
        if (iLayer != null) {
            return iLayer.getName();
        }

        return null;
    }

    /**
     * 获得当前字段名字
     *
     * @return 当前字段
     */
    public String getCurrentFieldName(int currentPosition) {
        ILayer iLayer = manager.getLayerAt(layerIndex);
        String fieldName = null;
        if (iLayer != null) {
            // The name comes from the row list, not from the layer; the layer check only decides
            // between this and null.
            fieldName = list.get(currentPosition).fieldName;
        }
        return fieldName;
    }

    /**
     * Zero before init has created the list.
     */
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Nullable
    private LayerFieldListItem getItemAt(int position) {
        LayerFieldListItem item;

        // Null for a missing list or a position past the end, so the move methods do nothing for
        // such positions.
        if (list == null || position >= list.size()) {
            item = null;
        } else {
            item = list.get(position);
        }
        return item;
    }

    /**
     * 字段上移
     *
     * @param position 当前位置
     */
    public void moveUp(int position) {//上移
        LayerFieldListItem item = getItemAt(position);
        if (item != null) {
            try {
                // The dictionary is addressed by layer name and field name; it throws when the
                // field is already first, and the refresh steps below are skipped then.
                propertyDictionaryManager.moveUp(getCurrentLayerName(), item.fieldName);
                // The list is rebuilt before the activity redraws so the activity reads the new
                // order.
                refreshLayerFieldInfo();
                ((LayerFieldActivity) context).refreshList();
            } catch (PropertyDictionaryMoveTopException e) {
                L.printException(e);
                // Shows the exception's own message, so the user learns why the field did not
                // move.
                T.showShort(context, e.errorMessage);
            }
        }
    }

    /**
     * 字段下移
     *
     * @param position 当前位置
     */
    public void moveDown(int position) {
        LayerFieldListItem item = getItemAt(position);
        if (item != null) {
            try {
                // Same flow as moveUp; the dictionary throws when the field is already last.
                propertyDictionaryManager.moveDown(getCurrentLayerName(), item.fieldName);
                refreshLayerFieldInfo();
                ((LayerFieldActivity) context).refreshList();
            } catch (PropertyDictionaryMoveBottomException e) {
                L.printException(e);
                T.showShort(context, e.errorMessage);
            }
        }
    }

    /**
     * 关闭事务提交
     */
    public void save() {
        // Closes the transaction that init opened, then writes the dictionary.
        propertyDictionaryManager.closeTransaction();
        propertyDictionaryManager.save();
    }

    /**
     * 初始化
     *
     * @param context
     * @param layerIndex 图层索引号
     */
    public void init(Context context, int layerIndex) {

        this.context = context;
        // The list must exist before refreshLayerFieldInfo clears it, and setCurrentLayer must run
        // first because the refresh reads the layer name from iLayerVector.
        list = new ArrayList<>();
        this.layerIndex = layerIndex;
        setCurrentLayer(layerIndex);
        refreshLayerFieldInfo();
        //开启事务提交
        propertyDictionaryManager.openTransaction();
    }

    /**
     * 新建字段
     */
    public void createNewField(Context context) {
        // Opens the field editor with operation type 0 and the layer name under the CreateField
        // key; the result returns to the field activity under the create-field request code, so
        // context must be that activity.
        Intent intent = new Intent(context, LayerFieldOperationActivity_.class);
        intent.putExtra("FIELD_OPERATION_TYPE", 0);
        Bundle bundle = new Bundle();
        bundle.putString("CreateField", getCurrentLayerName());
        intent.putExtras(bundle);
        ((LayerFieldActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_CREATE_Field);
    }

    /**
     * 设置显示图层
     *
     * @param layerIndex
     */
    public void setCurrentLayer(int layerIndex) {
        // A non-vector layer at this index makes the cast throw; a null result passes the cast and
        // makes the next refresh fail when it reads the name.
        iLayerVector = (ILayerVector) manager.getLayerAt(layerIndex);
    }

    /**
     * 获得当前图层索引号
     *
     * @return 当前图层索引号
     */
    public int getCurrentLayerIndex() {
        return layerIndex;
    }

    /**
     * 刷新当前图层字段属性
     */
    public void refreshLayerFieldInfo() {
        // Clears the rows and reads the layer's field entries from the property dictionary by
        // layer name, in the dictionary's order.
        list.clear();
        String layerName = iLayerVector.getName();
        ArrayList<PropertyDictionaryItem> pro = propertyDictionaryManager.getDataSetByName(layerName).proItems;
        LayerFieldListItem layerFieldItem;
        PropertyDictionaryItem item;
        // Counts hidden fields seen so far: with locations 0 to 3 and location 1 a voice field,
        // location 2 gets index 1 and location 3 gets index 2.
        int filter= 0;
        for (int i = 0; i < pro.size(); i++) {
            layerFieldItem = new LayerFieldListItem();
            item = pro.get(i);
            // filters returns false for a hidden field; the first check counts it and the second
            // skips it, so the count includes every field dropped before the current one.
            if(!filters(item)){
                filter ++;
            }
            if (!filters(item)) {
                continue;
            }
            layerFieldItem.fieldName = item.getStrFieldName();
            layerFieldItem.fieldForeignName = item.getStrFieldForeignName();
            layerFieldItem.index = item.getLocation() - filter;
            // The photo field is matched by name, ignoring case, against the default photo field
            // string.
            if (item.getStrFieldName().equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_photo)))
                layerFieldItem.isPhotoField = true;
            // Maps the stored type code to a localized label; other types keep the empty default.
            switch (EnumConverter.toFieldType(item.getnType())) {
                case INTEGER:
                    layerFieldItem.fieldType = context.getResources().getString(R.string.layer_field_type_integer);
                    break;
                case REAL:
                    layerFieldItem.fieldType = context.getResources().getString(R.string.layer_field_type_decimal);
                    break;
                case BOOLEAN:
                    layerFieldItem.fieldType = context.getResources().getString(R.string.layer_field_type_bool);
                    break;
                case STRING:
                    layerFieldItem.fieldType = context.getResources().getString(R.string.layer_field_type_text);
                    break;
                case DATE_TIME:
                    layerFieldItem.fieldType = context.getResources().getString(R.string.layer_field_type_date);
                    break;
            }
            list.add(layerFieldItem);

        }
    }

    /**
     * Returns true to keep a field and false to hide it; video and voice names must match exactly,
     * while line length, polygon area and polygon length match ignoring case.
     */
    private boolean filters(PropertyDictionaryItem item){
        boolean flag = false;
        if(item.getStrFieldName().equals(StringConverter.getStringById(R.string.field_default_video))|| //略过视频
                item.getStrFieldName().equals(StringConverter.getStringById(R.string.field_default_voice))||  //略过语音
                item.getStrFieldName().equalsIgnoreCase(StringConverter.getStringById(R.string.feature_line_length))|| //略过线要素的线长
                item.getStrFieldName().equalsIgnoreCase(StringConverter.getStringById(R.string.feature_polygon_Area))|| //略过区要素的面积
                item.getStrFieldName().equalsIgnoreCase(StringConverter.getStringById(R.string.feature_polygon_length))) { //略过区要素的长度
            return flag;
        }else{
            flag = true;
        }
        return flag;
    }

    /**
     * 删除字段
     *
     * @param fieldIndex
     */
    public void deleteField(final int fieldIndex) {

        // Runs only when the user confirms; a new dialog is built per call and fieldIndex is
        // captured by this listener.
        DialogInterface.OnClickListener btnOKOnClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Reads the name from the current rows, so fieldIndex must be a row position,
                    // not a dictionary location.
                    String fieldName = getCurrentFieldName(fieldIndex);
                    if (LayerEditorHelper.deleteField(iLayerVector.getName(), fieldName)) {
                        // The toast reads the row before refresh replaces the list, so it names
                        // the deleted field.
                        T.showShort(context, list.get(fieldIndex).fieldName + context.getResources().getString(R.string.layer_field_delete_successful));
                        // After a successful delete the rows are rebuilt and the activity, cast
                        // here to LayerFieldActivity_, redraws.
                        refreshLayerFieldInfo();
                        ((LayerFieldActivity_) context).refreshList();
                    } else {
                        T.showShort(context, list.get(fieldIndex).fieldName + context.getResources().getString(R.string.layer_field_delete_failed));
                    }
                } catch (Exception e) {
                    // Any failure, including a bad index, is logged and the dialog closes without
                    // a toast.
                    L.printException(e);
                }

            }
        };
        // The cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setIcon(R.mipmap.ic_tip).setTitle(R.string.dlg_tip).setMessage(R.string.layer_field_delete_tip)
                .setPositiveButton(R.string.dlg_ok, btnOKOnClick)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }
}
