/*
 * Runs the layer symbol screen. It reads and writes a vector layer's plain style through
 * MapViewManager, and it builds an optional field-driven theme: range intervals for integer and
 * real fields, unique values for boolean, string and date-time fields. setLayerIndex must be
 * called first. It records the geometry type and looks through the copy layers above the source
 * layer for a theme tagged with THEME_FOR_FIELD_RENDER_MARK, loading it and its dictionary field.
 * The dialog methods change that in-memory theme and ask the two UI interfaces to redraw. The
 * commit methods then push either the plain style or the theme layer to the map, save the
 * workspace and close the activity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.android.gis.Dataset;
import com.android.gis.Layer;
import com.android.gis.Style;
import com.android.gis.ThemeLabel;
import com.android.gis.ThemeRange;
import com.android.gis.ThemeUnique;
import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisMapView;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.LayerInfo;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.data.Theme;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.LayerSymbolActivity;
import com.cyroto.mapcloud3.ui.dialog.ColorPickerDialog;
import com.cyroto.mapcloud3.ui.dialog.McDatePickerDialog;
import com.cyroto.mapcloud3.ui.dialog.McTimePickerWithSecondDialog;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView_;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.ui.view.swipemenulist.RapidSplitIntervalView;
import com.cyroto.mapcloud3.ui.view.swipemenulist.RapidSplitIntervalView_;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Built as an AndroidAnnotations bean, so MapViewManager and PropertyDictionaryManager are
 * injected before init runs. Most methods read the shared fields below, so setLayerIndex has to
 * run before any of them.
 */
@EBean
public class LayerSymbolController extends BaseController {

    // 确定要对哪个图层设置
    int mLayerIndex;

    /**
     * Stays null until setLayerIndex finds a vector layer. Every switch on it, in the commit,
     * dialog and default-value methods, needs it to be set.
     */
    GeometryType geometryType;

    /**
     * Caption written into every theme this controller creates. findFieldRenderThemeForFieldRender
     * compares a copy layer's theme caption with it to tell field-render themes apart from other
     * themes on copies of the same dataset.
     */
    private static final String THEME_FOR_FIELD_RENDER_MARK = "heme_for_field_render";

    /**
     * Set either by the layer search or by setFieldRenderField, and only ever to a ThemeRange or a
     * ThemeUnique instance. Every dialog and commit method branches on which of the two it is.
     */
    Theme mThemeForFieldRender;                         // 没有就为null
    /**
     * Only the layer search sets this. setFieldRenderField leaves it alone, so after a field is
     * picked it still points at the theme layer that was loaded, and both commit methods delete
     * that layer.
     */
    int mThemeLayerForFieldRenderIndex = -1;    // 该主题在图层列表中的位置，没有就是-1
    /**
     * Kept in step with mThemeForFieldRender. Its type code chooses the theme kind and the editing
     * dialog, and its size and date format limit what can be entered.
     */
    PropertyDictionaryItem mSelectedField;              // 没有就为null

    /**
     * Meaning depends on the theme kind. For ThemeUnique, 0 is the default style and n is
     * Items[n-1]. For ThemeRange, n is items[n] directly. -1 means no item is being edited, and
     * commitSetThemeItemStyle does nothing then.
     */
    int mCurrentEditingThemeItemIndex = -1;

    @Bean
    MapViewManager manager;
    @Bean
    PropertyDictionaryManager mPropertyDictionaryManager;

    /**
     * Runs after injection. It opens a dictionary transaction once for the lifetime of this bean,
     * before any getDataSetByName lookup below.
     */
    @AfterInject
    void init() {
        mPropertyDictionaryManager.openTransaction();
    }

    /**
     * The cast needs the layer at layerIndex to be an ILayerVector. A null layer leaves
     * geometryType as it was, but the theme search still runs and asks the map view for the layer
     * again.
     */
    public void setLayerIndex(int layerIndex) {
        mLayerIndex = layerIndex;
        ILayerVector pLayer = (ILayerVector) manager.getLayerAt(layerIndex);
        if (pLayer != null) {
            geometryType = pLayer.getGeoType();
        }

        findFieldRenderThemeForFieldRender(layerIndex);
    }

    public int getLayerIndex() {
        return mLayerIndex;
    }

