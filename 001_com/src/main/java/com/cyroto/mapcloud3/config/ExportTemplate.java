/*
 * Builds an XML template file from the current project's property dictionary and the live map's
 * layers, then reports the outcome to the user in a dialog. The constructor reads the dictionary
 * and looks up the map view. exportTemplate then creates the file, serializes the whole document
 * into an in-memory string through nested helper writers, and saves that string to disk. The
 * helpers cover the data-source header, per-dataset field infos, and per-layer-pair styles and
 * theme labels. One success flag is shared by every step: any step may clear it, no step sets it
 * back, and both the dialog and the return value read it.
 */
package com.cyroto.mapcloud3.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Xml;

import com.android.gis.Dataset;
import com.android.gis.Layer;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisMapView;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.CascadeMenuItemValue;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.EditLtmlNameAcitvity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class ExportTemplate {

    /**
     * Filled from the project's data-dictionary file in init; its datasetItems list drives both
     * the DatasetInfos count and the per-dataset loop in addDataSet.
     */
    private PropertyDictionary mPropertyDictionary;
    /**
     * Looked up in init and dereferenced without a null check in addData, addLayerInfo and
     * addThemeLabel.
     */
    private MapViewManager mMapViewManager;
    private AndroidGisMapView mAndroidGisMapView;
    /**
     * Number of dataset items read from the dictionary; written as the DatasetInfos count and
     * appended to the success message.
     */
    private int mLayerCount;
    /**
     * Shared success flag; it starts true in the instance initializer and is afterwards only ever
     * cleared, so one failed step anywhere makes the export report failure.
     */
    private boolean mIsExportSuc;
    /**
     * Set on each export call and read by both createFile and save, so createFile must run only
     * after exportTemplate assigns it.
     */
    private String mTemplateFilePath;
    private ProjectManager mProjectManager;

    {
        // The instance initializer runs before the constructor body, so the dictionary object
        // exists when init reads into it and the flag is true before any step can clear it.
        mPropertyDictionary = new PropertyDictionary();
        mIsExportSuc = true;
    }

    /**
     * Exceptions thrown by init are only logged, so an object is always produced; after such an
     * exception, the fields init had not reached yet stay null and the flag stays as it was.
     */
    public ExportTemplate() {
        try {
            init();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Each lookup is checked in order, and the first null one clears the flag and stops the chain.
     * If there is no current project, nothing is read: the flag stays true, mLayerCount stays 0,
     * and the manager and map-view fields stay null.
     */
    private void init() {

        mProjectManager = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        if (mProjectManager == null) {
            L.d("mProjectManager null exception");
            setmIsExportSuc(false);
        } else {
            Project project = mProjectManager.getCurrentProject();
            if (project != null) {
                // The file read is the project's folder path joined directly with the
                // data-dictionary relative path; ReadXML fills datasetItems on the existing
                // object.
                mPropertyDictionary.ReadXML(project.getPath() + ConstPath.getDataDictionaryPath());
                if (mPropertyDictionary == null) {
                    setmIsExportSuc(false);
                } else {
                    ArrayList<PropertyDictionary.ProDicDatasetItem> datasetItems = mPropertyDictionary.datasetItems;
                    if (datasetItems == null) {
                        setmIsExportSuc(false);
                    } else {
                        // For example, a dictionary holding three dataset items gives 3, which
                        // becomes both the DatasetInfos Count and the number shown in the success
                        // dialog.
                        mLayerCount = datasetItems.size();
                        mMapViewManager = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
                        if (mMapViewManager == null) {
                            setmIsExportSuc(false);
                        } else {
                            // The map view is kept because addLayerInfo reads layers from it by
                            // index.
                            mAndroidGisMapView = mMapViewManager.getAndroidGisMapView();
                            if (mAndroidGisMapView == null)
                                setmIsExportSuc(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only this setter and the instance initializer assign the flag.
     */
    private void setmIsExportSuc(boolean flag) {
        mIsExportSuc = flag;
    }


    /**
     * Returns true only when templateName is non-null, createFile does not throw, and the shared
     * flag is still true afterwards. A null name does nothing at all: no file, no dialog, and
     * false is returned. A flag already cleared by init still lets the file be written, but the
     * result is reported as a failure.
     */
    public boolean exportTemplate(Context context, String templateName) {
        boolean isTemplateExisted = false;
        if (templateName != null) {
            // The name is appended as-is with no separator added, so the folder string must supply
            // any trailing separator and the name must carry any extension.
            mTemplateFilePath = ConstPath.getTemplateFolder() + templateName;

            try {
                createFile(context);
            } catch (Exception e) {
                // This early return skips the result dialog, so the user sees no message for a
                // failure caught here.
                setmIsExportSuc(false);
                L.printException(e);
                return mIsExportSuc;
            }

            // The dialog appears for both outcomes, and the returned value is read from the same
            // flag it was shown.
            resultNotice(context, mIsExportSuc);
            isTemplateExisted = mIsExportSuc;
        }

        return isTemplateExisted;
    }

    /**
     * createNewFile's boolean result is ignored, so an existing file is not an error; save later
     * opens the path with append false and replaces its contents. A creation failure clears the
     * flag but addData still runs.
     */
    private void createFile(Context context) {
        File templateFile = new File(mTemplateFilePath);
        try {
            templateFile.createNewFile();
        } catch (Exception e) {
            setmIsExportSuc(false);
            L.printException(e);
        }

        try {
            // Any exception from building or saving the XML is caught here, so it only clears the
            // flag and never reaches exportTemplate's own catch.
            addData(context);
        } catch (Exception e) {
            setmIsExportSuc(false);
            L.printException(e);
        }

    }

    /**
     * Builds the complete document in memory before touching the file, so a serializer error
     * leaves the file's contents unchanged. Element order is fixed: a WorkSpace with an empty
     * name, then DataSources holding one source and its DatasetInfos, then MapLayers built from
     * map layer pairs.
     */
    private void addData(Context context) throws IOException {
        // This is the raw map layer count, which includes both layers of each pair.
        int mapLayerNum = mMapViewManager.getLayerCount();

        StringWriter xmlWriter = new StringWriter();

        XmlSerializer xmlSerializer = Xml.newSerializer();//创建一个XmlSerializer对象xmlSerializer
        xmlSerializer.setOutput(xmlWriter);

        // The declaration names UTF-8 and marks the document as standalone.
        xmlSerializer.startDocument("UTF-8", true);//开始文档标签
        xmlSerializer.startTag("", "LandTourTemplate");
        xmlSerializer.attribute("", "xmlns", "http://www.template.example");
        xmlSerializer.attribute("", "version", "2000");
        xmlSerializer.startTag("", "WorkSpace");

        // WorkSpaceName is written as an empty element.
        xmlSerializer.startTag("", "WorkSpaceName");
        xmlSerializer.endTag("", "WorkSpaceName");

        xmlSerializer.startTag("", "DataSources");

        xmlSerializer.startTag("", "Count");//input count value
        xmlSerializer.text(String.valueOf(1));
        xmlSerializer.endTag("", "Count");

        // Only one DataSource element is written, matching the Count above.
        xmlSerializer.startTag("", "DataSource");

        addDataSourceTitle(xmlSerializer);

        xmlSerializer.startTag("", "DatasetInfos");

        // This Count comes from the dictionary item count, not from the map, so DatasetInfos and
        // MapLayers can list different numbers of entries.
        xmlSerializer.startTag("", "Count");
        xmlSerializer.text(String.valueOf(mLayerCount));
        xmlSerializer.endTag("", "Count");

        addDataSet(xmlSerializer, context);

        xmlSerializer.endTag("", "DatasetInfos");
        xmlSerializer.endTag("", "DataSource");
        xmlSerializer.endTag("", "DataSources");

        xmlSerializer.startTag("", "MapLayers");

        xmlSerializer.startTag("", "Count");
        xmlSerializer.text(String.valueOf(mapLayerNum / 2));
        xmlSerializer.endTag("", "Count");

        addLayerInfo(xmlSerializer, mapLayerNum, context);

        xmlSerializer.endTag("", "MapLayers");
        xmlSerializer.endTag("", "WorkSpace");
        xmlSerializer.endTag("", "LandTourTemplate");//结束根标签
        xmlSerializer.endDocument();//结束文档

        // Flushing pushes any buffered output into the StringWriter before save reads it with
        // toString.
        xmlSerializer.flush();

        save(xmlWriter);
    }


    /**
     * Only DataSourceName varies, taken from the current workspace's map name. Type, option,
     * description and the two resource library names are fixed literals.
     */
    private void addDataSourceTitle(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "DataSourceName");
        xmlSerializer.text(String.valueOf(mProjectManager.getCurrentWorkSpace().getMapName()));
        xmlSerializer.endTag("", "DataSourceName");

        xmlSerializer.startTag("", "DataSourceType");
        xmlSerializer.text(String.valueOf("10"));
        xmlSerializer.endTag("", "DataSourceType");

        xmlSerializer.startTag("", "DataSourceOption");
        xmlSerializer.text(String.valueOf("0"));
        xmlSerializer.endTag("", "DataSourceOption");

        xmlSerializer.startTag("", "DataSourceDescription");
        xmlSerializer.text(String.valueOf(""));
        xmlSerializer.endTag("", "DataSourceDescription");

        xmlSerializer.startTag("", "Resources");

        // Resources lists exactly one symbol library and one line-style library, each by a fixed
        // file name.
        xmlSerializer.startTag("", "SymbolLib");

        xmlSerializer.startTag("", "Name");
        xmlSerializer.text(String.valueOf("Default.sym"));
        xmlSerializer.endTag("", "Name");

        xmlSerializer.endTag("", "SymbolLib");

        xmlSerializer.startTag("", "LineStyleLib");

        xmlSerializer.startTag("", "Name");
        xmlSerializer.text(String.valueOf("Default.lsl"));
        xmlSerializer.endTag("", "Name");

        xmlSerializer.endTag("", "LineStyleLib");

        xmlSerializer.endTag("", "Resources");
    }

    /**
     * Walks the dictionary items from last to first, so datasets appear in reverse order: items
     * [A, B, C] are written as C, B, A. The same index i is passed to addFieldInfos, so each
     * Dataset element gets its own item's fields.
     */
    private void addDataSet(XmlSerializer xmlSerializer, Context context) throws IOException {

        for (int i = mLayerCount - 1; i >= 0; i--) {
            xmlSerializer.startTag("", "Dataset");

            xmlSerializer.startTag("", "DatasetName");
            xmlSerializer.text(String.valueOf(mPropertyDictionary.datasetItems.get(i).dataSetName));
            xmlSerializer.endTag("", "DatasetName");

            addDataSetType(mPropertyDictionary.datasetItems.get(i).dataSetName, xmlSerializer, context);

            addFieldInfos(i, xmlSerializer);

            xmlSerializer.endTag("", "Dataset");
        }

    }

    /**
     * FieldInfos holds a Count equal to the item's property list size, followed by one FieldInfo
     * per property.
     */
    private void addFieldInfos(int i, XmlSerializer xmlSerializer) throws IOException {

        ArrayList<PropertyDictionaryItem> proItems = mPropertyDictionary.datasetItems.get(i).proItems;
        int fieldInfoNum = mPropertyDictionary.datasetItems.get(i).proItems.size();

        xmlSerializer.startTag("", "FieldInfos");

        xmlSerializer.startTag("", "Count");
        xmlSerializer.text(String.valueOf(fieldInfoNum));
        xmlSerializer.endTag("", "Count");

        addFiledList(proItems, xmlSerializer);
        xmlSerializer.endTag("", "FieldInfos");
    }

    /**
     * Chooses the type block by comparing the dataset name, trimmed and case-insensitively, with
     * three localized resource strings. A name matching none of them gets no DatasetType,
     * DatasetOption or DatasetDescription elements. A null or empty name clears the flag, but the
     * dataset loop still continues.
     */
    private void addDataSetType(String name, XmlSerializer xmlSerializer, Context context) throws IOException {

        // Trimming happens after the emptiness check, so a whitespace-only name passes the check,
        // trims to empty, and matches none of the three types.
        if (name != null && !name.isEmpty()) {
            String nameTemp = name.trim();
            String point = context.getResources().getString(R.string.point_type_ltml);
            String line = context.getResources().getString(R.string.line_type_ltml);
            String polygon = context.getResources().getString(R.string.polygon_type_ltml);
            if (nameTemp.equalsIgnoreCase(point)) {
                addPointDataSetType(xmlSerializer, context);
            } else if (nameTemp.equalsIgnoreCase(line)) {
                addLineDataSetType(xmlSerializer, context);
            } else if (nameTemp.equalsIgnoreCase(polygon)) {
                addRegionDataSetType(xmlSerializer, context);
            }
        } else {
            setmIsExportSuc(false);
        }
    }

    /**
     * The region, line and point writers share one shape: a fixed type code, DatasetOption 0, and
     * a localized description. Only the code and the description resource differ.
     */
    private void addRegionDataSetType(XmlSerializer xmlSerializer, Context context) throws IOException {
        xmlSerializer.startTag("", "DatasetType");
        xmlSerializer.text(String.valueOf("5"));
        xmlSerializer.endTag("", "DatasetType");

        xmlSerializer.startTag("", "DatasetOption");
        xmlSerializer.text(String.valueOf("0"));
        xmlSerializer.endTag("", "DatasetOption");

        xmlSerializer.startTag("", "DatasetDescription");
        xmlSerializer.text(String.valueOf(context.getResources().getString(R.string.polygo_feature_ltml)));
        xmlSerializer.endTag("", "DatasetDescription");
    }

    /**
     * Chosen when the name matches the line_type_ltml resource.
     */
    private void addLineDataSetType(XmlSerializer xmlSerializer, Context context) throws IOException {

        xmlSerializer.startTag("", "DatasetType");
        xmlSerializer.text(String.valueOf("3"));
        xmlSerializer.endTag("", "DatasetType");

        xmlSerializer.startTag("", "DatasetOption");
        xmlSerializer.text(String.valueOf("0"));
        xmlSerializer.endTag("", "DatasetOption");

        xmlSerializer.startTag("", "DatasetDescription");
        xmlSerializer.text(String.valueOf(context.getResources().getString(R.string.line_feature_ltml)));
        xmlSerializer.endTag("", "DatasetDescription");
    }

    /**
     * Chosen when the name matches the point_type_ltml resource.
     */
    private void addPointDataSetType(XmlSerializer xmlSerializer, Context context) throws IOException {
        xmlSerializer.startTag("", "DatasetType");
        xmlSerializer.text(String.valueOf("1"));
        xmlSerializer.endTag("", "DatasetType");

        xmlSerializer.startTag("", "DatasetOption");
        xmlSerializer.text(String.valueOf("0"));
        xmlSerializer.endTag("", "DatasetOption");


        xmlSerializer.startTag("", "DatasetDescription");
        xmlSerializer.text(String.valueOf(context.getResources().getString(R.string.point_feature_ltml)));
        xmlSerializer.endTag("", "DatasetDescription");
    }

    /**
     * add filed infos
     *
     * @param proItems       数据的属性信息项 (对应每层所有属性信息)
     * @param xmlSerializer
     * @throws IOException
     */
    private void addFiledList(ArrayList<PropertyDictionaryItem> proItems, XmlSerializer xmlSerializer) throws IOException {
        // Each FieldInfo wraps the field header and then nests PropertyDictionaryTpye and
        // PropertyDictionay, with its sections written in a fixed order. Every section is written
        // for every item, whatever its Used flag says.
        int filedListNum = proItems.size();
        for (int i = 0; i < filedListNum; i++) {

            PropertyDictionaryItem proDicItem = proItems.get(i);//每层数据的单个属性信息

            xmlSerializer.startTag("", "FieldInfo");

            addFieldinfoTitle(xmlSerializer, proDicItem);

            xmlSerializer.startTag("", "PropertyDictionaryTpye");
            // Type is 1 when isbProDictionary is set and 0 otherwise.
            xmlSerializer.attribute("", "Type", proDicItem.isbProDictionary() ? "1" : "0");

            xmlSerializer.startTag("", "PropertyDictionay");

            addPropertyDictionayTitle(proDicItem, xmlSerializer);

            addAutoNamed(proDicItem, xmlSerializer);

            addMultilevelMenuList(proDicItem, xmlSerializer);

            addMenuList(proDicItem, xmlSerializer);

            addCascadeMenuList(proDicItem, xmlSerializer);

            // This section takes no item and writes the same fixed values for every field.
            addIsUsedMaxTaskListNum(xmlSerializer);

            addIsUsedOutLink(proDicItem, xmlSerializer);

            addIsPhotoType(proDicItem, xmlSerializer);

            xmlSerializer.endTag("", "PropertyDictionay");
            xmlSerializer.endTag("", "PropertyDictionaryTpye");
            xmlSerializer.endTag("", "FieldInfo");

        }
    }

    /**
     * Used reflects isPhotoType, while the watermark flag and all photo settings are written even
     * when Used is 0.
     */
    private void addIsPhotoType(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "IsPhotoType");
        xmlSerializer.attribute("", "Used", proDicItem.isPhotoType() ? "1" : "0");
        xmlSerializer.startTag("", "IsPrintWatermark");
        xmlSerializer.text(proDicItem.isPrintWatermark() ? "1" : "0");
        xmlSerializer.endTag("", "IsPrintWatermark");
        xmlSerializer.startTag("", "PhotoPrefix");
        xmlSerializer.text(String.valueOf(proDicItem.getPhotoPrefix()));
        xmlSerializer.endTag("", "PhotoPrefix");
        xmlSerializer.startTag("", "PhotoUserDef");
        xmlSerializer.text(String.valueOf(proDicItem.getPhotoUserDef()));
        xmlSerializer.endTag("", "PhotoUserDef");
        xmlSerializer.startTag("", "PhotoFieldName");
        xmlSerializer.text(String.valueOf(proDicItem.getPhotoFieldName()));
        xmlSerializer.endTag("", "PhotoFieldName");
        xmlSerializer.startTag("", "PhotoAlign");
        xmlSerializer.text(String.valueOf(proDicItem.getPhotoAlign()));
        xmlSerializer.endTag("", "PhotoAlign");
        xmlSerializer.startTag("", "PhotoFontSize");
        xmlSerializer.text(String.valueOf(proDicItem.getPhotoFontSize()));
        xmlSerializer.endTag("", "PhotoFontSize");
        xmlSerializer.startTag("", "PhotoFontColor");
        xmlSerializer.text(String.valueOf(proDicItem.getPhotoFontColor()));
        xmlSerializer.endTag("", "PhotoFontColor");
        xmlSerializer.endTag("", "IsPhotoType");
    }

    /**
     * Used reflects isbOuterLink; the OuterLink text is written either way.
     */
    private void addIsUsedOutLink(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "IsUsedOutLink");
        xmlSerializer.attribute("", "Used", proDicItem.isbOuterLink() ? "1" : "0");

        xmlSerializer.startTag("", "OuterLink");
        xmlSerializer.text(String.valueOf(proDicItem.getStrOuterLink()));
        xmlSerializer.endTag("", "OuterLink");

        xmlSerializer.endTag("", "IsUsedOutLink");
    }

    /**
     * Writes constants for every field: Used 0, MaxTaskCount 20 and TaskCount 0, independent of
     * the item.
     */
    private void addIsUsedMaxTaskListNum(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "IsUsedMaxTaskListNum");
        xmlSerializer.attribute("", "Used", "0");
        xmlSerializer.attribute("", "MaxTaskCount", "20");

        xmlSerializer.startTag("", "TaskCount");
        xmlSerializer.text(String.valueOf("0"));
        xmlSerializer.endTag("", "TaskCount");


        xmlSerializer.endTag("", "IsUsedMaxTaskListNum");
    }

    /**
     * Used comes from isbComponentMenu and the entries come from getChildMenuList. Each entry
     * becomes an Item holding its FatherMenuName and menuName.
     */
    private void addCascadeMenuList(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "CascadeMenuList");
        xmlSerializer.attribute("", "Used", proDicItem.isbComponentMenu() ? "1" : "0");

        xmlSerializer.startTag("", "FieldLevel");
        xmlSerializer.text(String.valueOf(proDicItem.getnFieldLevel()));
        xmlSerializer.endTag("", "FieldLevel");

        xmlSerializer.startTag("", "FatherField");
        xmlSerializer.text(String.valueOf(proDicItem.getStrFatherField()));
        xmlSerializer.endTag("", "FatherField");


        xmlSerializer.startTag("", "Count");
        // Count and the loop read the same list size, so they agree: two children give Count 2 and
        // two Item elements.
        xmlSerializer.text(String.valueOf(proDicItem.getChildMenuList().size()));
        xmlSerializer.endTag("", "Count");

        for (int k = 0; k < proDicItem.getChildMenuList().size(); k++) {

            xmlSerializer.startTag("", "Item");

            xmlSerializer.startTag("", "FatherMenu");
            xmlSerializer.text(proDicItem.getChildMenuList().get(k).FatherMenuName);
            xmlSerializer.endTag("", "FatherMenu");

            xmlSerializer.startTag("", "Menu");
            xmlSerializer.text(proDicItem.getChildMenuList().get(k).menuName);
            xmlSerializer.endTag("", "Menu");
            xmlSerializer.endTag("", "Item");
        }
        xmlSerializer.endTag("", "CascadeMenuList");
    }

    /**
     * The Used attribute here is taken from isbMenuList, the flag PropertyDictionary reads it into.
     */
    private void addMenuList(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "MenuList");
        xmlSerializer.attribute("", "Used", proDicItem.isbMenuList() ? "1" : "0");

        xmlSerializer.startTag("", "Count");
        // Count and the loop both use the getParentMenulist size, and each entry is a plain string
        // written as an Item's text.
        xmlSerializer.text(String.valueOf(proDicItem.getParentMenulist().size()));
        xmlSerializer.endTag("", "Count");

        for (int k = 0; k < proDicItem.getParentMenulist().size(); k++) {
            xmlSerializer.startTag("", "Item");
            xmlSerializer.text(proDicItem.getParentMenulist().get(k));
            xmlSerializer.endTag("", "Item");
        }
        xmlSerializer.endTag("", "MenuList");
    }

    /**
     * Used comes from isbCascadeMenu, and level, parent and entries all come from
     * getCascadeMenuItem. Each entry's FatherMenu is taken from writeParent and its Menu from
     * getValue.
     */
    private void addMultilevelMenuList(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "MultilevelMenuList");
        xmlSerializer.attribute("", "Used", proDicItem.isbCascadeMenu() ? "1" : "0");

        xmlSerializer.startTag("", "CurrentLevel");
        xmlSerializer.text(String.valueOf(proDicItem.getCascadeMenuItem().getLevel()));
        xmlSerializer.endTag("", "CurrentLevel");

        xmlSerializer.startTag("", "ParentField");
        xmlSerializer.text(String.valueOf(proDicItem.getCascadeMenuItem().getParent()));
        xmlSerializer.endTag("", "ParentField");

        xmlSerializer.startTag("", "Count");
        // Count and the loop both read getAllList's size, so an empty list gives Count 0 and no
        // Item elements.
        xmlSerializer.text(String.valueOf(proDicItem.getCascadeMenuItem().getAllList().size()));
        xmlSerializer.endTag("", "Count");

        for (int k = 0; k < proDicItem.getCascadeMenuItem().getAllList().size(); k++) {

            xmlSerializer.startTag("", "Item");

            xmlSerializer.startTag("", "FatherMenu");
            xmlSerializer.text(proDicItem.getCascadeMenuItem().getAllList().get(k).writeParent());
            xmlSerializer.endTag("", "FatherMenu");

            xmlSerializer.startTag("", "Menu");
            xmlSerializer.text(proDicItem.getCascadeMenuItem().getAllList().get(k).getValue());
            xmlSerializer.endTag("", "Menu");
            xmlSerializer.endTag("", "Item");
        }
        xmlSerializer.endTag("", "MultilevelMenuList");
    }

    /**
     * Used reflects isbAutoName; Prefix, Suffix and Step are always written from the item's
     * getters.
     */
    private void addAutoNamed(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "AutoNamed");
        xmlSerializer.attribute("", "Used", proDicItem.isbAutoName() ? "1" : "0");

        xmlSerializer.startTag("", "Prefix");
        xmlSerializer.text(String.valueOf(proDicItem.getStrPrefix()));
        xmlSerializer.endTag("", "Prefix");

        xmlSerializer.startTag("", "Suffix");
        xmlSerializer.text(String.valueOf(proDicItem.getnSuffix()));
        xmlSerializer.endTag("", "Suffix");

        xmlSerializer.startTag("", "Step");
        xmlSerializer.text(String.valueOf(proDicItem.getnStep()));
        xmlSerializer.endTag("", "Step");

        xmlSerializer.endTag("", "AutoNamed");
    }

    /**
     * FieldName, FieldType, DefaultValue and Description use the same getters as
     * addFieldinfoTitle, so these values appear twice in each FieldInfo. HistoryRecord is an empty
     * element that carries only its Used attribute.
     */
    private void addPropertyDictionayTitle(PropertyDictionaryItem proDicItem, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "FieldName");
        xmlSerializer.text(String.valueOf(proDicItem.getStrFieldName()));
        xmlSerializer.endTag("", "FieldName");

        xmlSerializer.startTag("", "FieldType"); // 类型
        xmlSerializer.text(String.valueOf(proDicItem.getnType()));
        xmlSerializer.endTag("", "FieldType");

        xmlSerializer.startTag("", "DefaultValue");
        xmlSerializer.text(String.valueOf(proDicItem.getStrDefValue()));
        xmlSerializer.endTag("", "DefaultValue");

        xmlSerializer.startTag("", "Description"); // 描述(备注)
        xmlSerializer.text(String.valueOf(proDicItem.getStrDescription()));
        xmlSerializer.endTag("", "Description");

        xmlSerializer.startTag("", "HistoryRecord");
        xmlSerializer.attribute("", "Used", proDicItem.isbHistory() ? "1" : "0");
        xmlSerializer.endTag("", "HistoryRecord");
    }

    /**
     * Writes the field header, with every value converted through String.valueOf; IsRequired is
     * written as 1 or 0.
     */
    private void addFieldinfoTitle(XmlSerializer xmlSerializer, PropertyDictionaryItem proDicItem) throws IOException {
        xmlSerializer.startTag("", "FieldName");
        xmlSerializer.text(String.valueOf(proDicItem.getStrFieldName()));
        xmlSerializer.endTag("", "FieldName");

        xmlSerializer.startTag("", "FieldForeignName");//字段别名
        xmlSerializer.text(String.valueOf(proDicItem.getStrFieldForeignName()));
        xmlSerializer.endTag("", "FieldForeignName");

        xmlSerializer.startTag("", "FiledType");//字段类型
        xmlSerializer.text(String.valueOf(proDicItem.getnType()));
        xmlSerializer.endTag("", "FiledType");

        xmlSerializer.startTag("", "FiledSize");//字段长度
        xmlSerializer.text(String.valueOf(proDicItem.getnFieldSize()));
        xmlSerializer.endTag("", "FiledSize");

        xmlSerializer.startTag("", "DateType");
        xmlSerializer.text(String.valueOf(proDicItem.getDateFormat()));
        xmlSerializer.endTag("", "DateType");

        xmlSerializer.startTag("", "IsRequired");//是否必录
        xmlSerializer.text(proDicItem.isRequired() ? "1" : "0");
        xmlSerializer.endTag("", "IsRequired");

        xmlSerializer.startTag("", "MinValue");//最小值
        xmlSerializer.text(String.valueOf(proDicItem.getMin()));
        xmlSerializer.endTag("", "MinValue");

        xmlSerializer.startTag("", "MaxValue");
        xmlSerializer.text(String.valueOf(proDicItem.getMax()));
        xmlSerializer.endTag("", "MaxValue");

        xmlSerializer.startTag("", "Decimals");
        // Decimals is filled from getRealCutLengh.
        xmlSerializer.text(String.valueOf(proDicItem.getRealCutLengh()));
        xmlSerializer.endTag("", "Decimals");

        xmlSerializer.startTag("", "FieldDefaultValue");//默认值
        xmlSerializer.text(String.valueOf(proDicItem.getStrDefValue()));
        xmlSerializer.endTag("", "FieldDefaultValue");

        xmlSerializer.startTag("", "FieldAttribute");//字段属性
        xmlSerializer.text(String.valueOf(proDicItem.getStrAttribute()));
        xmlSerializer.endTag("", "FieldAttribute");

        xmlSerializer.startTag("", "FieldDescription");//字段描述
        xmlSerializer.text(String.valueOf(proDicItem.getStrDescription()));
        xmlSerializer.endTag("", "FieldDescription");
    }

    /**
     * Map layers come in pairs, so mapLayerNum is expected to be even. Each pair produces one
     * LayerInfo element. For example, six map layers give pairs (0,1), (2,3) and (4,5), which is
     * three LayerInfo elements, and the Count element says 3.
     */
    private void addLayerInfo(XmlSerializer xmlSerializer, int mapLayerNum, Context context) throws IOException {

        // map layers come in pairs: theme layer at i, data layer at i + 1
        for (int i = 0; i < mapLayerNum; i = i + 2) {
            // The theme layer at the even index supplies only the dataset type for the style
            // choice. The data layer at the odd index supplies the dataset name, visibility and
            // scale settings, and the style values.
            Layer layerTheme = mAndroidGisMapView.GetLayerAt(i);
            Layer layer = mAndroidGisMapView.GetLayerAt(i + 1);

            xmlSerializer.startTag("", "LayerInfo");

            xmlSerializer.startTag("", "LayerName");
            // The name is taken from the manager at index i + 1, matching the data layer rather
            // than the theme layer.
            xmlSerializer.text(String.valueOf(mMapViewManager.getLayerName(i + 1)));
            xmlSerializer.endTag("", "LayerName");

            addLyerInfoTitle(layer, xmlSerializer, context);

            xmlSerializer.startTag("", "DisplayStyle");

            // The StyleType attribute and the switch below both use the theme layer's dataset
            // type, while the style values are read from the data layer.
            xmlSerializer.attribute("", "StyleType", String.valueOf(layerTheme.GetDataset().GetType()));

            // Any type other than point, line or region leaves DisplayStyle empty apart from its
            // StyleType attribute.
            switch (layerTheme.GetDataset().GetType()) {
                case Dataset.DT_POINT:
                    addSymbolStyle(layer, xmlSerializer);
                    break;
                case Dataset.DT_LINE:
                    addLineStyle(layer, xmlSerializer);
                    break;
                case Dataset.DT_REGION:
                    addRegionStyle(layer, xmlSerializer);
                    break;
            }
            xmlSerializer.endTag("", "DisplayStyle");

            // The label is looked up by the even index i, not by the pair number: pair (2, 3) uses
            // getThemeLabel(2).
            addThemeLabel(xmlSerializer, i);
            xmlSerializer.endTag("", "LayerInfo");

        }

    }

    /**
     * RegionFrameColor and RegionFrameSize come from the style's lineColor and lineWidth, and the
     * fill color from fillForeColor.
     */
    private void addRegionStyle(Layer layer, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "RegionFillColor");
        xmlSerializer.text(String.valueOf(layer.GetStyle().fillForeColor));
        xmlSerializer.endTag("", "RegionFillColor");

        xmlSerializer.startTag("", "RegionFrameColor");
        xmlSerializer.text(String.valueOf(layer.GetStyle().lineColor));
        xmlSerializer.endTag("", "RegionFrameColor");

        xmlSerializer.startTag("", "RegionFrameSize");
        xmlSerializer.text(String.valueOf(layer.GetStyle().lineWidth));
        xmlSerializer.endTag("", "RegionFrameSize");
    }

    /**
     * The line style id, width and color are copied directly from the data layer's style.
     */
    private void addLineStyle(Layer layer, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "LineStyleID");
        xmlSerializer.text(String.valueOf(layer.GetStyle().lineStyle));
        xmlSerializer.endTag("", "LineStyleID");

        xmlSerializer.startTag("", "LineWidth");
        xmlSerializer.text(String.valueOf(layer.GetStyle().lineWidth));
        xmlSerializer.endTag("", "LineWidth");

        xmlSerializer.startTag("", "LineColor");
        xmlSerializer.text(String.valueOf(layer.GetStyle().lineColor));
        xmlSerializer.endTag("", "LineColor");
    }

    /**
     * SymbolColor is taken from the style's lineColor field; the id, size and angle come from the
     * marker fields.
     */
    private void addSymbolStyle(Layer layer, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "SymbolStyleID");
        xmlSerializer.text(String.valueOf(layer.GetStyle().markerStyle));
        xmlSerializer.endTag("", "SymbolStyleID");

        xmlSerializer.startTag("", "SymbolSize");
        xmlSerializer.text(String.valueOf(layer.GetStyle().markerSize));
        xmlSerializer.endTag("", "SymbolSize");

        xmlSerializer.startTag("", "SymbolAngle");
        xmlSerializer.text(String.valueOf(layer.GetStyle().markerAngle));
        xmlSerializer.endTag("", "SymbolAngle");

        xmlSerializer.startTag("", "SymbolColor");
        xmlSerializer.text(String.valueOf(layer.GetStyle().lineColor));
        xmlSerializer.endTag("", "SymbolColor");
    }

    /**
     * DataSourceName is the fixed text Map1 here, while the data-source header uses the
     * workspace's map name.
     */
    private void addLyerInfoTitle(Layer layer, XmlSerializer xmlSerializer, Context context) throws IOException {
        xmlSerializer.startTag("", "DataSourceName");
        xmlSerializer.text(String.valueOf("Map1"));
        xmlSerializer.endTag("", "DataSourceName");

        xmlSerializer.startTag("", "DatasetName");
        xmlSerializer.text(String.valueOf(layer.GetDataset().GetName()));
        xmlSerializer.endTag("", "DatasetName");

        xmlSerializer.startTag("", "DatasetType");
        xmlSerializer.text(String.valueOf(layer.GetDataset().GetType()));
        xmlSerializer.endTag("", "DatasetType");

        xmlSerializer.startTag("", "VisibleScaleMin");
        xmlSerializer.text(String.valueOf(layer.GetVisibleScaleMin()));
        xmlSerializer.endTag("", "VisibleScaleMin");

        xmlSerializer.startTag("", "VisibleScaleMax");
        xmlSerializer.text(String.valueOf(layer.GetVisibleScaleMax()));
        xmlSerializer.endTag("", "VisibleScaleMax");

        xmlSerializer.startTag("", "IsVisible");
        xmlSerializer.text(String.valueOf(layer.IsVisible() ? "1" : "0"));
        xmlSerializer.endTag("", "IsVisible");

        xmlSerializer.startTag("", "IsEditable");
        xmlSerializer.text(String.valueOf(layer.IsSelectable() ? "1" : "0"));
        xmlSerializer.endTag("", "IsEditable");

        xmlSerializer.startTag("", "IsSelectable");
        xmlSerializer.text(String.valueOf(layer.IsSelectable() ? "1" : "0"));
        xmlSerializer.endTag("", "IsSelectable");

        xmlSerializer.startTag("", "IsSnapable");
        xmlSerializer.text(String.valueOf(layer.IsSnapable() ? "1" : "0"));
        xmlSerializer.endTag("", "IsSnapable");

        xmlSerializer.startTag("", "Description");
        // The description is chosen from the data layer's dataset type via getDescription.
        String description = getDescription(layer.GetDataset().GetType(), context);
        xmlSerializer.text(String.valueOf(description));
        xmlSerializer.endTag("", "Description");
    }

    /**
     * Maps the point, line and region type constants to localized descriptions. Any other type
     * returns null, which the caller's String.valueOf writes as the text "null".
     */
    private String getDescription(int type, Context context) {
        String result = null;
        String point = context.getResources().getString(R.string.point_feature_ltml);
        String line = context.getResources().getString(R.string.line_feature_ltml);
        String region = context.getResources().getString(R.string.polygo_feature_ltml);
        switch (type) {
            case Dataset.DT_POINT:
                result = point;
                break;
            case Dataset.DT_LINE:
                result = line;
                break;
            case Dataset.DT_REGION:
                result = region;
                break;
        }

        return result;
    }

    /**
     * The parameter is the even layer index from addLayerInfo, not a count. A missing label is
     * only logged: no ThemeLabel element is written and the flag is left unchanged.
     */
    private void addThemeLabel(XmlSerializer xmlSerializer, int mapLayerNum) throws IOException {

        ThemeLabel themeLabel = mMapViewManager.getThemeLabel(mapLayerNum);
        if (themeLabel == null) {
            L.d("themeLabel null exception");
        } else {
            xmlSerializer.startTag("", "ThemeLabel");
            // IsShow is always 1 whenever a label exists.
            xmlSerializer.attribute("", "IsShow", String.valueOf("1"));

            xmlSerializer.startTag("", "Caption");
            xmlSerializer.text(String.valueOf(themeLabel.caption));
            xmlSerializer.endTag("", "Caption");

            xmlSerializer.startTag("", "LayerType");
            xmlSerializer.text(String.valueOf(themeLabel.layerType));
            xmlSerializer.endTag("", "LayerType");

            xmlSerializer.startTag("", "ThemeType");
            xmlSerializer.text(String.valueOf(themeLabel.themeType));
            xmlSerializer.endTag("", "ThemeType");

            xmlSerializer.startTag("", "FieldName");
            xmlSerializer.text(String.valueOf(themeLabel.filedName));
            xmlSerializer.endTag("", "FieldName");

            addFontData(themeLabel, xmlSerializer);

            addOperateInfo(themeLabel, xmlSerializer);

            xmlSerializer.endTag("", "ThemeLabel");
        }

    }

    /**
     * Copies the label's font settings as text, one element per field, in a fixed order.
     */
    private void addFontData(ThemeLabel themeLabel, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "FontName");
        xmlSerializer.text(String.valueOf(themeLabel.FontName));
        xmlSerializer.endTag("", "FontName");

        xmlSerializer.startTag("", "TextAlign");
        xmlSerializer.text(String.valueOf(themeLabel.textAlign));
        xmlSerializer.endTag("", "TextAlign");

        xmlSerializer.startTag("", "FontColor");
        xmlSerializer.text(String.valueOf(themeLabel.fontColor));
        xmlSerializer.endTag("", "FontColor");

        xmlSerializer.startTag("", "Offset");
        xmlSerializer.text(String.valueOf(themeLabel.offset));
        xmlSerializer.endTag("", "Offset");

        xmlSerializer.startTag("", "FontHeight");
        xmlSerializer.text(String.valueOf(themeLabel.fontHeight));
        xmlSerializer.endTag("", "FontHeight");

        xmlSerializer.startTag("", "FontWidth");
        xmlSerializer.text(String.valueOf(themeLabel.fontWidth));
        xmlSerializer.endTag("", "FontWidth");

        xmlSerializer.startTag("", "FixedSize");
        xmlSerializer.text(String.valueOf(themeLabel.fixedSize));
        xmlSerializer.endTag("", "FixedSize");

    }

    /**
     * Each boolean label option is written as 1 or 0.
     */
    private void addOperateInfo(ThemeLabel themeLabel, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "IsFixed");
        xmlSerializer.text(themeLabel.isFixed ? "1" : "0");
        xmlSerializer.endTag("", "IsFixed");

        xmlSerializer.startTag("", "IsFlow");
        xmlSerializer.text(themeLabel.isFlow ? "1" : "0");
        xmlSerializer.endTag("", "IsFlow");

        xmlSerializer.startTag("", "IsBOLD");
        xmlSerializer.text(themeLabel.isBold ? "1" : "0");
        xmlSerializer.endTag("", "IsBOLD");

        xmlSerializer.startTag("", "IsItalic");
        xmlSerializer.text(themeLabel.isItalic ? "1" : "0");
        xmlSerializer.endTag("", "IsItalic");

        xmlSerializer.startTag("", "IsUnderline");
        xmlSerializer.text(themeLabel.isUnderLine ? "1" : "0");
        xmlSerializer.endTag("", "IsUnderline");

        xmlSerializer.startTag("", "IsStroke");
        xmlSerializer.text(themeLabel.isStroke ? "1" : "0");
        xmlSerializer.endTag("", "IsStroke");

        xmlSerializer.startTag("", "IsOutline");
        xmlSerializer.text(themeLabel.isOutline ? "1" : "0");
        xmlSerializer.endTag("", "IsOutline");
    }


    /**
     * Writes the whole serialized string in one call to the template path with append false,
     * replacing any earlier contents. Any failure while opening or writing clears the shared flag.
     */
    private void save(StringWriter xmlWriter) {
        String xmlString = xmlWriter.toString();
        FileOutputStream fileOS = null;
        OutputStreamWriter osWriter = null;
        try {
            fileOS = new FileOutputStream(mTemplateFilePath, false);
            osWriter = new OutputStreamWriter(fileOS);
            osWriter.write(xmlString);
            osWriter.close();
            fileOS.close();
        } catch (Exception e) {
            setmIsExportSuc(false);
            L.printException(e);
        } finally {
            // On the success path both streams are already closed; these closes matter when an
            // exception interrupted the try, and their own errors are ignored.
            try {
                if (osWriter != null) {
                    osWriter.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fileOS != null) {
                    fileOS.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * On success the message is the layer_num string followed by mLayerCount, so a count of 3
     * appends "3"; on failure it is the layer_export_fail string. Dialog errors are only logged.
     */
    private void resultNotice(Context context, boolean successFlag) {
        try {
            Resources res = context.getResources();

            String message = "";
            if (successFlag) {
                message = res.getString(R.string.layer_num) + String.valueOf(mLayerCount);
            } else {
                message = res.getString(R.string.layer_export_fail);
            }

            // The dialog is not cancelable, so only the OK button closes it. That button casts the
            // context to EditLtmlNameAcitvity_ and finishes it, so the context passed to
            // exportTemplate must be that activity.
            new AlertDialog.Builder(context)
                    .setIcon(R.mipmap.ic_tip)
                    .setTitle(context.getResources().getString(R.string.data_export_result))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((EditLtmlNameAcitvity_) context).finish();
                        }
                    }).show();
        } catch (Exception e) {
            L.printException(e);
        }
    }

}
