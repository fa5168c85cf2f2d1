/*
 * Backs the photo watermark settings screen by loading the dataset's photo item from the property
 * dictionary, offering its stored values as defaults, and writing the activity's current values
 * back on commit. Init must run first: it reads the dataset name and fills the prefix and
 * print-field choice lists that the dialogs and getDefaultPrefix/getDefaultPrintField use.
 * getDefaultInfo must run before the other getDefault* methods, which otherwise return their empty
 * fallbacks. The pick dialogs only push the chosen value into the activity, and nothing is stored
 * until commit saves the manager. Every method taking a Context casts it to
 * PhotoInfoSettingActivity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionary;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.contants.Enum.WatermarkLocation;
import com.cyroto.mapcloud3.ui.PhotoInfoSettingActivity;
import com.cyroto.mapcloud3.ui.dialog.ColorPickerDialog;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PhotoInfoSettingController extends BaseController  {
    /**
     * Supplies dataset lookup by name and persists all changes through save.
     */
    @Bean(PropertyDictionaryManager.class)
    PropertyDictionaryManager propertyDictionaryManager;

    /**
     * Photo item cached by getDefaultInfo for the default getters; commit looks up its own item
     * rather than using this one.
     */
    private PropertyDictionaryItem propertyDictionaryItem;

    /**
     * Dataset name taken from the "FieldAdvancedLayer" intent extra in Init.
     */
    private String dataSetName;

    /**
     * Inclusive bounds that showTextSizeDialog clamps the chosen font size to.
     */
    private final int watermarkFontMaxSize = 100;
    private final int watermarkFontMinSize = 1;

    /**
     * Name of the photo field, resolved once per instance; it is the key of the item holding the
     * watermark settings and is also excluded from the field choices.
     */
    private final String PHOTO = StringConverter.getStringById(R.string.field_default_photo);

    /**
     * Entry 0 of both lists is the empty string for "none", and the print-field list adds the
     * coordinate label at entry 1 before the dataset fields.
     */
    List<String> prefixList = new ArrayList<>();
    List<String> printFieldList = new ArrayList<>();

    /**
     * Entries are appended without clearing, so a second call repeats every choice.
     */
    public void Init(Context context) {
        dataSetName = ((PhotoInfoSettingActivity)context).getIntent().getStringExtra("FieldAdvancedLayer");

        prefixList.add("");

        printFieldList.add("");
        printFieldList.add(context.getString(R.string.coordinate));

        // Needs dataSetName from the line above, since getFieldList looks the dataset up by that
        // name.
        List<String> fieldList = getFieldList();
        for (int i=0; i<fieldList.size(); i++) {
            prefixList.add(fieldList.get(i));
            printFieldList.add(fieldList.get(i));
        }
    }

    /**
     * Returns false when any step throws, for example when the dataset name is not found and the
     * null result is dereferenced; in that case save is skipped.
     */
    public boolean commit(Context context){
        try {
            PropertyDictionary.ProDicDatasetItem datasetItemitem = propertyDictionaryManager.getDataSetByName(dataSetName);
            PropertyDictionaryItem propertyDictionaryItem = datasetItemitem.getPropertyDictionaryItem(PHOTO);

            // The on/off flag is always written, but the other settings only when it is on, so
            // switching the watermark off keeps the last stored values.
            propertyDictionaryItem.setPrintWatermark(((PhotoInfoSettingActivity)context).getWatermarkState());

            if (propertyDictionaryItem.isPrintWatermark()) {
                propertyDictionaryItem.setPhotoPrefix(((PhotoInfoSettingActivity)context).getPhotoPrefix());
                propertyDictionaryItem.setPhotoFieldName(((PhotoInfoSettingActivity)context).getPrintField());
                propertyDictionaryItem.setPhotoUserDef(((PhotoInfoSettingActivity)context).getUserDefineInfo());
                // Stored as the enum ordinal, which getDefaultLocation turns back into a constant
                // by indexing the constants array.
                propertyDictionaryItem.setPhotoAlign(getLocationIndex(context));
                propertyDictionaryItem.setPhotoFontSize(getFontSize(context));
                propertyDictionaryItem.setPhotoFontColor(((PhotoInfoSettingActivity)context).getWatermarkFontColor());
            }
            // Reached only when every setter succeeded, so a failure leaves the dictionary
            // unsaved.
            propertyDictionaryManager.save();
        }catch (Exception e){
            L.printException(e);
            return false;
        }
        return true;
    }

    /**
     * The activity holds the size as text; StringConverter.getIntValue turns it into the int
     * stored by commit.
     */
    private int getFontSize(Context context) {
        return StringConverter.getIntValue(((PhotoInfoSettingActivity)context).getWatermarkFontSize());
    }

    public void showPhotoPrefixDialog(final Context context) {
        // Choices shown in the same order as prefixList, so the clicked position indexes
        // prefixList directly.
        final String [] temp = prefixList.toArray(new String[prefixList.size()]);
        int i = getCurPrefixIndex(context);
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.photo_watermark_prefix)).setSingleChoiceItems(temp, i,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ((PhotoInfoSettingActivity)context).setPhotoPrefix(prefixList.get(which));
                            dialog.dismiss();
                        }catch (Exception e){
                            L.printException(e);
                        }
                    }
                }
        ).show();
    }

    /**
     * Returns the index of the exact match, or 0, the empty "none" entry, when the current prefix
     * is not in the list.
     */
    private int getCurPrefixIndex(Context context) {
        String curPrefix = ((PhotoInfoSettingActivity)context).getPhotoPrefix();
        for (int i=0; i<prefixList.size(); i++) {
            if (prefixList.get(i).equals(curPrefix)) {
                return i;
            }
        }
        return 0;
    }

    public void showPrintFieldDialog(final Context context) {
        final String[] temp = printFieldList.toArray(new String[printFieldList.size()]);
        int i = getCurPrintFieldIndex(context);
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.photo_watermark_field_info)).setSingleChoiceItems(temp, i,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ((PhotoInfoSettingActivity)context).setPrintField(printFieldList.get(which));
                            dialog.dismiss();
                        }catch (Exception e){
                            L.printException(e);
                        }

                    }
                }
        ).show();
    }

    /**
     * Same lookup as getCurPrefixIndex over the print-field list, falling back to the empty entry
     * at 0.
     */
    private int getCurPrintFieldIndex(Context context) {
        String curPrintField = ((PhotoInfoSettingActivity)context).getPrintField();
        for (int i=0; i<printFieldList.size(); i++) {
            if (printFieldList.get(i).equals(curPrintField)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Offers the enum constants as text in declaration order, so a clicked position equals the
     * ordinal that getLocationIndex and commit use.
     */
    public void ShowLocationItemDialog(final Context context) {
        List<String> list = new ArrayList<>();
        for (WatermarkLocation s : WatermarkLocation.values()) {
            list.add(s.toString());
        }
        final String [] item = list.toArray(new String[list.size()]);
        int i = getLocationIndex(context);
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.photo_watermark_location)).setSingleChoiceItems(item, i,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ((PhotoInfoSettingActivity)context).setWatermarkLocation(item[which]);
                            dialog.dismiss();
                        }catch (Exception e){
                            L.printException(e);
                        }

                    }
                }
        ).show();
    }

    /**
     * Maps the activity's location text back to an ordinal; if it matches no constant, TOPLEFT is
     * returned, and e.g. the text of the third constant gives 2.
     */
    public int getLocationIndex(Context context) {
        WatermarkLocation curLocation = WatermarkLocation.TOPLEFT;
        for (WatermarkLocation s : WatermarkLocation.values()) {
            if (((PhotoInfoSettingActivity)context).getWatermarkLocation().equals(s.toString())) {
                curLocation = s;
            }
        }
        return curLocation.ordinal();
    }

    public void showTextSizeDialog(final Context context) {
        // The picker starts from the activity's current font size text.
        final NumberPickerView numberPickerView = NumberPickerView_.build(context, ((PhotoInfoSettingActivity)context).getWatermarkFontSize());

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Out-of-range picks are clamped with a toast: 150 becomes 100 and 0 becomes
                    // 1; values from 1 to 100 pass through unchanged.
                    if(numberPickerView.getInteger() > watermarkFontMaxSize) {
                        T.showShort(context, context.getString(R.string.values_no_bigger_than) + watermarkFontMaxSize);
                        ((PhotoInfoSettingActivity)context).setWatermarkFontSize(watermarkFontMaxSize);
                    } else if (numberPickerView.getInteger() < watermarkFontMinSize) {
                        T.showShort(context, context.getString(R.string.values_no_smaller_than) + watermarkFontMinSize);
                        ((PhotoInfoSettingActivity)context).setWatermarkFontSize(watermarkFontMinSize);
                    } else {
                        ((PhotoInfoSettingActivity)context).setWatermarkFontSize(numberPickerView.getInteger());
                    }
                }catch (Exception e){
                    L.printException(e);
                }

            }
        };
        new AlertDialog.Builder(context)
                .setTitle(R.string.photo_watermark_font_size)
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();

    }

    public void showColorPickerDialog(final Context context) {
        // Each colour change is applied to the activity at once but only stored when commit runs.
        new ColorPickerDialog(context, ((PhotoInfoSettingActivity)context).getWatermarkFontColor(), new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void colorChanged(int color) {
                try {
                    ((PhotoInfoSettingActivity)context).setWaterMarkFontColor(color);
                }catch (Exception e){
                    L.printException(e);
                }

            }
        }).show();
    }

    // Video, voice and photo fields are system fields and are not offered as choices.
    private boolean filterSystemField(String strFieldName) {
        // Comparison ignores case, so a field named "PHOTO" is excluded just like "photo" when the
        // resource reads that way.
        return !strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_video))
                && !strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_voice))
                && !strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.field_default_photo));
    }

    /**
     * Returns the dataset's non-system field names in dictionary order, or an empty list when the
     * dataset is not found.
     */
    private List<String> getFieldList() {
        List<String> fieldList = new ArrayList<>();
        PropertyDictionary.ProDicDatasetItem item = propertyDictionaryManager.getDataSetByName(dataSetName);
        if(item != null) {
            ArrayList<PropertyDictionaryItem> proItems = item.proItems;
            for (int i=0; i<proItems.size(); i++) {
                if (filterSystemField(proItems.get(i).getStrFieldName()))
                    fieldList.add(proItems.get(i).getStrFieldName());
            }
        }
        return fieldList;
    }

    /**
     * Loads the photo item that the default getters read; call after Init so dataSetName is set.
     */
    public void getDefaultInfo() {
        PropertyDictionary.ProDicDatasetItem item = propertyDictionaryManager.getDataSetByName(dataSetName);
        propertyDictionaryItem = item.getPropertyDictionaryItem(PHOTO);
    }

    /**
     * False both when no item is loaded and when the watermark is off.
     */
    public boolean getDefaultState() {
        return propertyDictionaryItem != null && propertyDictionaryItem.isPrintWatermark();
    }

    /**
     * A null or empty stored prefix falls back to the default name string; a stored prefix no
     * longer among the choices yields "", so the dialog preselects the "none" entry.
     */
    public String getDefaultPrefix() {
        if (propertyDictionaryItem == null) {
            return "";
        } else {
            String defaultPrefix = propertyDictionaryItem.getPhotoPrefix();
            if (defaultPrefix == null || defaultPrefix.isEmpty()){
                return MapCloudApplication_.getInstance().getString(R.string.field_default_name);
            }else if (!prefixList.contains(defaultPrefix)){
                return "";
            }
            return defaultPrefix;
        }
    }

    /**
     * Same rules as getDefaultPrefix, with the coordinate label as the fallback when nothing is
     * stored.
     */
    public String getDefaultPrintField() {
        if (propertyDictionaryItem == null) {
            return "";
        } else {
            String defaultPrintField = propertyDictionaryItem.getPhotoFieldName();
            if (defaultPrintField == null || defaultPrintField.isEmpty()) {
                return MapCloudApplication_.getInstance().getString(R.string.coordinate);
            }else  if (!printFieldList.contains(defaultPrintField)){
                return "";
            }
            return defaultPrintField;
        }
    }

    public String getDefaultUserDefine() {
        if (propertyDictionaryItem == null) {
            return "";
        } else {
            return propertyDictionaryItem.getPhotoUserDef();
        }
    }

    /**
     * Uses the first constant when no item is loaded; otherwise the stored ordinal indexes the
     * enum constants.
     */
    public String getDefaultLocation() {
        int index = 0;
        if (propertyDictionaryItem != null) {
            index = propertyDictionaryItem.getPhotoAlign();
        }
        return WatermarkLocation.class.getEnumConstants()[index].toString();
    }

    /**
     * 0 when no item is loaded, otherwise the stored size.
     */
    public int getDefaultFontSize() {
        if (propertyDictionaryItem == null) {
            return 0;
        } else {
            return propertyDictionaryItem.getPhotoFontSize();
        }
    }

    /**
     * 0 when no item is loaded, otherwise the stored colour int.
     */
    public int getDefaultFontColor() {
        if (propertyDictionaryItem == null) {
            return 0;
        } else {
            return propertyDictionaryItem.getPhotoFontColor();
        }
    }
}
