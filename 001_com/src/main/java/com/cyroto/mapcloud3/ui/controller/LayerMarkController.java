/*
 * Drives the layer labelling screen. It reads a layer's stored ThemeLabel from MapViewManager to
 * seed the screen, and builds the list of labelable field names from the property dictionary
 * dataset that matches the layer's name. It opens pickers for field, colour and text size, and
 * each picker writes its choice back into LayerMarkActivity. commit then reads those choices from
 * the activity, stores them as the layer's label, sets the layer's visibility, refreshes the map
 * and saves the current workspace. getFieldList must run before showMarkFieldDialog, because the
 * dialog reads the array it fills. Every method taking a Context casts it to LayerMarkActivity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.PropertyDictionary;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.LayerMarkActivity;
import com.cyroto.mapcloud3.ui.dialog.ColorPickerDialog;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 图层打标控制类
 */
@EBean
public class LayerMarkController extends BaseController {

    @Bean
    MapViewManager manager;

    @Bean
    PropertyDictionaryManager propertyDictionaryManager;

    /**
     * Maps each offered field name to itself. commit and setThemeLabelState look up the activity's
     * chosen field here, so a name not offered by the last getFieldList gives null.
     */
    Map<String, String> filedItemMap = new HashMap<>();

    /**
     * Field names shown in the picker, in dataset order, without the video, voice and photo
     * fields. Stays null until getFieldList finds a layer at the index.
     */
    String[] filedItem;

    /**
     * Label being edited. commit replaces it with the layer's stored label before changing it,
     * while setThemeLabelState edits whatever instance is held.
     */
    ThemeLabel themeLabel = new ThemeLabel();

    /**
     * 提交专题标注信息
     *
     * @param layerIndex 图层下标
     */
    public void commit(Context context, int layerIndex) {
        // Works on the label stored for this layer, not on the instance held from earlier calls.
        themeLabel = manager.getThemeLabel(layerIndex);
        // Labelling on: if the chosen field is not in filedItemMap, the name is null, so the label
        // and visibility are left as they were, while the map is still refreshed and the workspace
        // saved.
        if (((LayerMarkActivity) context).getMarkState()) {
            themeLabel.filedName = filedItemMap.get(((LayerMarkActivity) context).getMarkFiled());
            themeLabel.fontColor = ((LayerMarkActivity) context).getMarkColor();
            themeLabel.fixedSize = ((LayerMarkActivity) context).getMarkTextSize();
            if (themeLabel.filedName != null) {
                manager.setThemeLabel(layerIndex, themeLabel);
                manager.setLayerVisible(layerIndex, true);
            }
        } else {
            // Labelling off: an empty field name is what getDefaultMarkState later reads as off.
            // Colour and size are still stored, and the layer is hidden.
            themeLabel.filedName = "";
            themeLabel.fontColor = ((LayerMarkActivity) context).getMarkColor();
            themeLabel.fixedSize = ((LayerMarkActivity) context).getMarkTextSize();

            manager.setThemeLabel(layerIndex, themeLabel);
            manager.setLayerVisible(layerIndex, false);
        }
        // Refresh and save run on both branches before the activity closes.
        manager.refresh();
        ProjectManager_.getInstance_(context).getCurrentWorkSpace().save();
        T.showShort(context, context.getResources().getString(R.string.layer_setting_has_saved));

        ((LayerMarkActivity) context).finish();
    }

    /**
     * When checked, copies the activity's field, colour and size into the held themeLabel and
     * turns an unknown field into an empty name. When unchecked it changes nothing. It uses
     * neither layerIndex nor MapViewManager.
     */
    public void setThemeLabelState(Context context, int layerIndex, boolean isChecked) {
        if (isChecked) {
            themeLabel.filedName = filedItemMap.get(((LayerMarkActivity) context).getMarkFiled());
            if (themeLabel.filedName == null) {
                themeLabel.filedName = "";
            }
            themeLabel.fontColor = ((LayerMarkActivity) context).getMarkColor();
            themeLabel.fixedSize = ((LayerMarkActivity) context).getMarkTextSize();
        }
    }

    /**
     * 获取打标字段列表
     *
     * @param layerIndex 图层下标
     */
    public void getFieldList(int layerIndex) {
        // The cast assumes the layer at this index is a vector layer.
        ILayerVector layer = (ILayerVector) manager.getLayerAt(layerIndex);
        if (layer != null) {
            // 获取当前图层所属的数据集
            PropertyDictionary.ProDicDatasetItem dataSetItem = propertyDictionaryManager.getDataSetByName(layer.getName());

            ArrayList<String> submitFieldList = new ArrayList<String>();

            // When no dataset matches the layer name, filedItem becomes empty and filedItemMap
            // keeps its previous contents.
            if (dataSetItem != null) {
                ArrayList<PropertyDictionaryItem> allfieldList = dataSetItem.proItems;
                // Rebuilt on each call so fields of a previously loaded layer do not remain.
                filedItemMap = new HashMap<>();
                for (int i = 0; i < allfieldList.size(); i++) {
                    // Example: fields [NAME, X, CODE], where X equals the photo field name
                    // resource (case ignored), give filedItem [NAME, CODE].
                    if (filterSystemField(allfieldList.get(i).getStrFieldName())) {
                        filedItemMap.put(allfieldList.get(i).getStrFieldName(),
                                allfieldList.get(i).getStrFieldName());
                        submitFieldList.add(allfieldList.get(i).getStrFieldName());
                    }
                }
            }

            filedItem = submitFieldList.toArray(new String[submitFieldList.size()]);

        }
    }