    /**
     * Turns the selected dictionary field's type code into a FieldType. Returns null when no field
     * is selected or when the conversion throws; the exception is only logged.
     */
    public FieldType getSelectedFieldType() {
        try {
            if (mSelectedField != null) {
                return EnumConverter.toFieldType(mSelectedField.getnType());
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return null;
    }

    // 查找过程使用Range与Unique
    private void findFieldRenderThemeForFieldRender(int index) {
        // Resets all three field-render fields first, so a layer with no matching theme ends up
        // with null, -1 and null instead of keeping values from an earlier layer.
        AndroidGisMapView mapView = manager.getAndroidGisMapView();
        Layer layer = mapView.GetLayerAt(index);
        Dataset dataset = layer.GetDataset();

        mThemeForFieldRender = null;
        mThemeLayerForFieldRenderIndex = -1;
        mSelectedField = null;

        // 向上遍历查找，遍历时要同时判断主题：风格和标志
        int i = index - 1;
        // Walks from the layer just above the source toward index 0, and only while names contain
        // "#". The first layer without "#" ends the search, so a matching theme behind an
        // unrelated layer is not found. For example, with the source at 3, copies at 2 and 1 and a
        // plain layer at 0, only 2 and 1 are checked.
        for (; i > -1; --i) {
            Layer layerIt = mapView.GetLayerAt(i);
            String layerName = layerIt.GetName();

            // 副本图层的名称中含有#
            if (layerName.contains("#")) {
                // A copy only counts if it shows the same dataset as the source layer. Label
                // themes are skipped even when they carry the marker caption.
                if (layerIt.GetDataset().GetName().equals(dataset.GetName())) {
                    com.android.gis.Theme theme = layerIt.getTheme();
                    if (theme != null && !(theme instanceof ThemeLabel)) {
                        // Only the nearest match is taken, because of the breaks. A marked theme
                        // that is neither range nor unique does not stop the walk.
                        if (THEME_FOR_FIELD_RENDER_MARK.equals(theme.getCaption())) {       // 这是用于字段渲染的主题
                            if (theme instanceof ThemeRange) {
                                mThemeForFieldRender = manager.getThemeRange(i);
                                mThemeLayerForFieldRenderIndex = i;
                                break;
                            } else if (theme instanceof ThemeUnique) {
                                mThemeForFieldRender = manager.getThemeUnique(i);
                                mThemeLayerForFieldRenderIndex = i;
                                break;
                            }
                        }
                    }
                }
            } else {
                break;
            }
        }

        // Finds the dictionary entry whose field name equals the theme's field. The loop does not
        // break, so if names repeat, the last matching entry wins. If none matches, the theme
        // stays set with a null field, and getOperations then offers no actions.
        if (mThemeForFieldRender != null) {
            ArrayList<PropertyDictionaryItem> proItems = mPropertyDictionaryManager.getDataSetByName(dataset.GetName()).proItems;
            if (proItems != null && proItems.size() != 0) {
                for (i = 0; i < proItems.size(); i++) {
                    if (proItems.get(i).getStrFieldName().equals(mThemeForFieldRender.filedName)) {
                        mSelectedField = proItems.get(i);
                    }
                }
            }
        }
    }

    public boolean isFieldRenderEnabled() {
        return mThemeForFieldRender != null;
    }

    public Theme getThemeForFieldRender() {
        return mThemeForFieldRender;
    }

    /**
     * Builds a new in-memory theme for the chosen field but does not touch the map. A null or
     * empty name clears the theme and field. If no dictionary entry matches the name, the earlier
     * theme and field stay, so the result is true whenever any theme is present.
     */
    public boolean setFieldRenderField(String selectedField, SymbolFieldRenderUiInterface symbolFieldRender) {
        boolean ret = false;
        try {
            if (selectedField == null || selectedField.isEmpty()) {
                mThemeForFieldRender = null;
                mSelectedField = null;
            } else {
                AndroidGisMapView mapView = manager.getAndroidGisMapView();

                Layer layer = mapView.GetLayerAt(mLayerIndex);
                String datasetName = layer.GetDataset().GetName();

                ArrayList<PropertyDictionaryItem> proItems = mPropertyDictionaryManager.getDataSetByName(datasetName).proItems;
                if (proItems != null && proItems.size() != 0) {
                    for (int i = 0; i < proItems.size(); i++) {
                        if (proItems.get(i).getStrFieldName().equals(selectedField)) {
                            // The field's type code decides the theme kind: numbers are split into
                            // intervals, and the other listed types are matched by exact value. A
                            // type outside these cases leaves both fields unchanged.
                            switch (EnumConverter.toFieldType(proItems.get(i).getnType())) {
                                case INTEGER:   // 整型或浮点类型时为区间分段
                                case REAL: {
                                    // A new range theme starts with one item and no split values,
                                    // so that single interval covers every value.
                                    // commitWithFieldRenderEnabled refuses to save until at least
                                    // one split adds a second item.
                                    com.cyroto.mapcloud3.config.data.ThemeRange theme = new com.cyroto.mapcloud3.config.data.ThemeRange();
                                    theme.filedName = selectedField;
                                    theme.caption = THEME_FOR_FIELD_RENDER_MARK;

                                    Theme.UniqueItem item = theme.new UniqueItem();

                                    // 取图层的默认样式，用于设置默认区间
                                    Style layerDefaultStyle = layer.GetStyle();
                                    // The item's style is copied from the layer's current style
                                    // and dataset type, so the single starting interval looks like
                                    // the layer did before.
                                    item.fromStyle(layerDefaultStyle, layer.GetDataset().GetType());
                                    theme.items.add(item);

                                    mThemeForFieldRender = theme;
                                    mSelectedField = proItems.get(i);
                                    break;
                                }
                                case BOOLEAN:
                                case STRING:
                                case DATE_TIME: {
                                    // 唯一型
                                    com.cyroto.mapcloud3.config.data.ThemeUnique theme = new com.cyroto.mapcloud3.config.data.ThemeUnique();
                                    // A unique theme starts with no values. The layer's style goes
                                    // into mDefaultStyle, which shows as row 0 when items are
                                    // edited and which new values copy their look from.
                                    theme.filedName = selectedField;
                                    theme.caption = THEME_FOR_FIELD_RENDER_MARK;

                                    // 图层的默认风格也会设到这里
                                    Style layerDefaultStyle = layer.GetStyle();
                                    theme.mDefaultStyle.fromStyle(layerDefaultStyle, layer.GetDataset().GetType());

                                    mThemeForFieldRender = theme;
                                    mSelectedField = proItems.get(i);
                                    break;
                                }
                            }
                            // Stops at the first dictionary entry with the chosen name, whether or
                            // not its type created a theme.
                            break;
                        }
                    }
                }
            }

            // Reports whether any theme is present after the steps above. An exception is logged
            // and gives false, even if a theme was set before it was thrown.
            if (mThemeForFieldRender != null) {
                ret = true;
            }
            else {
                ret = false;
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return ret;
    }

    public String getSelectedFieldForFieldRender() {
        return mThemeForFieldRender == null ? "" : mThemeForFieldRender.filedName;
    }

    public void setCurrentEditingThemeItem(int position) {
        mCurrentEditingThemeItemIndex = position;
    }

    /**
     * Removes one row and always redraws, even when nothing was removed. For a unique theme,
     * position indexes mUniqueValues and Items together. Out-of-range errors are caught and
     * logged.
     */
    public void deleteThemeItem(Context context, SymbolFieldRenderUiInterface symbolFieldRender, int position) {
        if (mThemeForFieldRender != null) {
            // 删除字段渲染主题项并且刷新字段渲染页面
            if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                try {
                    com.cyroto.mapcloud3.config.data.ThemeUnique themeUnique = (com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender;
                    // The value list and the item list are parallel, so both have to lose the same
                    // index for values and styles to stay matched.
                    themeUnique.mUniqueValues.remove(position);
                    themeUnique.Items.remove(position);
                } catch (Exception e) {
                    L.printException(e);
                }
                symbolFieldRender.refreshDisplayedValues();
            } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                // 第一个区间不可删除
                if (position != 0) {
                    // In a range theme, item n is bounded on the left by split n-1, so deleting
                    // item n removes that split as well. Example: splits [10,20] with three items;
                    // deleting position 2 leaves splits [10] and two items.
                    try {
                        com.cyroto.mapcloud3.config.data.ThemeRange themeRange = (com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender;
                        themeRange.mRangeSplitValues.remove(position - 1);
                        themeRange.items.remove(position);
                    } catch (Exception e) {
                        L.printException(e);
                    }
                }
                symbolFieldRender.refreshDisplayedValues();
            }
        }
    }

    /**
     * Saves the plain, non-theme style. The three values the UI shows go into the LayerInfo fields
     * for the geometry; polygons also take a border color and an opacity. Requires context to be a
     * LayerSymbolActivity, because the failure path casts it.
     */
    public void commitWithFieldRenderDisabled(Activity context, SymbolSettingUiInterface symbolSetting) {
        try {
            LayerInfo layerInfo = new LayerInfo();

            // A geometry type other than these three leaves LayerInfo at its defaults. A null
            // geometryType throws here, and the catch shows the failure toast.
            switch (geometryType) {
                case POINT:
                    layerInfo.symbolStyleID = symbolSetting.getGridViewLayerSymbol();
                    layerInfo.symbolSize = symbolSetting.getSymbolSize();
                    layerInfo.symbolColor = symbolSetting.getFillColor();
                    break;
                case LINE_STRING:
                    layerInfo.lineStyleID = symbolSetting.getGridViewLayerSymbol();
                    layerInfo.lineWidth = symbolSetting.getSymbolSize();
                    layerInfo.LineColor = symbolSetting.getFillColor();
                    break;
                case POLYGON:
                    layerInfo.RegionStyleID = symbolSetting.getGridViewLayerSymbol();
                    layerInfo.RegionFrameSize = symbolSetting.getSymbolSize();
                    layerInfo.RegionFrameColor = symbolSetting.getBorderColor();
                    layerInfo.RegionFillColor = symbolSetting.getFillColor();
                    layerInfo.RegionOpaqueRate = symbolSetting.getFillOpaqueRate();
                    break;
            }

            // The style is applied before the theme layer is removed, so if the removal fails the
            // new style is already set on the layer.
            manager.setLayerStyle(mLayerIndex, layerInfo);

            // 直接设置MapCanvas和保存地图项目文件
            // 移除被隐藏的字段渲染主题层，如果有
            if (mThemeLayerForFieldRenderIndex > -1) {
                // Gives the source layer the visibility of the theme layer being dropped. When the
                // theme was committed, the source was hidden, and the visible layer was the theme
                // layer.
                manager.setLayerVisible(mLayerIndex, manager.getLayerVisible(mThemeLayerForFieldRenderIndex));
                manager.deleteLayer(mThemeLayerForFieldRenderIndex);
            }

            // Redraws and saves the workspace, then closes with RESULT_OK so the caller knows the
            // layer changed. Any failure skips the finish and reloads the screen's original style
            // through the activity.
            manager.refresh();
            // 保存地图真正的工作项目
            ProjectManager_.getInstance_(context).getCurrentWorkSpace().save();

            T.showShort(context, context.getResources().getString(R.string.layer_setting_has_saved));
            context.setResult(Activity.RESULT_OK);
            context.finish();
        } catch (Exception e) {
            L.printException(e);
            T.showShort(context, context.getResources().getString(R.string.layer_setting_failed_to_save));
            ((LayerSymbolActivity) context).refresh();      // 恢复最初的图层风格
        }
    }

    /**
     * Checks three things before changing the map: a theme exists, it has a field name, and a
     * range theme has at least two items, meaning at least one split. Each failed check shows its
     * own toast and leaves the activity open.
     */
    public void commitWithFieldRenderEnabled(Activity context, SymbolFieldRenderUiInterface symbolFieldRender) {
        boolean bCommit = false;

        if (mThemeForFieldRender == null) {
            T.showShort(context, context.getResources().getString(R.string.layer_setting_failed_to_save));
        } else {
            String indexField = mThemeForFieldRender.filedName;
            if (indexField == null || indexField.isEmpty()) {
                T.showShort(context, context.getResources().getString(R.string.layer_field_render_field_selection_empty));
            } else {
                // A range theme with one item means no split was added yet, so the field would
                // give a single interval.
                if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange && ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.size() < 2) {
                    T.showShort(context, R.string.layer_field_render_theme_split_value_count_limit);
                } else {
                    bCommit = true;
                }
            }
        }

        if (bCommit) {
            try {
                ILayer layer = manager.getLayerAt(mLayerIndex);
                // The earlier theme layer is replaced instead of edited: it is deleted, and the
                // current in-memory theme is added again as a new layer.
                if (mThemeLayerForFieldRenderIndex > -1) {      // 已经创建过
                    // The old theme layer was found at an index below mLayerIndex, so removing it
                    // moves the source layer up one slot. That is why the move target below is
                    // mLayerIndex - 1 and not mLayerIndex.
                    manager.deleteLayer(mThemeLayerForFieldRenderIndex);
                    manager.addThemeLayer(layer, mThemeForFieldRender);     // 图层置顶
                    // 置顶后，字段渲染主题层的位置在0
                    manager.moveTo(0, mLayerIndex - 1);
                } else {
                    // 之前没有创建字段渲染的主题层，设置原图层为不可见，并把新的主题层设置到原图层位置上面
                    manager.setLayerVisible(mLayerIndex, false);
                    // On a first commit the source layer is hidden before the theme layer is
                    // added, so only the theme's rendering shows. commitWithFieldRenderDisabled
                    // reverses this by copying visibility back.
                    manager.addThemeLayer(layer, mThemeForFieldRender);     // 图层置顶
                    // 置顶后，字段渲染主题层的位置在0
                    manager.moveTo(0, mLayerIndex);
                }

                // 加入字段渲染主题层后，刷新
                manager.refresh();
                // 保存地图真正的工作项目
                ProjectManager_.getInstance_(context).getCurrentWorkSpace().save();

                T.showShort(context, context.getResources().getString(R.string.layer_setting_has_saved));
                context.setResult(Activity.RESULT_OK);
                context.finish();
            } catch (Exception e) {
                L.printException(e);
                T.showShort(context, context.getResources().getString(R.string.layer_setting_failed_to_save));
                symbolFieldRender.refreshDisplayedValues();
            }
        }
    }

    /**
     * Writes the style chosen on the item page into the theme item given by
     * mCurrentEditingThemeItemIndex, mapping the index the same way as the getters below. The map
     * is only updated when the theme is committed. The item page closes even if writing failed.
     */
    public void commitSetThemeItemStyle(Activity context, SymbolSettingUiInterface setting) {
        if (mThemeForFieldRender != null && mCurrentEditingThemeItemIndex != -1) {
            try {
                Theme.UniqueItem uniqueItem = null;

                if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                    // Row 0 of a unique theme is mDefaultStyle, so later rows are offset by one
                    // into Items.
                    if (mCurrentEditingThemeItemIndex == 0) {
                        uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).mDefaultStyle;
                    } else {
                        uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).Items.get(mCurrentEditingThemeItemIndex - 1);
                    }
                } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                    // Range items are indexed directly; there is no separate default row.
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.get(mCurrentEditingThemeItemIndex);
                }

                if (uniqueItem != null) {
                    switch (geometryType) {
                        case POINT:
                            uniqueItem.resourceID = setting.getGridViewLayerSymbol();
                            uniqueItem.sysmbolSize = setting.getSymbolSize();
                            uniqueItem.symbolColor = setting.getFillColor();
                            break;
                        case LINE_STRING:
                            uniqueItem.resourceID = setting.getGridViewLayerSymbol();
                            uniqueItem.lineWidth = setting.getSymbolSize();
                            uniqueItem.lineColor = setting.getFillColor();
                            break;
                        case POLYGON:
                            uniqueItem.resourceID = setting.getGridViewLayerSymbol();
                            uniqueItem.regionFrameSize = setting.getSymbolSize();
                            uniqueItem.regionFrameColor = setting.getBorderColor();
                            uniqueItem.regionFillColor = setting.getFillColor();
                            uniqueItem.opaqueRate = setting.getFillOpaqueRate();
                            break;
                    }
                }
                // The index is cleared only after a write that did not throw. After an exception
                // the stale index stays until the next setCurrentEditingThemeItem.
                mCurrentEditingThemeItemIndex = -1;
            } catch (Exception e) {
                L.printException(e);
            }
            ((LayerSymbolActivity) context).switchBetweenMainAndThemeItem(false);
        }
    }

    /**
     * Shows a number picker seeded with the current size and titled by geometry: symbol size, line
     * width or polygon border width. OK clamps the entry into [minValue, maxValue], and Cancel
     * changes nothing.
     */
    public void showSymbolSizeDialog(final Activity context, final SymbolSettingUiInterface symbolSetting, final int minValue, final int maxValue) {
        final NumberPickerView numberPickerView = NumberPickerView_.build(context, String.valueOf(symbolSetting.getSymbolSize()));
        String title = "";
        switch (geometryType) {
            case POINT:
                title = context.getString(R.string.layer_symbol_size);
                break;
            case LINE_STRING:
                title = context.getString(R.string.layer_line_width);
                break;
            case POLYGON:
                title = context.getString(R.string.layer_polygon_width);
                break;
        }

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Values out of range are clamped rather than rejected. Example: with min 1
                    // and max 20, an entry of 25 shows the "no bigger than 20" toast and sets 20,
                    // and 0 sets 1. A picker value that fails to parse throws, and the exception
                    // is only logged.
                    if (numberPickerView.getInteger() < minValue) {
                        T.showShort(context, context.getString(R.string.values_no_smaller_than) + String.valueOf(minValue));
                        symbolSetting.setSymbolSize(minValue);
                    } else if (numberPickerView.getInteger() > maxValue) {
                        T.showShort(context, context.getString(R.string.values_no_bigger_than) + String.valueOf(maxValue));
                        symbolSetting.setSymbolSize(maxValue);
                    } else {
                        symbolSetting.setSymbolSize(numberPickerView.getInteger());
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        // The title stays empty when geometryType is not one of the three handled types.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    /**
     * The picker starts at the current border color, and each color it reports is passed straight
     * to the UI. Errors in the setter are logged and do not close anything.
     */
    public void showBorderColorPickerDialog(final Activity context, final SymbolSettingUiInterface symbolSetting) {
        new ColorPickerDialog(context, symbolSetting.getBorderColor(), new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void colorChanged(int color) {
                try {
                    symbolSetting.setBorderColor(color);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }).show();
    }

    /**
     * Same flow as the border picker, applied to the fill color, which is also the symbol or line
     * color for points and lines.
     */
    public void showFillColorPickerDialog(final Activity context, final SymbolSettingUiInterface symbolSetting) {
        new ColorPickerDialog(context, symbolSetting.getFillColor(), new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void colorChanged(int color) {
                try {
                    symbolSetting.setFillColor(color);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }).show();
    }

    /**
     * Only the upper bound is enforced. Example: with maxValue 100, an entry of 150 sets 100, and
     * any value at or below 100, negative ones included, is passed through.
     */
    public void showFillOpaqueRateDialog(final Activity context, final SymbolSettingUiInterface symbolSetting, final int maxValue) {
        final NumberPickerView numberPickerView = NumberPickerView_.build(context, String.valueOf(symbolSetting.getFillOpaqueRate()));

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // getInteger is called again for each comparison and for the final set, so the
                    // value is parsed up to twice.
                    if (numberPickerView.getInteger() > maxValue) {
                        T.showShort(context, context.getString(R.string.values_no_bigger_than) + String.valueOf(maxValue));
                        symbolSetting.setFillOpaqueRate(maxValue);
                    } else {
                        symbolSetting.setFillOpaqueRate(numberPickerView.getInteger());
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.layer_polygon_fill_opaque_rate))
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    /**
     * Implemented by the plain style page and by the theme-item page. Both commit paths and the
     * size, color and opacity dialogs read and write the current values only through these
     * methods.
     */
    public interface SymbolSettingUiInterface {
        void refreshDisplayedValues();

        int getGridViewLayerSymbol();

        int getSymbolSize();

        int getBorderColor();

        int getFillColor();

        int getFillOpaqueRate();

        public void setGridViewLayerSymbol(int id);

        void setSymbolSize(int size);

        void setBorderColor(int color);

        void setFillColor(int color);

        void setFillOpaqueRate(int opaqueRate);
    }

    /**
     * Implemented by the field-render page. The controller calls refreshDisplayedValues after
     * every theme change and gives it the action map from getOperations.
     */
    public interface SymbolFieldRenderUiInterface {
        void refreshDisplayedValues();

        String getSelectedField();

        void setDisplayedField(String fieldName);

        void bindOperations(ArrayMap<String, Runnable> operations);
    }

    // 排除“图片”，“语音”，“视频”字段
    private boolean fieldFilters(String fieldName) {
        // Returns true only when the name differs from all three localized default media field
        // names, so those fields are kept out of the field picker.
        boolean ret = false;
        if (!fieldName.equals(StringConverter.getStringById(R.string.field_default_video))
                && !fieldName.equals(StringConverter.getStringById(R.string.field_default_voice))
                && !fieldName.equals(StringConverter.getStringById(R.string.field_default_photo))) {
            ret = true;
        }
        return ret;
    }

    /**
     * Lists the dataset's dictionary fields, minus media fields, in a single-choice dialog with
     * the current field preselected. A null proItems list would throw here, since the size check
     * comes first.
     */
    public void showSelectFieldDialog(final Activity activity, final SymbolFieldRenderUiInterface symbolFieldRender, final String selectedField) {
        AndroidGisMapView mapView = manager.getAndroidGisMapView();
        Layer layer = mapView.GetLayerAt(mLayerIndex);
        String datasetName = layer.GetDataset().GetName();

        ArrayList<PropertyDictionaryItem> proItems = mPropertyDictionaryManager.getDataSetByName(datasetName).proItems;
        // Two empty cases show the same tip: a dataset with no fields, and one whose fields are
        // all media fields.
        if (proItems.size() == 0) {
            T.showShort(activity, activity.getString(R.string.layer_field_render_field_empty_tip));
        } else {
            ArrayList<String> realFieldNames = new ArrayList<>();
            for (int i = 0; i < proItems.size(); ++i) {
                String tmp = proItems.get(i).getStrFieldName();

                if (fieldFilters(tmp)) {
                    realFieldNames.add(tmp);
                }
            }

            if (realFieldNames.isEmpty()) {
                T.showShort(activity, activity.getString(R.string.layer_field_render_field_empty_tip));
            } else {
                // Stays -1 when selectedField is not among the listed names, which shows the list
                // with nothing checked.
                int selectedFieldIndex = -1;

                final String[] fields = new String[realFieldNames.size()];
                for (int i = 0; i < realFieldNames.size(); ++i) {
                    fields[i] = realFieldNames.get(i);
                    if (fields[i].equals(selectedField)) {
                        selectedFieldIndex = i;
                    }
                }

                new AlertDialog.Builder(activity)
                        .setTitle(R.string.layer_field_render_field_selection)
                        .setSingleChoiceItems(fields,
                                selectedFieldIndex,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Picking a row closes the dialog at once, with no OK
                                        // step. The field change then builds a fresh theme and
                                        // drops any items edited for the earlier field.
                                        dialogInterface.dismiss();
                                        try {
                                            String field = fields[i];

                                            setFieldRenderField(field, symbolFieldRender);
                                            symbolFieldRender.refreshDisplayedValues();
                                            // Actions are rebuilt after each field change because
                                            // the set offered depends on the new theme's kind and
                                            // on the field's menu list.
                                            symbolFieldRender.bindOperations(getOperations(activity, symbolFieldRender));
                                        } catch (Exception e) {
                                            L.printException(e);
                                        }
                                    }
                                })
                        .setNegativeButton(R.string.dlg_cancel, null)
                        .show();
            }
        }
    }

    /**
     * Returns a label-to-action map for the field-render page, insertion ordered by ArrayMap. It
     * is empty when there is no activity, theme or field, so the page then shows no actions.
     */
    public ArrayMap<String, Runnable> getOperations(final Activity activity, final SymbolFieldRenderUiInterface ui) {
        ArrayMap<String, Runnable> operations = new ArrayMap<>();

        if (activity != null && mThemeForFieldRender != null && mSelectedField != null) {
            // Shared add action. Position -1 sends showEditThemeItemDialog to the single-split
            // dialog for numeric fields and to the add-value dialog for other fields.
            final Runnable operationA = new Runnable() {
                @Override
                public void run() {
                    showEditThemeItemDialog(activity, ui, -1);
                }
            };

            if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                // 逐项添加
                operations.put(activity.getString(R.string.layer_field_render_add_split_value), operationA);
                // Range themes also get rapid split, which uses itemIndex -1 to split a whole span
                // into equal parts.
                operations.put(activity.getString(R.string.layer_field_render_rapid_split_inteval), new Runnable() {
                    @Override
                    public void run() {
                        showRapidSplitIntervalDialog(activity, ui, -1);
                    }
                });
            } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                // 逐项添加
                operations.put(activity.getString(R.string.layer_field_render_add_item), operationA);

                // 以菜单项列表添加
                final ArrayList<String> menulist = mSelectedField.getParentMenulist();
                // The parent menu action is offered only when the field has a non-empty menu list.
                if (menulist != null && !menulist.isEmpty() && mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                    operations.put(activity.getString(R.string.layer_field_render_add_field_parent_menu_list), new Runnable() {
                        @Override
                        public void run() {
                            showAddFieldParentMenuListDialog(activity, ui);
                        }
                    });
                }
            }
        }

        return operations;
    }

    /**
     * Offers the field's menu list as a checklist with every entry checked, and adds the checked
     * entries as unique values on OK. Needs mThemeForFieldRender to be a ThemeUnique, because the
     * commit listener casts it.
     */
    public void showAddFieldParentMenuListDialog(Activity activity, SymbolFieldRenderUiInterface symbolFieldRender) {
        final ArrayList<String> menuList = mSelectedField.getParentMenulist();
        if (menuList == null || menuList.isEmpty()) {
            T.showShort(activity, R.string.layer_field_render_field_parent_menu_list_empty);
        } else {
            final boolean[] selection = new boolean[menuList.size()];
            // The array starts all true so every entry is preselected. The dialog and the check
            // listener share this array, so unticking an entry writes false into it.
            Arrays.fill(selection, true);

            DialogInterface.OnMultiChoiceClickListener check = new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int choice, boolean selected) {
                    selection[choice] = selected;
                }
            };

            DialogInterface.OnClickListener commit = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Entries are added in menu order through addUniqueValue. Values that already
                    // exist are handed to it as well, and it decides what to do with them.
                    com.cyroto.mapcloud3.config.data.ThemeUnique themeUnique = (com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender;
                    for (int k = 0; k < selection.length; ++k) {
                        if (selection[k]) {
                            themeUnique.addUniqueValue(menuList.get(k));
                        }
                    }
                    symbolFieldRender.refreshDisplayedValues();
                }
            };

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.layer_field_render_add_field_parent_menu_list)
                    .setMultiChoiceItems(menuList.toArray(new String[menuList.size()]), selection, check)
                    .setNegativeButton(R.string.dlg_cancel, null)
                    .setPositiveButton(R.string.dlg_ok, commit)
                    .create();
            dialog.show();
        }
    }

    // if itemIndex < 0 then 快速分段 else 编辑某一个分段
    public void showRapidSplitIntervalDialog(final Activity activity, final SymbolFieldRenderUiInterface ui, final int itemIndex) {
        // Does nothing unless the selected field is an integer or real field. itemIndex >= 0 edits
        // the two ends of one existing interval; a negative itemIndex asks for an overall span and
        // a count.
        if (activity != null && ui != null && mThemeForFieldRender != null && mSelectedField != null) {
            final RapidSplitIntervalView view = RapidSplitIntervalView_.build(activity);

            final FieldType fieldType = EnumConverter.toFieldType(mSelectedField.getnType());
            if (fieldType == FieldType.INTEGER || fieldType == FieldType.REAL) {
                String title;
                if (itemIndex < 0) {
                    title = activity.getString(R.string.layer_field_render_rapid_split_inteval);
                } else {
                    title = activity.getString(R.string.layer_field_render_edit_inteval);
                }

                // The view's ends are seeded from the splits next to the item. Example: splits
                // [10,20] with three items; editing item 1 shows 10 and 20, and item 0 shows -max
                // and 10 with the left end locked.
                if (itemIndex >= 0) {
                    // 编辑某一个分段的时候字段的范围由相邻分段限制
                    com.cyroto.mapcloud3.config.data.ThemeRange themeRange = (com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender;

                    if (itemIndex + 1 > themeRange.items.size()) {
                        return;     // 应该不会发生
                    } else {
                        // The count field is hidden when editing one interval, since that interval
                        // is only resized, never split.
                        view.hideIntervalCount(true);

                        if (itemIndex == 0) {
                            // 第一个在左面无限
                            view.setLeftEnd(-Double.MAX_VALUE);
                            // The open lower end cannot be changed, so the first interval always
                            // starts at minus the largest double.
                            view.setLeftEnabled(false);
                        } else {
                            // Item n's left end is split n-1, the same pairing deleteThemeItem
                            // uses.
                            view.setLeftEnd(themeRange.mRangeSplitValues.get(itemIndex - 1));
                        }

                        // The last item's right end is fixed at the largest double, matching the
                        // open first item on the left.
                        if (itemIndex + 1 == themeRange.items.size()) {
                            // 最后一个在右面是无限
                            view.setRightEnd(Double.MAX_VALUE);
                            view.setRightEnabled(false);
                        } else {
                            // Any other item's right end is split n.
                            view.setRightEnd(themeRange.mRangeSplitValues.get(itemIndex));
                        }
                    }
                }

                // The OK button is created with a null listener, and its real listener is attached
                // only after show, because getButton returns the button only after the dialog is
                // shown.
                final AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setView(view)
                        .setPositiveButton(R.string.dlg_ok, null)
                        .setNegativeButton(R.string.dlg_cancel, null)
                        .create();
                dialog.show();
                // 输入有效时才关闭对话框
                View.OnClickListener checker = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting a View.OnClickListener replaces the dialog's own auto-dismiss
                        // handling, so the dialog closes only when the check returns true.
                        // Otherwise it stays open with the view's error text.
                        if (itemIndex < 0) {
                            if (processRapidIntervalSplit(view, activity, itemIndex, ui)) {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(null);
                                dialog.dismiss();
                            }
                        } else if (itemIndex >= 0) {
                            if (processIntervalEdit(view, activity, itemIndex, ui)) {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(null);
                                dialog.dismiss();
                            }
                        } else {
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(null);
                            dialog.dismiss();
                        }
                    }
                };
                // Installed after show so that invalid input keeps the dialog open.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(checker);
            }
        }
    }

    /**
     * Checks one interval's new ends and writes them into the split list. Both ends must satisfy
     * left < right, and each end must stay strictly inside the neighbouring interval's far end.
     * Returns false and sets an error on the view when a check fails.
     */
    private boolean processIntervalEdit(RapidSplitIntervalView view, Activity activity, int itemIndex, SymbolFieldRenderUiInterface ui) {
        if (!view.checkInput()) {
            return false;
        } else {
            double leftEnd = view.getLeftEnd();
            double rightEnd = view.getRightEnd();
            // Equal ends are rejected too, so an interval can never shrink to a single value.
            if (leftEnd >= rightEnd) {
                view.setLeftEndError(activity.getString(R.string.layer_field_render_interval_split_interval_left_smaller_than_right));
                return false;
            } else {
                com.cyroto.mapcloud3.config.data.ThemeRange themeRange = (com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender;

                // Guards against an index outside the item list, which can happen if the list
                // changed while the dialog was open.
                if (itemIndex < 0 | itemIndex + 1 > themeRange.items.size()) {
                    return false;
                } else {
                    // From item 2 on, the new left end must be greater than the left end of the
                    // item before. Example: splits [10,20,30] while editing item 2; leftEnd must
                    // be above 10, since 20 itself is being moved.
                    if (itemIndex + 1 > 2) {
                        double leftEndLimit = themeRange.mRangeSplitValues.get(itemIndex - 2);
                        if (leftEnd <= leftEndLimit) {
                            view.setLeftEndError(activity.getString(R.string.layer_field_render_interval_end_no_smaller_than) + leftEndLimit);
                            return false;
                        }
                    }

                    // The right end is limited by the next item's right end only when that item is
                    // not the last, open-ended one. Example: with four items, editing item 1
                    // checks rightEnd against split 2. Editing item 2 does not check, because 3 <
                    // 3 is false.
                    if (itemIndex + 1 < themeRange.items.size() - 1) {
                        double rightEndLimit = themeRange.mRangeSplitValues.get(itemIndex + 1);
                        if (rightEnd >= rightEndLimit) {
                            view.setRightEndError(activity.getString(R.string.layer_field_render_interval_end_no_bigger_than) + rightEndLimit);
                            return false;
                        }
                    }
                }

                // Item 0 has no left split to replace; its left end stays open.
                if (itemIndex > 0) {
                    int index = itemIndex - 1;
                    themeRange.mRangeSplitValues.remove(index);
                    themeRange.mRangeSplitValues.add(index, leftEnd);
                }

                // The last item has no right split to replace. Each split is replaced by a remove
                // followed by an insert at the same index, which keeps the list's order positions.
                if (itemIndex + 1 < themeRange.items.size()) {
                    int index = itemIndex;
                    themeRange.mRangeSplitValues.remove(index);
                    themeRange.mRangeSplitValues.add(index, rightEnd);
                }

                // Only split values change here. Item styles stay attached to their positions.
                ui.refreshDisplayedValues();
                return true;
            }
        }
    }

    /**
     * Checks a rapid-split request and, when there is no clash, applies it at once or after a
     * confirmation. Returns true once the input is valid, even when the split is shown as already
     * existing or is waiting for confirmation, so the input dialog always closes then.
     */
    private boolean processRapidIntervalSplit(RapidSplitIntervalView view, Activity activity, int itemIndex, SymbolFieldRenderUiInterface ui) {
        if (!view.checkInput()) {
            return false;
        } else {
            double leftEnd = view.getLeftEnd();
            double rightEnd = view.getRightEnd();
            int intervalCount = (int) view.getIntervalCount();
            // The count is cast from the view's value to int, so a count that truncates to zero or
            // below is rejected with the count tip.
            if (intervalCount <= 0) {
                view.setIntervalCountError(activity.getString(R.string.layer_field_render_interval_split_count_tip));
                return false;
            } else if (leftEnd >= rightEnd) {
                view.setLeftEndError(activity.getString(R.string.layer_field_render_interval_split_interval_left_smaller_than_right));
                return false;
            } else {
                // 在已存在的分段值中确定LeftEnd与RightEnd的位置
                com.cyroto.mapcloud3.config.data.ThemeRange themeRange = (com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender;

                // 确定左分段点
                boolean addedLeft = false;
                // The ends are tried on a sorted copy so the real split list stays untouched until
                // the user agrees.
                ArrayList<Double> copy = new ArrayList<>();
                for (Double val : themeRange.mRangeSplitValues) {
                    copy.add(val);
                }
                if (!copy.contains(leftEnd)) {
                    copy.add(leftEnd);
                    addedLeft = true;
                }
                // 确定右分段点
                boolean addedRight = false;
                if (!copy.contains(rightEnd)) {
                    copy.add(rightEnd);
                    addedRight = true;
                }

                // After sorting, the gap between the two ends' indices counts the existing splits
                // they enclose. Example: splits [10,20,30] with ends 5 and 25 give
                // [5,10,20,25,30]; the indices are 0 and 3, so two existing splits would be
                // replaced.
                Collections.sort(copy);

                // 确定左侧索引和右侧索引
                int leftIndex = copy.indexOf(leftEnd);
                // A gap above 1 means existing splits lie strictly between the ends, and those
                // intervals would be merged and re-split, so the user is asked first.
                int rightIndex = copy.indexOf(rightEnd);

                // 如果有覆盖到已有的分段（如果没有，那么差数为1），则对用户进行询问，确实要覆盖这些区间吗？
                if ((rightIndex - leftIndex) > 1) {
                    // The confirmation dialog only runs the split on OK; Cancel leaves the theme
                    // unchanged.
                    new AlertDialog.Builder(activity)
                            .setIcon(R.mipmap.ic_tip)
                            .setMessage(R.string.layer_field_render_interval_covers_existing_intervals)
                            .setNegativeButton(R.string.dlg_cancel, null)
                            .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    performRapidIntervalSplit(activity, ui, leftEnd, rightEnd, intervalCount);
                                }
                            })
                            .show();
                } else if ((rightIndex - leftIndex) == 1) {
                    // 不覆盖，且添加了其中之一，或者add两个分段点，或者多分段
                    // 如果要创建一个已完全存在的新区间，需提示
                    if (!addedLeft && !addedRight && intervalCount == 1) {
                        // Both ends are already splits and the count is 1, so the requested
                        // interval already exists. Example: splits [10,20] with ends 10 and 20 and
                        // count 1; with count 2 the split goes ahead and adds 15.
                        T.showShort(activity, R.string.layer_field_render_interval_exsits);
                    } else {
                        performRapidIntervalSplit(activity, ui, leftEnd, rightEnd, intervalCount);
                    }
                }
                // Also reached when the gap is 0, which the earlier leftEnd < rightEnd check rules
                // out.
                return true;
            }
        }
    }

    /**
     * Applies a checked rapid split to the real theme. It makes sure both ends are splits, drops
     * any splits found between them, then adds evenly spaced interior points.
     */
    private void performRapidIntervalSplit(Activity activity, SymbolFieldRenderUiInterface ui, double leftEnd, double rightEnd, int intervalCount) {
        com.cyroto.mapcloud3.config.data.ThemeRange themeRange = (com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender;
        // 处理LeftEnd和RightEnd分段

        if (!themeRange.mRangeSplitValues.contains(leftEnd)) {
            // addSplitValue is used instead of a raw list add, so the theme maintains its own item
            // list along with the values.
            themeRange.addSplitValue(leftEnd);
        }

        if (!themeRange.mRangeSplitValues.contains(rightEnd)) {
            themeRange.addSplitValue(rightEnd);
        }

        // The indices are read after both ends have been added, so they reflect the list after
        // addSplitValue.
        int leftIndex = themeRange.mRangeSplitValues.indexOf(leftEnd);
        int rightIndex = themeRange.mRangeSplitValues.indexOf(rightEnd);
        if ((rightIndex - leftIndex) > 1) {
            themeRange.mRangeSplitValues.subList(leftIndex + 1, rightIndex);
            // Deletes from the highest enclosed index down, so each deletion leaves the lower
            // indices still to be read in the right place.
            for (int i = rightIndex - 1; i > leftIndex; --i) {
                themeRange.deleteSplitValue(themeRange.mRangeSplitValues.get(i));
            }
        }

        // 添加分成intervalCount块的分段点（除去LeftEnd和RightEnd）
        if (intervalCount > 1) {
            // The points are equally spaced. Example: ends 0 and 10 with count 4 give a width of
            // 2.5 and add 2.5, 5 and 7.5, which is four intervals. A count of 1 adds nothing,
            // since the ends alone bound the span.
            final double intervalWidth = (rightEnd - leftEnd) / intervalCount;
            for (int i = 1; i < intervalCount; ++i) {
                themeRange.addSplitValue(i * intervalWidth + leftEnd);
            }
        }

        ui.refreshDisplayedValues();
    }

    // 逐项添加字段渲染对话框
    public void showEditThemeItemDialog(final Activity context, final SymbolFieldRenderUiInterface symbolFieldRender, int position) {
        // Dispatches on the selected field's type. A negative position adds a new entry, and a
        // position >= 0 edits an existing one. Types other than the five listed do nothing.
        if (mThemeForFieldRender == null || mSelectedField == null) {
            T.showShort(context, R.string.layer_field_render_field_failed_to_add_item);
        } else {
            // Numeric fields go to either the single-split dialog or the interval editor. A
            // numeric field with a unique theme does nothing, because both dialogs need a range
            // theme.
            switch (EnumConverter.toFieldType(mSelectedField.getnType())) {
                case INTEGER:
                case REAL:
                    // Adding to a range theme means adding one split point, while editing changes
                    // an interval's two ends.
                    if (position < 0) {
                        showEditSplitValueDialog(context, symbolFieldRender);
                    } else {
                        showRapidSplitIntervalDialog(context, symbolFieldRender, position);
                    }
                    break;
                case BOOLEAN:
                    showEditBooleanThemeItemDialog(context, symbolFieldRender, position);
                    break;
                case STRING:
                    showEditStringThemeItemDialog(context, symbolFieldRender, position);
                    break;
                case DATE_TIME:
                    showEditDateAndTimeThemeItemDialog(context, symbolFieldRender, position);
                    break;
            }
        }
    }

    /**
     * Adds one split value typed as a real number. Does nothing unless the theme is a range theme
     * with a field selected.
     */
    private void showEditSplitValueDialog(final Activity context, final SymbolFieldRenderUiInterface symbolFieldRender) {
        if (mThemeForFieldRender != null && mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange && mSelectedField != null) {
            final com.cyroto.mapcloud3.config.data.ThemeRange themeRange = (com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender;

            final LayerFeatureEditFieldView view = LayerFeatureEditFieldView_.build(context);
            view.setInputReal();

            new AlertDialog.Builder(context)
                    .setTitle(R.string.layer_field_render_field_item_add_integer_split_value)
                    .setView(view)
                    .setNegativeButton(R.string.dlg_cancel, null)
                    .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int ii) {
                            String tmp = view.getValue();
                            if (tmp != null && !tmp.isEmpty()) {
                                // The text is converted by StringConverter.getDoubleValue and then
                                // boxed, so the duplicate check compares Double values with
                                // equals.
                                Double newSplitValue = StringConverter.getDoubleValue(tmp);
                                // A value already in the list is refused with a toast, so two
                                // splits can never coincide and no interval is empty.
                                if (themeRange.mRangeSplitValues.contains(newSplitValue)) {
                                    T.showShort(context, R.string.layer_field_render_theme_split_value_exists);
                                } else {
                                    themeRange.addSplitValue(newSplitValue);
                                    symbolFieldRender.refreshDisplayedValues();
                                }
                            } else {
                                T.showShort(context, R.string.layer_field_render_theme_item_empty_input);
                            }
                        }
                    }).show();
        }
    }

    // position:-1表示添加，position>=0表示将某项的值修改
    private void showEditBooleanThemeItemDialog(final Activity context, final SymbolFieldRenderUiInterface symbolFieldRender, int position) {
        // Lets the user pick one boolean label from a string-array resource as a unique value.
        // Adding copies the default style for the new value; editing replaces only the value text
        // at position and keeps that row's style.
        if (mThemeForFieldRender != null && mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique && mSelectedField != null) {
            final com.cyroto.mapcloud3.config.data.ThemeUnique themeUnique = (com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender;

            // The choices come from the localized array, so the stored unique values are those
            // display strings.
            final String[] boolItem = context.getResources().getStringArray(R.array.layer_field_bool_default_values);

            String title;
            if (position < 0) {
                title = context.getString(R.string.layer_field_render_field_item_add_field_value);
            } else {
                title = context.getString(R.string.layer_field_render_field_item_edit_field_value);
            }

            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setNegativeButton(R.string.dlg_cancel, null)
                    .setSingleChoiceItems(boolItem, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A value already present is refused, whether adding or editing.
                            // Picking the row's own current value while editing shows the exists
                            // toast.
                            if (!themeUnique.mUniqueValues.contains(boolItem[which])) {
                                // Adding appends to both parallel lists, so Items stays the same
                                // length as mUniqueValues.
                                if (position < 0) {
                                    Theme.UniqueItem uniqueItem = themeUnique.new UniqueItem();
                                    uniqueItem.copy(themeUnique.mDefaultStyle);
                                    themeUnique.mUniqueValues.add(boolItem[which]);
                                    themeUnique.Items.add(uniqueItem);
                                } else {
                                    // An edit position past the value list is ignored, though the
                                    // display still refreshes.
                                    if (position < themeUnique.mUniqueValues.size()) {
                                        themeUnique.mUniqueValues.remove(position);
                                        themeUnique.mUniqueValues.add(position, boolItem[which]);
                                    }
                                }

                                symbolFieldRender.refreshDisplayedValues();
                            } else {
                                T.showShort(context, R.string.layer_field_render_theme_unique_value_exists);
                            }
                            // The choice dialog closes after any pick, valid or refused.
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Takes a free-text unique value. It is refused when empty, already present or longer than the
     * field's declared size. Adding copies the default style, and editing replaces only the value
     * at position.
     */
    private void showEditStringThemeItemDialog(final Activity context, final SymbolFieldRenderUiInterface symbolFieldRender, final int position) {
        if (mThemeForFieldRender != null && mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique && mSelectedField != null) {
            final com.cyroto.mapcloud3.config.data.ThemeUnique themeUnique = (com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender;

            final LayerFeatureEditFieldView view = LayerFeatureEditFieldView_.build(context);
            view.setInputString();

            String title;
            if (position < 0) {
                title = context.getString(R.string.layer_field_render_field_item_add_field_value);
            } else {
                title = context.getString(R.string.layer_field_render_field_item_edit_field_value);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title)
                    .setView(view)
                    .setNegativeButton(R.string.dlg_cancel, null)
                    .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int ii) {
                            String value = view.getValue();
                            if (value != null && !value.isEmpty()) {
                                // Refusals only show a toast; the standard OK button has already
                                // closed the dialog, so the user has to reopen it.
                                if (themeUnique.mUniqueValues.contains(value)) {
                                    T.showShort(context, R.string.layer_field_render_theme_unique_value_exists);
                                } else {
                                    // Length is counted in Java chars. Example: with a field size
                                    // of 10, "abcdefghijk", 11 chars, is refused.
                                    int fieldLength = mSelectedField.getnFieldSize();
                                    if (value.length() > fieldLength) {
                                        T.showShort(context, R.string.layer_field_render_theme_item_text_oversized);
                                    } else {
                                        // Same add or replace rule as the boolean dialog, so
                                        // values and styles stay paired by index.
                                        if (position < 0) {
                                            Theme.UniqueItem uniqueItem = themeUnique.new UniqueItem();
                                            uniqueItem.copy(themeUnique.mDefaultStyle);
                                            themeUnique.mUniqueValues.add(value);
                                            themeUnique.Items.add(uniqueItem);
                                        } else {
                                            if (position < themeUnique.mUniqueValues.size()) {
                                                themeUnique.mUniqueValues.remove(position);
                                                themeUnique.mUniqueValues.add(position, value);
                                            }
                                        }

                                        symbolFieldRender.refreshDisplayedValues();
                                        dialogInterface.dismiss();
                                    }
                                }
                            } else {
                                T.showShort(context, R.string.layer_field_render_theme_item_empty_input);
                            }
                        }
                    }).show();
        }
    }

    /**
     * Picks a date, a time or both through pickers, then formats the result with the field's own
     * date format and stores it as a unique value. Formats other than the three known ones do
     * nothing.
     */
    private void showEditDateAndTimeThemeItemDialog(final Activity context, final SymbolFieldRenderUiInterface symbolFieldRender, final int position) {
        if (mThemeForFieldRender != null && mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique && mSelectedField != null) {
            // The index in this list decides which pickers run: 0 date only, 1 time only, 2 date
            // then time.
            ArrayList<String> availableDateFormats = new ArrayList<>();
            availableDateFormats.add(DateFormatUtils.date);
            availableDateFormats.add(DateFormatUtils.time);
            availableDateFormats.add(DateFormatUtils.dateTime);

            String dateFormat = mSelectedField.getDateFormat();
            if (availableDateFormats.contains(dateFormat)) {
                // The indexOf result lines up with the type checks at the end of this method.
                int type = availableDateFormats.indexOf(dateFormat);
                final SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);

                Date tmpDate;
                try {
                    // The field format's sample string is parsed to get a starting date, so the
                    // pickers open on a value that format can show. A parse failure or a null
                    // result ends the method.
                    tmpDate = dateFormatter.parse(DateFormatUtils.getSample(dateFormat));
                    if (tmpDate == null) {
                        return;
                    }
                } catch (ParseException e) {
                    L.printException(e);
                    return;
                }

                final Date sampleDate = tmpDate;

                // 选择完日期和时间后，将结果写入主题项
                final Runnable finalTask = new Runnable() {
                    @Override
                    public void run() {
                        com.cyroto.mapcloud3.config.data.ThemeUnique themeUnique = (com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender;
                        // The text is formatted with the field's own pattern, so the stored value
                        // matches how values of this field are written, and parts the pattern
                        // omits are dropped.
                        String text = dateFormatter.format(sampleDate);

                        if (text != null && !text.isEmpty()) {
                            if (themeUnique.mUniqueValues.contains(text)) {
                                T.showShort(context, R.string.layer_field_render_theme_unique_value_exists);
                            } else {
                                if (position < 0) {
                                    Theme.UniqueItem uniqueItem = themeUnique.new UniqueItem();
                                    uniqueItem.copy(themeUnique.mDefaultStyle);
                                    themeUnique.mUniqueValues.add(text);
                                    themeUnique.Items.add(uniqueItem);
                                } else {
                                    if (position < themeUnique.mUniqueValues.size()) {
                                        themeUnique.mUniqueValues.remove(position);
                                        themeUnique.mUniqueValues.add(position, text);
                                    }
                                }

                                symbolFieldRender.refreshDisplayedValues();
                            }
                        } else {
                            T.showShort(context, R.string.layer_field_render_theme_item_empty_input);
                        }
                    }
                };
                // A queue of steps to run after a picker closes. finalTask always ends it; the
                // date-time case puts the time picker in front of it.
                final ArrayList<Runnable> tasks = new ArrayList<>();
                tasks.add(finalTask);

                // Each listener mutates the one shared sampleDate and then runs the next queued
                // step, so date and time choices add up in the same Date.
                DatePickerDialog.OnDateSetListener getDate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // java.util.Date keeps years as an offset from 1900 and months from 0.
                        // DatePicker months are already 0-based, so only the year needs adjusting.
                        sampleDate.setYear(year - 1900);
                        sampleDate.setMonth(month);
                        sampleDate.setDate(day);

                        // Taking and removing the head before running it means each step runs at
                        // most once, even if a picker reports again.
                        if (!tasks.isEmpty()) {
                            Runnable task = tasks.get(0);
                            tasks.remove(task);
                            task.run();
                        }
                    }
                };

                // The time picker reports seconds as well, so formats with seconds get all three
                // parts.
                McTimePickerWithSecondDialog.OnTimeSetListener getTime = new McTimePickerWithSecondDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minutes, int seconds) {
                        sampleDate.setHours(hour);
                        sampleDate.setMinutes(minutes);
                        sampleDate.setSeconds(seconds);

                        if (!tasks.isEmpty()) {
                            Runnable task = tasks.get(0);
                            tasks.remove(task);
                            task.run();
                        }
                    }
                };

                final Runnable getDateTask = new Runnable() {
                    @Override
                    public void run() {
                        // The offsets are undone here so the picker opens on the date sampleDate
                        // currently holds.
                        new McDatePickerDialog(context, getDate, sampleDate.getYear() + 1900, sampleDate.getMonth(), sampleDate.getDate()).show();
                    }
                };

                final Runnable getTimeTask = new Runnable() {
                    @Override
                    public void run() {
                        new McTimePickerWithSecondDialog(context, getTime, sampleDate.getHours(), sampleDate.getMinutes(), sampleDate.getSeconds(), true).show();
                    }
                };

                // The date-time case queues the time step ahead of finalTask and opens the date
                // picker first. Example: date set, then time picker, then the value is stored.
                if (type == 0) {
                    getDateTask.run();
                } else if (type == 1) {
                    getTimeTask.run();
                } else if (type == 2) {
                    tasks.add(0, getTimeTask);
                    getDateTask.run();
                }
            }
        }
    }

    public GeometryType getLayerGeoType() {
        return geometryType;
    }

    /**
     * Reads the layer's current style from the manager and returns the symbol id for the geometry.
     * Returns 0 when no style is found or the geometry is not handled.
     */
    public int getDefaultSymbol() {
        LayerInfo layerInfo = manager.getLayerStyle(mLayerIndex);
        int sysmbol = 0;

        if (layerInfo != null) {
            switch (geometryType) {
                case POINT:
                    sysmbol = layerInfo.symbolStyleID;
                    break;
                case LINE_STRING:
                    sysmbol = layerInfo.lineStyleID;
                    break;
                case POLYGON:
                    sysmbol = layerInfo.RegionStyleID;
                    break;
            }
        }

        return sysmbol;
    }

    /**
     * Returns the size value for the geometry: symbol size, line width or polygon frame size; 0
     * when no style is found.
     */
    public int getDefaultSymbolSize() {
        LayerInfo layerInfo = manager.getLayerStyle(mLayerIndex);
        int sysmbolSize = 0;

        if (layerInfo != null) {
            switch (geometryType) {
                case POINT:
                    sysmbolSize = layerInfo.symbolSize;
                    break;
                case LINE_STRING:
                    sysmbolSize = layerInfo.lineWidth;
                    break;
                case POLYGON:
                    sysmbolSize = layerInfo.RegionFrameSize;
                    break;
            }
        }
        return sysmbolSize;
    }

    /**
     * Always reads the polygon frame color, whatever the geometry, since only polygons have a
     * border color; 0 when no style is found.
     */
    public int getDefaultBorderColor() {
        LayerInfo layerInfo = manager.getLayerStyle(mLayerIndex);
        int ret = 0;

        if (layerInfo != null) {
            ret = layerInfo.RegionFrameColor;
        }
        return ret;
    }

    /**
     * The fill field differs by geometry: symbol color, line color or region fill color. Returns 0
     * when no style is found.
     */
    public int getDefaultFillColor() {
        LayerInfo layerInfo = manager.getLayerStyle(mLayerIndex);
        int fillColor = 0;

        if (layerInfo != null) {
            switch (geometryType) {
                case POINT:
                    fillColor = layerInfo.symbolColor;
                    break;
                case LINE_STRING:
                    fillColor = layerInfo.LineColor;
                    break;
                case POLYGON:
                    fillColor = layerInfo.RegionFillColor;
                    break;
            }
        }

        return fillColor;
    }

    /**
     * Always reads the polygon opacity; 0 when no style is found.
     */
    public int getDefaultOpaqueRate() {
        LayerInfo layerInfo = manager.getLayerStyle(mLayerIndex);
        int sysmbol = 0;

        if (layerInfo != null) {
            sysmbol = layerInfo.RegionOpaqueRate;
        }

        return sysmbol;
    }

    /**
     * Resolves the edited item with the same index mapping as commitSetThemeItemStyle and returns
     * its resource id, or 0 when there is no theme. Unlike the getters below, an index error here
     * is not caught.
     */
    public int getDefaultSymbolOfThemeItem() {
        if (mThemeForFieldRender == null) {
            return 0;
        } else {
            Theme.UniqueItem uniqueItem = null;
            if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                if (mCurrentEditingThemeItemIndex == 0) {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).mDefaultStyle;
                } else {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).Items.get(mCurrentEditingThemeItemIndex - 1);
                }
            } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.get(mCurrentEditingThemeItemIndex);
            }

            int ret = 0;
            if (uniqueItem != null) {
                ret = uniqueItem.resourceID;
            }
            return ret;
        }
    }

    /**
     * Returns the edited item's size for the geometry. The line width is cast to int, dropping any
     * fraction. Any error gives 0.
     */
    public int getDefaultSymbolSizeOfThemeItem() {
        try {
            if (mThemeForFieldRender == null) {
                return 0;
            } else {
                Theme.UniqueItem uniqueItem = null;
                if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                    if (mCurrentEditingThemeItemIndex == 0) {
                        uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).mDefaultStyle;
                    } else {
                        uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).Items.get(mCurrentEditingThemeItemIndex - 1);
                    }
                } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.get(mCurrentEditingThemeItemIndex);
                }

                int ret = 0;
                if (uniqueItem != null) {
                    switch (geometryType) {
                        case POINT:
                            ret = uniqueItem.sysmbolSize;
                            break;
                        case LINE_STRING:
                            ret = (int) uniqueItem.lineWidth;
                            break;
                        case POLYGON:
                            ret = uniqueItem.regionFrameSize;
                            break;
                    }
                }
                return ret;
            }
        } catch (Exception e) {
            L.printException(e);
            return 0;
        }
    }

    /**
     * Returns the edited item's polygon frame color. A null theme matches neither type and gives
     * 0, and any error also gives 0.
     */
    public int getDefaultBorderColorOfThemeItem() {
        try {
            Theme.UniqueItem uniqueItem = null;
            if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                if (mCurrentEditingThemeItemIndex == 0) {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).mDefaultStyle;
                } else {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).Items.get(mCurrentEditingThemeItemIndex - 1);
                }
            } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.get(mCurrentEditingThemeItemIndex);
            }

            return uniqueItem != null ? uniqueItem.regionFrameColor : 0;
        } catch (Exception e) {
            L.printException(e);
            return 0;
        }
    }

    /**
     * Returns the edited item's point, line or fill color for the geometry. An exception gives
     * Color.BLACK, while a missing item gives 0.
     */
    public int getDefaultFillColorOfThemeItem() {
        try {
            Theme.UniqueItem uniqueItem = null;
            if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                if (mCurrentEditingThemeItemIndex == 0) {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).mDefaultStyle;
                } else {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).Items.get(mCurrentEditingThemeItemIndex - 1);
                }
            } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.get(mCurrentEditingThemeItemIndex);
            }

            int ret = 0;
            if (uniqueItem != null) {
                switch (geometryType) {
                    case POINT:
                        ret = uniqueItem.symbolColor;
                        break;
                    case LINE_STRING:
                        ret = uniqueItem.lineColor;
                        break;
                    case POLYGON:
                        ret = uniqueItem.regionFillColor;
                        break;
                }
            }
            return ret;
        } catch (Exception e) {
            L.printException(e);
            return Color.BLACK;
        }
    }

    /**
     * Returns the edited item's polygon opacity, or 0 when no item is found or the lookup throws.
     */
    public int getDefaultOpaqueRateOfThemeItem() {
        try {
            Theme.UniqueItem uniqueItem = null;
            if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeUnique) {
                if (mCurrentEditingThemeItemIndex == 0) {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).mDefaultStyle;
                } else {
                    uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeUnique) mThemeForFieldRender).Items.get(mCurrentEditingThemeItemIndex - 1);
                }
            } else if (mThemeForFieldRender instanceof com.cyroto.mapcloud3.config.data.ThemeRange) {
                uniqueItem = ((com.cyroto.mapcloud3.config.data.ThemeRange) mThemeForFieldRender).items.get(mCurrentEditingThemeItemIndex);
            }

            return uniqueItem != null ? uniqueItem.opaqueRate : 0;
        } catch (Exception e) {
            L.printException(e);
            return 0;
        }
    }

    /**
     * Takes the text after the last underscore and converts it with StringConverter.getIntValue.
     * Example: "symbol_12" gives "12". With no underscore, lastIndexOf returns -1, so the whole
     * name is converted.
     */
    public int getSymbolIdFromPng(String name) {
        return StringConverter.getIntValue(name.substring(name.lastIndexOf('_') + 1));
    }
}
