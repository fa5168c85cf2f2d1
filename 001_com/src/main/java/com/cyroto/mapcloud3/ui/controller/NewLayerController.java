/*
 * Drives the new-layer screen. commit reads the name and type label from NewLayerActivity and maps
 * the label's position in the layer_type array to a geometry type. It then creates the layer in
 * the current workspace's first data source, unless a layer with that name already exists. commit
 * stores a result message and the layer name in fields that getCreateLayerResultTip and the
 * field-editing prompt read later, so commit must run first. The dialogs report choices back
 * through activity result codes or a TextView.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.NewLayerActivity;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class NewLayerController extends BaseController {

    @Bean
    ProjectManager manager;

    @Bean
    PropertyDictionaryManager propertyDictionaryManager;

    /**
     * Set by commit. The yes button of showCreateFieldTipDialog returns it to the caller as
     * LAYER_NAME.
     */
    String currentLayerName;

    /**
     * Stays empty until commit has run.
     */
    String createLayerResultTip = "";

    /**
     * Returns true only when the name was free and createLayer returned a non-null layer. Type
     * index 0 maps to POINT, 1 to LINE_STRING and 2 to POLYGON; any other index leaves UNKNOWN.
     */
    public boolean commit(Context context){
        boolean execResult = false;

        GeometryType geomType = GeometryType.UNKNOWN;
        currentLayerName = ((NewLayerActivity)context).getLayerName();

        int currentLayerType = getLayerType(context);
        switch (currentLayerType) {
            case 0:
                geomType = GeometryType.POINT;
                break;
            case 1:
                geomType = GeometryType.LINE_STRING;
                break;
            case 2:
                geomType = GeometryType.POLYGON;
                break;
            default:
                break;
        }

        // Only data source 0 of the current workspace is checked for a name clash and used for
        // creation.
        IDataSource ds = manager.getCurrentWorkSpace().getDataSource(0);
        if (ds != null) {
            if (ds.getLayer(currentLayerName) == null) {  // 图层不存在，创建图层
                if (null != LayerEditorHelper.createLayer(currentLayerName, geomType, true)) {
                    createLayerResultTip = context.getString(R.string.create_new_layer_success);
                    execResult = true;
                } else {
                    createLayerResultTip = context.getString(R.string.create_layer_failed);
                }
            } else { // 图层名重复，添加图层失败
                createLayerResultTip = context.getString(R.string.layer_is_existed);
            }
        } else {
            createLayerResultTip = context.getString(R.string.create_layer_failed);
        }

        return execResult;
    }

    /**
     * Yes returns RESULT_OK with the layer name; No returns RESULT_FIRST_USER with no data. The
     * dialog cannot be cancelled, so only one of these buttons closes it.
     */
    public void showCreateFieldTipDialog(final  Context context){
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_tip)
                .setTitle(R.string.dlg_tip)
                .setMessage(R.string.is_edit_filed)
                .setCancelable(false)
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("LAYER_NAME", currentLayerName);
                            ((NewLayerActivity)context).setResult(Activity.RESULT_OK, intent);
                            ((NewLayerActivity)context).finish();
                        }catch (Exception e){
                            L.printException(e);
                        }
                    }
                })
                .setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ((NewLayerActivity)context).setResult(Activity.RESULT_FIRST_USER);
                            ((NewLayerActivity)context).finish();
                        }catch (Exception e){
                            L.printException(e);
                        }
                    }
                }).show();
    }

    public String getCreateLayerResultTip() {
        return createLayerResultTip;
    }

    /**
     * Pre-selects the row that matches the activity's current type label. A click writes the
     * chosen label into tv and dismisses the dialog.
     */
    public void showLayerTypeDialog(final Context context,final TextView tv){
        final String[] item = context.getResources().getStringArray(R.array.layer_type);
        int num = getLayerType(context);
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.layer_type))
                .setSingleChoiceItems(item, num, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            tv.setText(item[which]);
                            dialog.dismiss();
                        }catch (Exception e){
                            L.printException(e);
                        }
                    }
                })
                .show();
    }

    /**
     * Searches layer_type linearly for the activity's current label. With no match it returns 0,
     * the first type; if labels repeat, the last match wins.
     */
    public int getLayerType(Context context){
        int num = 0;
        String[] item = context.getResources().getStringArray(R.array.layer_type);
        for(int i=0;i<item.length;i++){
            if(((NewLayerActivity)context).getLayerType().equals(item[i])){
                num = i;
            }
        }
        return num;
    }

    /**
     * Only reads the point_type string; nothing is stored.
     */
    public String setLayerType(Context context) { return context.getResources().getString(R.string.point_type); }
}