    /**
     * Returns true for fields to keep, and false when the name equals any of the three media field
     * name resources, ignoring case.
     */
    private boolean filterSystemField(String strFieldName) {
        return !strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_video))
                && !strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_voice))
                && !strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_photo));
    }

    /**
     * 显示打标字段选择界面
     */
    public void showMarkFieldDialog(final Context context, int layerIndex) {
        // Pre-selects the activity's current field, or index 0 when none matches.
        int index = getMarkField(context);

        // Tapping an item stores it in the activity and closes the dialog at once. There is no OK
        // button, and failures are only logged.
        new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.layer_mark_field))
                .setSingleChoiceItems(filedItem,
                        index,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // 设置打标字段
                                    ((LayerMarkActivity) context).setMarkField(filedItem[which]);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    L.printException(e);
                                }
                            }
                        }).show();

    }

    /**
     * Scans the whole array without stopping, so with duplicate names the last match wins. Returns
     * 0 when nothing matches or the array is empty. equals is called on the activity's field, so
     * that value must be non-null.
     */
    private int getMarkField(final Context context) {
        int num = 0;
        for (int i = 0; i < filedItem.length; i++) {
            if (((LayerMarkActivity) context).getMarkFiled().equals(filedItem[i])) {
                num = i;
            }
        }
        return num;
    }

    /**
     * 显示颜色选择器
     */
    public void showColorPickerDialog(final Context context) {
        // Opens with the activity's current colour. Each reported colour change is written
        // straight into the activity, and failures are only logged.
        new ColorPickerDialog(context, ((LayerMarkActivity) context).getMarkColor(),
                new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void colorChanged(int color) {
                        try {
                            // 设置字体颜色
                            ((LayerMarkActivity) context).setMarkColor(color);
                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                }).show();

    }

    /**
     * 显示字体大小设置界面
     *
     * @param maxValue 最大取值
     */
    public void showTextSizeDialog(final Context context, final int maxValue) {
        // The picker starts at the activity's current size, passed as text.
        final NumberPickerView numberPickerView =
                NumberPickerView_.build(context, String.valueOf(((LayerMarkActivity) context).getMarkTextSize()));

        DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Values above maxValue are clamped. With maxValue 50, entering 80 shows a
                    // notice and stores 50, while 30 is stored as entered.
                    if (numberPickerView.getInteger() > maxValue) {
                        T.showShort(context, context.getString(R.string.values_no_bigger_than) +
                                String.valueOf(maxValue));
                        ((LayerMarkActivity) context).setMarkTextSize(maxValue);
                    } else {
                        ((LayerMarkActivity) context).setMarkTextSize(numberPickerView.getInteger());
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        // Cancel closes the dialog without changing the activity.
        new AlertDialog.Builder(context).setTitle(R.string.layer_mark_text_size).setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, positiveOnClickListener)
                .setNegativeButton(R.string.dlg_cancel, null).show();
    }

    /**
     * Labelling counts as on unless the stored field name is the empty string, which is the value
     * commit writes when turning it off.
     */
    public boolean getDefaultMarkState(int layerIndex) {
        boolean bDefaultStyle = true;
        ThemeLabel label = manager.getThemeLabel(layerIndex);
        if (label.filedName.equals("")) {
            bDefaultStyle = false;
        }
        return bDefaultStyle;
    }

    /**
     * Returns the stored field name. When that name is null or empty, it falls back to
     * filedItem[0], or to "" when filedItem is null or empty. It also returns "" when there is no
     * layer at the index.
     */
    public String getDefaultMarkField(int layerIndex) {
        String strdefaultfiledName = "";

        ThemeLabel label = manager.getThemeLabel(layerIndex);
        ILayerVector layer = (ILayerVector) manager.getLayerAt(layerIndex);

        if (layer != null) {
            strdefaultfiledName = label.filedName;
            if (strdefaultfiledName == null || strdefaultfiledName.equalsIgnoreCase("")) {
                strdefaultfiledName = (filedItem != null && filedItem.length > 0) ? filedItem[0] : "";
            }

        }
        return strdefaultfiledName;
    }

    /**
     * Stored colour and size are read straight from the layer's label to seed the screen.
     */
    public int getDefaultMarkColor(int layerIndex) {
        ThemeLabel label = manager.getThemeLabel(layerIndex);
        return label.fontColor;
    }

    public int getDefaultMarkSize(int layerIndex) {
        ThemeLabel label = manager.getThemeLabel(layerIndex);
        return label.fixedSize;
    }


}
