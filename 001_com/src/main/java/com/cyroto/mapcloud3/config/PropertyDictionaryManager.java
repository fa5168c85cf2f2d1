/*
 * Keeps the project's property dictionary, the per-dataset list of field settings, in memory and
 * mirrors it to an XML file under the current project's path. Several lookups and edits first
 * reload that file, change the in-memory copy, and then call save to write it back. The reload and
 * the write are both skipped when no project is open. A transaction flag set by openTransaction
 * turns off the reloads and the writes, so a batch of edits stays in memory until closeTransaction
 * and then save. Field settings are copied from IFieldDefn objects, and cascade menu values are
 * relinked to their parent values after template settings are applied.
 */
package com.cyroto.mapcloud3.config;

import android.support.annotation.Nullable;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.CascadeMenuItemValue;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.exceptions.PropertyDictionaryMoveBottomException;
import com.cyroto.mapcloud3.config.exceptions.PropertyDictionaryMoveTopException;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Singleton bean, so every caller shares one dictionary and one transaction flag.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PropertyDictionaryManager implements Serializable {

    /**
     * The current in-memory dictionary. load, clear and robackData replace it as a whole, so a
     * reference taken before those calls points to the old object afterwards.
     */
    private PropertyDictionary propertyDictionary;
    /**
     * When true, save writes nothing, and the disk reloads in addDataSet, the field adders and
     * findDataSetByName are skipped. load ignores it.
     */
    private boolean mIsTransaction;

    public PropertyDictionaryManager() {
        propertyDictionary = new PropertyDictionary();
    }

    /**
     * Sets the name and writes the file at once, without reloading first.
     */
    public void setDataSourceName(String strPath) {
        propertyDictionary.dataSourceName = strPath;
        save();
    }

    /**
     * Returns the deep copy typed as Object. PropertyTransaction casts it back to
     * PropertyDictionary and keeps it as its rollback backup.
     */
    public Object cloneData() {
        return propertyDictionary.deepClone();
    }

    /**
     * Appends an empty dataset entry only when no dataset of that name exists, so a second call
     * with the same name neither adds nor saves. With no project open nothing is added, but the
     * log line still runs.
     */
    public void addDataSet(String dataSetName) {
        ProjectManager projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (projectManager.getCurrentProject() != null) {
            // Reload outside a transaction so the existence check and the add both work on the
            // file's current content.
            if (!mIsTransaction) {
                propertyDictionary.ReadXML(
                        projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath());
            }

            if (!propertyDictionary.hasDataset(dataSetName)) {
                PropertyDictionary.ProDicDatasetItem pItem = new PropertyDictionary.ProDicDatasetItem();
                pItem.dataSetName = dataSetName;
                propertyDictionary.datasetItems.add(pItem);//将参数配置信息添加到参数配置item数组内
                save();
            }
        }
        L.d("add layer   " + dataSetName);
    }

    /**
     * Builds a new item from the field definition, appends it to the named dataset, and saves.
     * Template-only settings are copied only when hasTemplateInfo is true. For the field whose
     * name matches the default-name resource, ignoring case, the naming prefix, suffix and step
     * are then forced by geometry type. A point layer gets prefix P with suffix 1 and step 1, a
     * line gets L, and a polygon gets R. Other types keep what was copied.
     */
    private void createDataSetFieldsAt(IFieldDefn fieldDef, String dataSetName,
                                       GeometryType geoType) {
        ProjectManager projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (projectManager.getCurrentProject() != null) {
            if (!mIsTransaction) {
                propertyDictionary.ReadXML(
                        projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath());
            }
            PropertyDictionaryItem pItem = new PropertyDictionaryItem();
            pItem.setStrDataset(dataSetName);
            pItem.setStrDefValue(fieldDef.getDefault()); //自定义默认值
            pItem.setStrFieldName(fieldDef.getName());//自定义字段名称
            pItem.setStrFieldForeignName(fieldDef.getForeignName());
            pItem.setnType(EnumConverter.fromFieldType(fieldDef.getFieldType()));
            pItem.setnFieldSize(fieldDef.getWidth());
            if (fieldDef.hasTemplateInfo()) {
                pItem.setbAutoName(fieldDef.isAutoName());
                pItem.setStrPrefix(fieldDef.getPrefix());
                pItem.setnSuffix(fieldDef.getSuffix());
                pItem.setnStep(fieldDef.getStepLength());
                pItem.setbProDictionary(fieldDef.isDictionary());
                pItem.setPhotoFontSize(fieldDef.getPhotoFontSize());
                pItem.setPhotoFontColor(fieldDef.getPhotoFontColor());
                pItem.setRequired(fieldDef.getIsRequired());
                pItem.setShowAlias(fieldDef.getIsShowAlias());
                pItem.setDateFormat(fieldDef.getDateFormat());
                pItem.setMin(fieldDef.getMin());
                pItem.setMax(fieldDef.getMax());
                pItem.setRealCutLengh(fieldDef.getRealCutLength());
                pItem.setChildMenuList(fieldDef.getCascadeMenu());
                pItem.setParentMenulist(fieldDef.getArrMenulist());
                pItem.setbMenuList(fieldDef.getBMenuList());
                pItem.setbCascadeMenu(fieldDef.getBCascadeMenu());
                pItem.setnFieldLevel(fieldDef.getNFieldLevel());
                pItem.setStrFatherField(fieldDef.getStrFatherField());
                pItem.setArrHistory(fieldDef.getArrHistory());
                pItem.setbOuterLink(fieldDef.getBOuterLink());
                pItem.setStrOuterLink(fieldDef.getStrOuterLink());
                pItem.setPhotoType(fieldDef.getIsPhotoType());
                pItem.setPhotoPrefix(fieldDef.getPhotoPrefix());
                pItem.setPhotoUserDef(fieldDef.getPhotoUserDef());
                pItem.setPhotoFieldName(fieldDef.getPhotoFieldName());
                pItem.setPhotoAlign(fieldDef.getPhotoAlign());
            }
            // Runs after the template copy, so these values replace any prefix, suffix and step
            // the template supplied.
            if (fieldDef.getName().equalsIgnoreCase(MapCloudApplication_.getInstance().getString(R.string.field_default_name))) {
                switch (geoType) {
                    case POINT:
                        pItem.setStrPrefix("P");
                        pItem.setnSuffix(1);
                        pItem.setnStep(1);
                        break;
                    case LINE_STRING:
                        pItem.setStrPrefix("L");
                        pItem.setnSuffix(1);
                        pItem.setnStep(1);
                        break;
                    case POLYGON:
                        pItem.setStrPrefix("R");
                        pItem.setnSuffix(1);
                        pItem.setnStep(1);
                        break;
                    default:
                        break;
                }
            }
            pItem.UpdateProdicType();
            propertyDictionary.getDataset(dataSetName).addField(pItem);
            save();
        }
    }

    /**
     * Adds or updates by name. If the dataset already has a field with this name, ignoring case,
     * setExistFieldInfo overwrites it in place and keeps its position. Otherwise a new item is
     * created. Both paths save. Outside a transaction the file is read here and read again inside
     * createDataSetFieldsAt.
     */
    public void addDataSetFieldsAt(IFieldDefn fieldDef, String dataSetName, GeometryType geoType) {
        ProjectManager projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (projectManager.getCurrentProject() != null) {
            if (!mIsTransaction) {
                propertyDictionary.ReadXML(
                        projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath());
            }

            ArrayList<PropertyDictionaryItem> proItems = propertyDictionary.getDataset(dataSetName).proItems;
            int index = getExistFieldIndex(proItems, fieldDef.getName());
            if(index != -1){
                setExistFieldInfo(proItems.get(index),fieldDef);
            }
            else{
                createDataSetFieldsAt(fieldDef, dataSetName, geoType);
            }
        }
        L.d("add field   " + dataSetName + "   " + fieldDef.getName());
    }

    /**
     * Copies the same values as createDataSetFieldsAt onto an existing item, but does not apply
     * the default-name prefix override by geometry type.
     */
    private void setExistFieldInfo(PropertyDictionaryItem pItem ,IFieldDefn fieldDef){
        pItem.setStrDefValue(fieldDef.getDefault()); //自定义默认值
        pItem.setStrFieldName(fieldDef.getName());//自定义字段名称
        pItem.setStrFieldForeignName(fieldDef.getForeignName());
        pItem.setnType(EnumConverter.fromFieldType(fieldDef.getFieldType()));
        pItem.setnFieldSize(fieldDef.getWidth());
        if (fieldDef.hasTemplateInfo()) {
            pItem.setbAutoName(fieldDef.isAutoName());
            pItem.setStrPrefix(fieldDef.getPrefix());
            pItem.setnSuffix(fieldDef.getSuffix());
            pItem.setnStep(fieldDef.getStepLength());
            pItem.setbProDictionary(fieldDef.isDictionary());
            pItem.setPhotoFontSize(fieldDef.getPhotoFontSize());
            pItem.setPhotoFontColor(fieldDef.getPhotoFontColor());
            pItem.setRequired(fieldDef.getIsRequired());
            pItem.setShowAlias(fieldDef.getIsShowAlias());
            pItem.setDateFormat(fieldDef.getDateFormat());
            pItem.setMin(fieldDef.getMin());
            pItem.setMax(fieldDef.getMax());
            pItem.setRealCutLengh(fieldDef.getRealCutLength());
            pItem.setChildMenuList(fieldDef.getCascadeMenu());
            pItem.setParentMenulist(fieldDef.getArrMenulist());
            pItem.setbMenuList(fieldDef.getBMenuList());
            pItem.setbCascadeMenu(fieldDef.getBCascadeMenu());
            pItem.setnFieldLevel(fieldDef.getNFieldLevel());
            pItem.setStrFatherField(fieldDef.getStrFatherField());
            pItem.setArrHistory(fieldDef.getArrHistory());
            pItem.setbOuterLink(fieldDef.getBOuterLink());
            pItem.setStrOuterLink(fieldDef.getStrOuterLink());
            pItem.setPhotoType(fieldDef.getIsPhotoType());
            pItem.setPhotoPrefix(fieldDef.getPhotoPrefix());
            pItem.setPhotoUserDef(fieldDef.getPhotoUserDef());
            pItem.setPhotoFieldName(fieldDef.getPhotoFieldName());
            pItem.setPhotoAlign(fieldDef.getPhotoAlign());
        }
        pItem.UpdateProdicType();
        save();
    }

    /**
     * Linear scan that keeps going after a match, so when names repeat (ignoring case) the last
     * index wins, and -1 means no match. For example, items [ID, Name, name] searched for "name"
     * give 2.
     */
    private int getExistFieldIndex(ArrayList<PropertyDictionaryItem> proItems, String fieldName) {
        int index = -1;
        for (int i = 0; i < proItems.size(); i++) {
            if (proItems.get(i).getStrFieldName().compareToIgnoreCase(fieldName) == 0) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Writes only when a project is open and no transaction is active; inside a transaction the
     * call does nothing. That is why PropertyTransaction.commit closes the transaction before it
     * saves. resetModification runs just before WriteXML.
     */
    public void save() {
        ProjectManager projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (projectManager.getCurrentProject() != null) {
            if (!mIsTransaction) {
                L.d("dic save");
                propertyDictionary.resetModification();
                propertyDictionary.WriteXML(
                        projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath());
            }
        }
    }

    /**
     * An unknown name, or no open project, yields a fresh empty item that is not attached to the
     * dictionary. Changes made to that item are therefore never stored.
     */
    @Nullable
    public PropertyDictionary.ProDicDatasetItem getDataSetByName(String strName) {
        PropertyDictionary.ProDicDatasetItem proDicDatasetItem = findDataSetByName(strName);
        return proDicDatasetItem != null ? proDicDatasetItem : new PropertyDictionary.ProDicDatasetItem();
    }

    /**
     * Case-insensitive lookup that returns the first match. It returns null when nothing matches
     * or no project is open. Outside a transaction it reloads the file first.
     */
    public PropertyDictionary.ProDicDatasetItem findDataSetByName(String strName) {
        ProjectManager projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (projectManager.getCurrentProject() != null) {
            if (!mIsTransaction) {
                propertyDictionary.ReadXML(
                        projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath());
            }
            ArrayList<PropertyDictionary.ProDicDatasetItem> dataSetItems = propertyDictionary.datasetItems;
            for (int i = 0; i < dataSetItems.size(); i++) {
                if (dataSetItems.get(i).dataSetName.compareToIgnoreCase(strName) == 0) {
                    return dataSetItems.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Starts from an empty dictionary and reads the file only if it exists, so a project without
     * the file ends up with an empty dictionary. With no project open, the current dictionary is
     * kept.
     */
    public void load() {
        ProjectManager projectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (projectManager.getCurrentProject() != null) {
            propertyDictionary = new PropertyDictionary();
            if (FileUtils.existFile(projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath())) {
                propertyDictionary.ReadXML(
                        projectManager.getCurrentProject().getPath() + ConstPath.getDataDictionaryPath());
            }
        }
    }

    /**
     * Returns true, and saves, only when the dataset returned by getDataset carries the requested
     * name (ignoring case) and deleteItem reports a removal. No reload happens first.
     */
    public boolean deleteField(String dataSetName, String FieldName) {
        boolean bRet;
        if (propertyDictionary.getDataset(dataSetName).dataSetName.compareToIgnoreCase(dataSetName) == 0) {
            bRet = propertyDictionary.getDataset(dataSetName).deleteItem(FieldName);
            if (bRet) {
                save();
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Finds the dataset through getDataSetByName, which reloads outside a transaction. Returns the
     * name of the last field whose foreign name equals the given one ignoring case, or null when
     * none does.
     */
    public String getFieldNameByForeignName(String currentLayerName, String currentFieldForeignName) {
        String strName = null;
        PropertyDictionary.ProDicDatasetItem datasetItem = getDataSetByName(currentLayerName);
        if (datasetItem != null) {
            ArrayList<PropertyDictionaryItem> arrItem = datasetItem.proItems;
            for (int i = 0; i < arrItem.size(); i++) {
                if (arrItem.get(i).getStrFieldForeignName().equalsIgnoreCase(currentFieldForeignName)) {
                    strName = arrItem.get(i).getStrFieldName();
                }
            }
        }
        return strName;
    }

    /**
     * Applies template settings to each dataset the template contains and leaves the others
     * untouched. It then relinks cascade menu values for every dataset starting at level 3 and
     * saves once. It works on the in-memory dictionary without reloading.
     */
    public void saveSettingsWithTemplate(ProjectTemplate template) {

        ArrayList<PropertyDictionary.ProDicDatasetItem> datasetItems = propertyDictionary.datasetItems;

        for (int i = 0; i < datasetItems.size(); i++) {

            PropertyDictionary.ProDicDatasetItem datasetItem = datasetItems.get(i);

            if (template.containsDataSet(datasetItem.dataSetName)) {
                datasetItem.saveSettingWithTemplate(template.getDataSet(datasetItem.dataSetName));
            }
        }

        // 处理级联菜单
        for (PropertyDictionary.ProDicDatasetItem dataset : datasetItems) {
            reconstructCascadeMenu(dataset, 3);
        }

        save();
    }

    /**
     * Walks cascade levels upward from the given one. For each field at the current level, each
     * value is linked to the node of the matching value in the parent field, found by the value's
     * getParent. Values with no matching parent value are left unchanged. Recursion stops at the
     * first level with no fields. For example, with fields at levels 3 and 5 but none at 4, level
     * 5 is never visited.
     */
    private void reconstructCascadeMenu(PropertyDictionary.ProDicDatasetItem datasetItem,
                                        int level) {

        // Levels below 3 are never processed.
        if (level < 3) return;

        List<PropertyDictionaryItem> fields = new ArrayList<>();

        ArrayList<PropertyDictionaryItem> proItems = datasetItem.proItems;

        for (PropertyDictionaryItem item : proItems) {

            if (item.getCascadeMenuItem().getLevel() == level) {
                fields.add(item);
            }
        }

        if (fields.isEmpty()) return;

        for (PropertyDictionaryItem field : fields) {

            PropertyDictionaryItem parentField = datasetItem.getPropertyDictionaryItem(
                    field.getCascadeMenuItem().getParent()
            );

            List<CascadeMenuItemValue> values = field.getCascadeMenuItem().getAllList();

            for (CascadeMenuItemValue value : values) {

                CascadeMenuItemValue parentValue = parentField.getCascadeMenuItem().findValueItem(value.getParent());

                if (parentValue != null) {
                    value.setNode(parentValue.asNode());
                }
            }
        }

        reconstructCascadeMenu(datasetItem, level + 1);
    }

    /**
     * Reads the in-memory list without reloading. getDataSetNameAt throws
     * IndexOutOfBoundsException for an index outside 0 to count minus 1.
     */
    public int getDataSetCount() {
        return propertyDictionary.datasetItems.size();
    }

    public String getDataSetNameAt(int i) {
        return propertyDictionary.datasetItems.get(i).dataSetName;
    }

    /**
     * Removes entries whose name matches ignoring case, then saves even if nothing was removed.
     */
    public void deleteDataset(String strDataSet) {
        ArrayList<PropertyDictionary.ProDicDatasetItem> datasetItems = propertyDictionary.datasetItems;
        for (int i = 0; i < datasetItems.size(); i++) {
            if (datasetItems.get(i).dataSetName.equalsIgnoreCase(strDataSet)) {
                datasetItems.remove(i);
            }
        }
        this.save();
    }

    /**
     * Drops the in-memory dictionary without writing; the file keeps its content until the next
     * save.
     */
    public void clear() {
        this.propertyDictionary = new PropertyDictionary();
    }

    /**
     * Delegates the edit to the dictionary and saves, without reloading first.
     */
    public void editDataSetField(PropertyDictionaryItem pItem) {
        propertyDictionary.editDataSetField(pItem);
        save();
    }

    /**
     * getDataSetByName never returns null, so for an unknown dataset the result is whatever
     * getPropertyDictionaryItem returns on an empty item.
     */
    public PropertyDictionaryItem getField(String strDataset, String parentField) {

        PropertyDictionary.ProDicDatasetItem dataSet = getDataSetByName(strDataset);

        return dataSet.getPropertyDictionaryItem(parentField);
    }

    /**
     * Only sets the flag; it neither writes nor reloads. Edits made afterwards reach the file only
     * after closeTransaction followed by save.
     */
    public void openTransaction() {
        mIsTransaction = true;
    }

    public void closeTransaction() {
        mIsTransaction = false;
    }

    /**
     * Swaps in the given dictionary without saving and without changing the transaction flag.
     */
    public void robackData(PropertyDictionary backupDictionary) {
        this.propertyDictionary = backupDictionary;
    }

    /**
     * Reorders fields in the dataset returned by getDataSetByName and throws when the dataset's
     * moveUp does. Nothing is saved here, so the new order reaches the file only on a later save.
     */
    public void moveUp(String currentLayerName, String fieldName) throws PropertyDictionaryMoveTopException {

        PropertyDictionary.ProDicDatasetItem dataSet = getDataSetByName(currentLayerName);

        dataSet.moveUp(fieldName);
    }

    /**
     * Same as moveUp, in the other direction; the dataset's moveDown throws the bottom exception,
     * and nothing is saved here.
     */
    public void moveDown(String currentLayerName, String fieldName) throws PropertyDictionaryMoveBottomException {
        PropertyDictionary.ProDicDatasetItem dataSet = getDataSetByName(currentLayerName);

        dataSet.moveDown(fieldName);
    }
}
