/*
 * Lists the fields of the current layer for LayerFieldActivity, with one LayerFieldItemView per
 * LayerFieldController item. getView rebinds a row on every call: it installs click listeners that
 * capture that row's position and item, paints an alternating background, and shows either the
 * field's alias or its name. The listeners send actions back to the controller (move up, move
 * down, delete) or open other screens, waiting for a result on edit, rule settings and import. The
 * context must be a LayerFieldActivity, because several listeners cast it to start activities for
 * results or to refresh the list.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.LayerFieldActivity;
import com.cyroto.mapcloud3.ui.LayerFieldAdvancedActivity_;
import com.cyroto.mapcloud3.ui.LayerFieldOperationActivity_;
import com.cyroto.mapcloud3.ui.PhotoInfoSettingActivity_;
import com.cyroto.mapcloud3.ui.SelectFieldImportDirectoryActivity_;
import com.cyroto.mapcloud3.ui.controller.LayerFieldController;
import com.cyroto.mapcloud3.ui.view.LayerFieldItemView;
import com.cyroto.mapcloud3.ui.view.LayerFieldItemView_;
import com.cyroto.mapcloud3.utils.T;

public class LayerFieldListAdapter extends BaseAdapter {
    Context context;
    LayerFieldController controller;

    public LayerFieldListAdapter(Context context, LayerFieldController controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // Exceptions while counting are logged and give an empty list.
            count = controller.getCount();
        } catch (Exception e) {
            L.printException(e);
        }
        return count;
    }

    @Override
    public Object getItem(int i) {

        Object item;
        try {
            item = controller.getItem(i);
        } catch (Exception e) {
            L.printException(e);
            // The fallback is the boxed Integer 0 rather than a field item.
            item = 0;
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayerFieldItemView lLayerFieldItemView;
        if (convertView == null) {
            lLayerFieldItemView = LayerFieldItemView_.build(context);
        } else {
            lLayerFieldItemView = (LayerFieldItemView) convertView;
        }

        try {


            // The listeners below capture this object and the position, both fixed when the row
            // was last bound.
            LayerFieldController.LayerFieldListItem item = (LayerFieldController.LayerFieldListItem) getItem(position);

            // Listeners are set anew on every bind so that a recycled row's callbacks use the
            // position it now shows.
            lLayerFieldItemView.setFieldMoveUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.moveUp(position);
                }
            });
            lLayerFieldItemView.setFieldMoveDownListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.moveDown(position);
                }
            });


            lLayerFieldItemView.setFieldNameOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag does not change the screen by itself; the activity's
                    // refreshList redraws the row with the operation buttons shown or hidden.
                    item.isOperationVisible = !item.isOperationVisible;
                    ((LayerFieldActivity)context).refreshList();
                }
            });

            lLayerFieldItemView.setFieldEditOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Opens the field operation screen with operation type 1 and the layer and
                    // field names as extras; the result comes back to the activity under
                    // REQUEST_CODE_EDIT_Field.
                    Intent lIntent = new Intent(context, LayerFieldOperationActivity_.class);
                    lIntent.putExtra("FIELD_OPERATION_TYPE", 1);
                    Bundle lBundle = new Bundle();
                    lBundle.putString("CreateField", controller.getCurrentLayerName());
                    lBundle.putString("ChosenField", controller.getCurrentFieldName(position));
                    lIntent.putExtras(lBundle);
                    ((LayerFieldActivity) context).startActivityForResult(lIntent, ConstRequestCode.REQUEST_CODE_EDIT_Field);
                }
            });
            lLayerFieldItemView.setFieldAdvancedOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 打开照片库属性设置界面
                    if(item.isPhotoField) {
                        // Photo fields open a settings screen that receives only the layer name
                        // and is started without a result, so no result returns to this list from
                        // it.
                        Intent lIntent = new Intent(context, PhotoInfoSettingActivity_.class);
                        lIntent.putExtra("FieldAdvancedLayer", controller.getCurrentLayerName());
                        context.startActivity(lIntent);
                    } else {
                        // 打开属性规则设置界面
                        Intent lIntent = new Intent(context, LayerFieldAdvancedActivity_.class);
                        // Other fields pass both the layer index and the field position along with
                        // the names, and the screen reports back under
                        // REQUEST_CODE_FIELD_ADVANCED.
                        lIntent.putExtra("FIELD_LOCATE_LAYER", controller.getCurrentLayerIndex());
                        lIntent.putExtra("FIELD_INDEX", position);
                        Bundle lBundle = new Bundle();
                        lBundle.putString("FieldAdvancedLayer", controller.getCurrentLayerName());
                        lBundle.putString("FieldAdvancedField", controller.getCurrentFieldName(position));
                        lIntent.putExtras(lBundle);
                        ((LayerFieldActivity) context).startActivityForResult(lIntent, ConstRequestCode.REQUEST_CODE_FIELD_ADVANCED);
                    }
                }
            });

            lLayerFieldItemView.setFieldDeleteOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is left entirely to the controller; nothing here asks for
                    // confirmation or redraws the list.
                    controller.deleteField(position);
                }
            });
            lLayerFieldItemView.setFieldImportOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lIntent = new Intent(context, SelectFieldImportDirectoryActivity_.class);
                    lIntent.putExtra("FIELD_LOCATE_LAYER", controller.getCurrentLayerName());
                    lIntent.putExtra("FIELD_INDEX", position);
                    lIntent.putExtra("FIELD_TYPE", item.fieldType);
                    lIntent.putExtra("FIELD_NAME", item.fieldName);
                    Bundle lBundle = new Bundle();
                    lBundle.putString("FieldImportLayer", controller.getCurrentLayerName());
                    lBundle.putString("FieldImportField", controller.getCurrentFieldName(position));
                    lIntent.putExtras(lBundle);
                    // Import is offered only for integer, decimal and text fields, matched against
                    // the localized type names from resources. For example, a field whose type
                    // equals the layer_field_type_text string starts the directory picker, while
                    // any other type only shows a toast.
                    if (item.fieldType.equals(context.getResources().getString(R.string.layer_field_type_integer))
                            || item.fieldType.equals(context.getResources().getString(R.string.layer_field_type_decimal))
                            || item.fieldType.equals(context.getResources().getString(R.string.layer_field_type_text))) {
                        ((LayerFieldActivity) context).startActivityForResult(lIntent, ConstRequestCode.REQUEST_CODE_FIELD_IMPORT);
                    } else {
                        T.showLong(context, R.string.layer_field_import_not_supported);
                    }
                }
            });

            // Rows are striped by position: row 0 gets bg_list_odd, row 1 gets bg_list_even, and
            // so on.
            if (position % 2 == 0) {
                lLayerFieldItemView.setBackgroundColor(parent.getResources().getColor(R.color.bg_list_odd));
            } else {
                lLayerFieldItemView.setBackgroundColor(parent.getResources().getColor(R.color.bg_list_even));
            }

            // If the dictionary lookup fails, the alias flag is false and the plain field name is
            // shown.
            boolean isShowAlias = getIsShowAlias(controller.getCurrentLayerName(), item.fieldName);

            if(isShowAlias){
                lLayerFieldItemView.setLayerFieldName(item.fieldForeignName);
            }else {
                lLayerFieldItemView.setLayerFieldName(item.fieldName);
            }

            lLayerFieldItemView.setLayerFieldType(item.fieldType);
            lLayerFieldItemView.setOperationIsVisible(item.isOperationVisible, item.isPhotoField);
        } catch (Resources.NotFoundException e) {
            // Only missing resources are caught here; other exceptions raised while binding
            // propagate to the list.
            L.printException(e);
        }
        return lLayerFieldItemView;
    }

    /**
     * Reads the isShowAlias setting for the given layer and field from the property dictionary.
     * Any exception along the call chain, including a failed lookup, is logged and yields false.
     */
    private boolean getIsShowAlias(String layerName, String fieldName){
        boolean isShowAlias = false;

        try {
            isShowAlias = PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getField(layerName, fieldName).isShowAlias();
        }catch (Exception e){
            L.printException(e);
        }
        return isShowAlias;
    }
}
