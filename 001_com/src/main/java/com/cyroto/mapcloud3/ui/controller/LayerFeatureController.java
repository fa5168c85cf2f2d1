/*
 * Drives the attribute form for one new or stored GIS feature, keeping the editable rows in
 * featureFieldsList and the media values in three separate FieldMaps. setGivenInfo runs first: it
 * reads an optional serialized feature from the activity intent and switches to edit mode when
 * that feature is found. It then loads the media values, gathers the vector layers of the matching
 * geometry type, picks the starting layer and calls refresh, which rebuilds the rows from that
 * layer's property dictionary, fills the length and area rows and loads the point list. The form's
 * dialogs change one row at a time through setFieldValue, which checks the value and resets
 * dependent cascade rows. commit checks the rows again, appends the media rows, writes the feature
 * by adding, moving or editing it, updates dictionary counters and history, refreshes the map and
 * commits the property transaction, while roback closes and rolls back that transaction instead.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGeoOperator;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureFieldsMap;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionary;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.PropertyTransaction;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.config.data.CascadeMenuItemValue;
import com.cyroto.mapcloud3.config.data.DateTime;
import com.cyroto.mapcloud3.config.data.Enum;
import com.cyroto.mapcloud3.config.data.FeatureMedia;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.data.Time;
import com.cyroto.mapcloud3.config.exceptions.DateValueErrorException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.config.exceptions.TimeValueErrorException;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.FeatureLayerChangedEvent;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.task.CollectionTask;
import com.cyroto.mapcloud3.task.LayerFeatureCascadeChangedTask;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity;
import com.cyroto.mapcloud3.ui.LayerFeatureBLH_;
import com.cyroto.mapcloud3.ui.LayerFeatureMediaActivity_;
import com.cyroto.mapcloud3.ui.MCCameraActivity_;
import com.cyroto.mapcloud3.ui.PicturePreViewActivity_;
import com.cyroto.mapcloud3.ui.dialog.McDatePickerDialog;
import com.cyroto.mapcloud3.ui.dialog.McTimePickerWithSecondDialog;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView_;
import com.cyroto.mapcloud3.utils.DataOperationUtils;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.StringUtils;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.utils.TimeUtils;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;
import com.cyroto.mapcloud3.workspace.FeatureHelper;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LayerFeatureController extends BaseController implements IAdapterController {

    @Bean
    ProjectManager projectManager;

    @Bean
    PropertyDictionaryManager propertyDictionaryManager;

    @Bean
    MapViewManager mapViewManager;

    @Bean
    CollectionTask task;

    @Bean
    SystemSettingConfig config;

    /**
     * Rows shown in the form, one per dictionary field of the current layer except the default
     * photo, voice and video fields, in dictionary order. refresh clears and refills it. commit
     * appends the three media FieldMaps before saving, so after a commit the list also holds them
     * until the next refresh.
     */
    ArrayList<FieldMap> featureFieldsList = new ArrayList<>();
    /**
     * Maps each area unit's toString() text to the unit and is filled in init. The area dialog
     * looks up the chosen resource-array entry here with an exact, case-sensitive key, so an entry
     * that differs from every toString() value selects nothing.
     */
    private Map<String, Enum.AreaUnit> allArea;
    /**
     * Same lookup for length units. The length dialog reaches it through
     * LayerFeatureController.this because its local array has the same name.
     */
    private Map<String, Enum.LengthUnit> allLength;
    /**
     * Names of the current project's vector layers whose geometry type matches the feature, built
     * in setGivenInfo. currentPosition indexes into it, so the form can save only into one of
     * these layers.
     */
    ArrayList<String> layerNameList;
    /**
     * Index into layerNameList of the layer the rows belong to. sort sets it on load and setLayer
     * changes it afterwards; every lookup reads it through getCurrentLayerName.
     */
    int currentPosition = 0;
    /**
     * True for a new feature and false once setGivenInfo finds the stored feature. It chooses
     * dictionary defaults or stored values in getValue, task points or database points for the
     * geometry, and the add or edit path in setFeature. It also gates the auto-name step and the
     * layer-changed event after a save.
     */
    boolean addFeature = true;
    /**
     * The stored feature being edited. It stays null in add mode, and the methods that read it do
     * so only when addFeature is false or after a null check.
     */
    IFeature feature;
    /**
     * Layer name and id of the feature passed in the intent. It is kept even when the lookup
     * fails, and layerChanged, deleteOld, sort and setLocation read it as the feature's original
     * location.
     */
    AndroidGisFeatureMap map = null;
    /**
     * Media rows are kept apart from featureFieldsList so that refresh does not drop them. Each
     * value holds text that FeatureMedia parses, and commit appends these same objects to the row
     * list.
     */
    FieldMap currentVideo;
    FieldMap currentVoice;
    FieldMap currentPicture;
    /**
     * Media values as loaded: empty for a new feature or when the stored text cannot be parsed.
     * clearMedia passes them to FeatureMediaHelper alongside the current values.
     */
    private String originalVoice;
    private String originalPicture;
    private String originalVideo;
    /**
     * Names of the camera's photos taken in this form and not yet committed, joined with '/'.
     */
    private String currentPhoto = "";
    /**
     * Created in init. commit() commits it after saving, and roback closes it and rolls it back.
     */
    private PropertyTransaction mPropertyTransaction = null;

    /**
     * Points of the feature's geometry. setLocation copies them from the collection task in add
     * mode or reads them from the database in edit mode. They are passed to both save calls and
     * handed to the location screen by setBLH.
     */
    List<GnssInfo> featureGeometry = null;

    // origin 当前动点或点点模式最后一个点
    String LastPointProjectCoord[] = {"", "", ""};

    /**
     * Runs after injection and before any other method. setGivenInfo writes into the three media
     * FieldMaps, so they must exist first.
     */
    @AfterInject
    void init() {
        mPropertyTransaction = new PropertyTransaction();

        currentVideo = new FieldMap();
        currentVoice = new FieldMap();
        currentPicture = new FieldMap();

        // Keys are each enum constant's toString(). getAreaLastSelected and getLengthLastSelected
        // compare the same text against the resource arrays, but ignore case.
        allArea = new HashMap<>();
        allArea.put(Enum.AreaUnit.SCM.toString(), Enum.AreaUnit.SCM);
        allArea.put(Enum.AreaUnit.SDM.toString(), Enum.AreaUnit.SDM);
        allArea.put(Enum.AreaUnit.SM.toString(), Enum.AreaUnit.SM);
        allArea.put(Enum.AreaUnit.SKM.toString(), Enum.AreaUnit.SKM);
        allArea.put(Enum.AreaUnit.SHECTARE.toString(), Enum.AreaUnit.SHECTARE);
        allArea.put(Enum.AreaUnit.SQUA.toString(), Enum.AreaUnit.SQUA);
        allArea.put(Enum.AreaUnit.SFEET.toString(), Enum.AreaUnit.SFEET);
        allArea.put(Enum.AreaUnit.SMILE.toString(), Enum.AreaUnit.SMILE);

        allLength = new HashMap<>();
        allLength.put(Enum.LengthUnit.CM.toString(), Enum.LengthUnit.CM);
        allLength.put(Enum.LengthUnit.DM.toString(), Enum.LengthUnit.DM);
        allLength.put(Enum.LengthUnit.M.toString(), Enum.LengthUnit.M);
        allLength.put(Enum.LengthUnit.KM.toString(), Enum.LengthUnit.KM);
        allLength.put(Enum.LengthUnit.FEET.toString(), Enum.LengthUnit.FEET);
        allLength.put(Enum.LengthUnit.MILE.toString(), Enum.LengthUnit.MILE);
    }

    /**
     * Returns false at once when a row fails its check, leaving media, camera photos and the
     * transaction untouched. Past that point, photos are merged, media cleared and the transaction
     * committed whether or not the save succeeded.
     */
    public boolean commit() throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        boolean setFeatureSuccess = false;

        // The check runs before the media rows are appended, so the media rows are never matched
        // against dictionary rules.
        if (!finalCheck()) {
            return setFeatureSuccess;
        }

        giveUnitToGeoField();    // 最终存储时的长度单位，在保存之后需要通知修改
        // 调用保存数据库方法，以featureFieldList为参数
        featureFieldsList.add(currentVideo);
        featureFieldsList.add(currentVoice);
        // Passing true moves camera photos that still fit into the picture value and deletes the
        // rest.
        deleteNeedlessPhoto(true);
        featureFieldsList.add(currentPicture);
        // The initial false is passed in and returned unchanged when there are no rows.
        setFeatureSuccess = setFeature(setFeatureSuccess);
        if (setFeatureSuccess) {    // 保存成功后需要更新字典文件和地图数据
            setDictionary();
            setMap();
        }

        // Runs after a failed save too, handing over the original and current value of each media
        // type.
        clearMedia(true);
        mPropertyTransaction.commit();

        return setFeatureSuccess;
    }

    /**
     * Redraws the map view after every successful save. The layer-changed event is posted only for
     * a new feature and names the layer it was saved into.
     */
    private void setMap() {
        mapViewManager.refresh();
        if (addFeature) {
            MapCloudApplication.BUS.post(new FeatureLayerChangedEvent(getCurrentLayerName()));
        }
    }

    /**
     * For every row of the saved feature, including the appended media rows, fetches the
     * dictionary item of the same name in the current layer and writes it back through
     * editDataSetField.
     */
    private void setDictionary() {
        // 给字典文件赋值，字段自动编号和历史数据
        for (int i = 0; i < featureFieldsList.size(); i++) {
            PropertyDictionaryItem item;
            item = propertyDictionaryManager.getDataSetByName(getCurrentLayerName()).getPropertyDictionaryItem(featureFieldsList.get(i).name);

            // The auto-name counter advances only when a new feature was added, so editing a
            // stored feature does not use up a suffix.
            if (item.isbAutoName() && addFeature) {
                item.addStep();
            }

            // Only INTEGER, REAL and STRING values go into history. Numbers are turned into text
            // with String.valueOf and strings are cast. Items of other types are still written
            // back below, unchanged.
            if (item.isbHistory()) {
                switch (EnumConverter.toFieldType(item.getnType())) {
                    case INTEGER:
                        item.addToHistory(String.valueOf(featureFieldsList.get(i).value));
                        break;
                    case REAL:
                        item.addToHistory(String.valueOf(featureFieldsList.get(i).value));
                        break;
                    case STRING:
                        item.addToHistory((String) featureFieldsList.get(i).value);
                        break;
                    default:
                        break;
                }
            }
            propertyDictionaryManager.editDataSetField(item);
        }
    }

    /**
     * In add mode, adds the feature to the selected layer. In edit mode, when a different layer
     * was picked, the feature is added there and then deleted from its original layer, and success
     * needs both steps. With the same layer, the stored feature is edited in place.
     */
    private boolean setFeature(boolean setFeatureSuccess) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        if (featureFieldsList.size() != 0) {
            if (addFeature) {
                setFeatureSuccess = addToLayer();
            } else {
                if (layerChanged()) {
                    if (addToLayer()) {
                        if (deleteOld()) {
                            setFeatureSuccess = true;
                        } else {
                            // 待回退
                            setFeatureSuccess = false;
                        }
                    } else {
                        // 待回退
                        setFeatureSuccess = false;
                    }
                } else {
                    setFeatureSuccess = editFeature();
                }
            }
        }
        return setFeatureSuccess;
    }

    /**
     * Stops at the first row that fails either its type check or its required check and shows that
     * row's name with the matching message. Each row's dictionary item comes from the current
     * layer.
     */
    private boolean finalCheck() {
        Context context;
        context = MapCloudApplication_.getInstance().getApplicationContext();
        PropertyDictionaryItem item;
        boolean finalCheckSuccess = true;
        for (FieldMap map : featureFieldsList) {
            item = propertyDictionaryManager.getField(getCurrentLayerName(), map.name);
            FieldType fieldType = EnumConverter.toFieldType(item.getnType());
            finalCheckSuccess = finalCheckValue(map, item, fieldType, context, finalCheckSuccess);
            if (!finalCheckSuccess) {
                T.showShort(context, map.name + StringConverter.getStringById(R.string.layer_feature_invalid_value));
                return finalCheckSuccess;
            }
            // The required check comes after the type check. For example, an empty required
            // INTEGER value passes checkNumeric, which lets empty text through, and then fails
            // here.
            if (!checkRequire(context, item, map.value.toString())) {
                T.showShort(context, map.name + ":" + StringConverter.getStringById(R.string.layer_feature_check_require_failed));
                return false;
            }
        }
        return finalCheckSuccess;
    }

    /**
     * Dispatches on the field type. For any other type the incoming flag is returned unchanged; in
     * finalCheck that flag is true, because earlier failures return at once.
     */
    private boolean finalCheckValue(FieldMap map, PropertyDictionaryItem item, FieldType fieldType, Context context, boolean finalCheckSuccess) {
        switch (fieldType) {
            case INTEGER:
                finalCheckSuccess = checkNumeric(context, item, map.value.toString());
                break;
            case REAL:
                finalCheckSuccess = checkNumeric(context, item, map.value.toString());
                break;
            case STRING:
                finalCheckSuccess = checkText(context, item, map.value.toString());
                break;
            case BOOLEAN:
                finalCheckSuccess = checkBool(context, item, map.value.toString());
                break;
            case DATE_TIME:
                finalCheckSuccess = checkDate(context, item, map.value.toString());
                break;
            default:
                break;
        }
        return finalCheckSuccess;
    }

    // 给系统生成的长度字段拼上单位，数据库存的是XX字符串，用户感觉上是实际的值。
    private void giveUnitToGeoField() {
        // Matches rows by the localized names of the line length, polygon perimeter and polygon
        // area fields, ignoring case. Each matched value becomes the text from
        // StringConverter.toFeatureGeoUnit followed by the text from getFeatureGeoUnit. Lengths
        // and perimeters use the LENGTH unit type; the area uses AREA.
        for (FieldMap item : featureFieldsList) {
            if (item.name.equalsIgnoreCase(StringConverter.getStringById(R.string.feature_line_length))
                    || item.name.equalsIgnoreCase(StringConverter.getStringById(R.string.feature_polygon_length))) {
                item.value = StringConverter.toFeatureGeoUnit(item.value.toString(), Enum.UnitType.LENGTH)
                        + StringConverter.getFeatureGeoUnit(Enum.UnitType.LENGTH);
            } else if (item.name.equalsIgnoreCase(StringConverter.getStringById(R.string.feature_polygon_Area))) {
                item.value = StringConverter.toFeatureGeoUnit(item.value.toString(), Enum.UnitType.AREA)
                        + StringConverter.getFeatureGeoUnit(Enum.UnitType.AREA);
            }
        }
    }

    /**
     * Forwards, for pictures, videos and voice in that order, the value loaded with the feature,
     * the current value and the flag. commit passes true after its save attempt.
     */
    public void clearMedia(boolean clearAll) {
        //刪除无用的图片等资源
        FeatureMediaHelper.clearMedia(Enum.MediaType.PICTURE, originalPicture, currentPicture.value.toString(), clearAll);
        FeatureMediaHelper.clearMedia(Enum.MediaType.VIDEO, originalVideo, currentVideo.value.toString(), clearAll);
        FeatureMediaHelper.clearMedia(Enum.MediaType.VOICE, originalVoice, currentVoice.value.toString(), clearAll);
    }

    /**
     * Throws IndexOutOfBoundsException when layerNameList is empty or currentPosition is past its
     * end, and NullPointerException before setGivenInfo has created the list.
     */
    public String getCurrentLayerName() {
        return layerNameList.get(currentPosition);
    }

    /**
     * Deletes by the id in map from the layer the feature was loaded from, not from the selected
     * layer. It needs both a database helper and an open project; an exception or a non-vector
     * layer gives false.
     */
    private boolean deleteOld() {
        DBHelper helper = projectManager.getCurrentDbHelper();
        Project project = projectManager.getCurrentProject();
        boolean result = false;
        if (helper != null && project != null) {
            try {
                // Layers are always taken from the workspace's first data source, as everywhere in
                // this controller.
                ILayer oldLayer = project.getWorkSpace().getDataSource(0).getLayer(map.layerName);
                if (oldLayer.isVector()) {
                    result = FeatureEditorHelper.DeleteFeature((ILayerVector) oldLayer, map.id, helper);
                }

            } catch (Exception e) {
                L.printException(e);
            }
        }
        return result;
    }

    /**
     * True when a feature was passed in and its original layer name differs, ignoring case, from
     * the selected layer. setFeature asks this only in edit mode.
     */
    private boolean layerChanged() {
        return map != null && layerNameList != null && !map.layerName.equalsIgnoreCase(getCurrentLayerName());
    }

    /**
     * Rewrites the stored feature, found by feature.getID(), in the selected layer with every
     * row's value and the current point list. The local map hides the field of the same name.
     * Exceptions from the helper become a false result.
     */
    private boolean editFeature() throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        boolean addSuccess = false;
        Project project = projectManager.getCurrentProject();
        if (project != null && layerNameList.size() != 0) {
            ILayer currentLayer = project.getWorkSpace().getDataSource(0).getLayer(getCurrentLayerName());
            if (currentLayer.isVector()) {
                ILayerVector layerVector = (ILayerVector) currentLayer;
                IFeatureFieldsMap map = getFeatureFieldsMap(layerVector);

                try {
                    addSuccess = FeatureEditorHelper.EditFeature(layerVector, feature.getID(), map, projectManager.getCurrentDbHelper(), featureGeometry);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }
        return addSuccess;
    }

    /**
     * Submits a new feature to the selected layer through the collection task, with the rows and
     * the current point list. Only the task's two declared exceptions are caught, each giving
     * false.
     */
    private boolean addToLayer() throws FeatureMediaItemInitException, FeatureMediaOverLengthException {
        boolean addSuccess = false;
        Project project = projectManager.getCurrentProject();
        if (project != null && layerNameList.size() != 0) {
            ILayer currentLayer = project.getWorkSpace().getDataSource(0).getLayer(getCurrentLayerName());
            if (currentLayer.isVector()) {
                ILayerVector layerVector = (ILayerVector) currentLayer;
                IFeatureFieldsMap map = getFeatureFieldsMap(layerVector);

                try {
                    addSuccess = task.submit(projectManager.getCurrentDbHelper(), layerVector, map, featureGeometry);
                } catch (CollectionTask.NullProjectException | CollectionTask.SubmitToWorkSpaceException e) {
                    L.printException(e);
                }
            }
        }
        return addSuccess;
    }

    /**
     * Pairs each row, in list order, with the layer's field of the same name. At commit time this
     * includes the three media rows appended just before.
     */
    private IFeatureFieldsMap getFeatureFieldsMap(ILayerVector currentLayer) {
        IFeatureFieldsMap map = new AndroidGisFeatureFieldsMap();
        for (int i = 0; i < featureFieldsList.size(); i++) {
            map.add(currentLayer.getField(featureFieldsList.get(i).name), featureFieldsList.get(i).value);
        }
        return map;
    }

    /**
     * Other methods read layerNameList and the rows, and this method builds them. The "Feature"
     * extra decides the mode: with no extra, or when the feature is not found in its layer, the
     * form collects a new feature.
     */
    public void setGivenInfo(Context context) {

        Intent intent = ((LayerFeatureActivity) context).getIntent();
        map = (AndroidGisFeatureMap) intent.getExtras().getSerializable("Feature");
        // A local variable keeps this.feature and addFeature unchanged until the lookup returns a
        // feature.
        IFeature feature = null;
        if (map != null) {
            checkLayerType(context, map.layerName);
            feature = getFeature(map.layerName, map.id);
        }

        if (feature != null) {
            this.feature = feature;
            addFeature = false;
        }

        // Media rows are loaded only after the mode is known, because in edit mode they read their
        // values from the feature.
        addVoiceField();
        addVideoField();
        addPictureField();

        layerNameList = new ArrayList<>();
        // The geometry type comes from the stored feature in edit mode and from the collection
        // task otherwise. setLayerNameList keeps only layers of that type.
        GeometryType type = getGeometryType();
        setLayerNameList(type);

        // With no matching layer the activity is closed. Otherwise sort picks the starting layer
        // and refresh builds its rows.
        if (layerNameList.isEmpty() || layerNameList == null) {
            T.showLong(context, R.string.layer_feature_empty_layer);
            ((LayerFeatureActivity) context).finish();
        } else {
            sort();
            refresh();
        }
    }

    /**
     * Closes the activity with a message when the passed feature's layer is a vector layer of
     * UNKNOWN geometry type. Other layers pass.
     */
    private void checkLayerType(Context context, String layerName) {
        if (projectManager.getCurrentProject() != null) {
            IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
            if (dataSource.getLayer(layerName).isVector()) {
                ILayerVector layerVector = (ILayerVector) dataSource.getLayer(layerName);
                GeometryType type = layerVector.getGeoType();
                if (type == GeometryType.UNKNOWN) {
                    T.showLong(context, R.string.layer_unknow_layer);
                    ((LayerFeatureActivity) context).finish();
                }
            }
        }
    }

    /**
     * Returns null when no project is open. In that case setLayerNameList adds nothing, because it
     * also checks for a project.
     */
    private GeometryType getGeometryType() {
        Project project = projectManager.getCurrentProject();
        GeometryType type = null;
        if (project != null) {
            if (feature != null) {
                type = feature.getGeometry().getGeometryType();
            } else {
                type = task.getTaskType();
            }
        }
        return type;
    }

    /**
     * In add mode the type is the task's; in edit mode it is the stored geometry's.
     */
    private void setGeoInfo() {
        GeometryType type;
        if (addFeature) {
            type = task.getTaskType();
        } else {
            type = feature.getGeometry().getGeometryType();
        }
        setGeoInfoFromFeature(type);

    }

    /**
     * Updates only rows already built from the dictionary whose names match the localized length
     * or area names; it adds no rows, and point features get none. Matched rows are flagged
     * isSystem with a unit type, which routes a tap on them to the unit dialog in
     * showSystemUnitSetDialog.
     */
    private void setGeoInfoFromFeature(GeometryType type) {
        double[] geoPerimeterAndArea;
        switch (type) {
            case LINE_STRING:
                FieldMap mapLine = getFieldMapItem(StringConverter.getStringById(R.string.feature_line_length));
                if (mapLine != null) {
                    mapLine.name = StringConverter.getStringById(R.string.feature_line_length);
                    mapLine.isSystem = true;
                    mapLine.type = Enum.UnitType.LENGTH;
                    // The measured length is turned into text and passed to
                    // StringConverter.decimal with 3 as the digit count.
                    mapLine.value = StringConverter.decimal(getGeometryValue()[0] + "", 3);
                    mapLine.foreignName = StringConverter.getStringById(R.string.feature_line_length);
                }
                break;
            case POLYGON:
                geoPerimeterAndArea = getGeometryValue();
                FieldMap mapPolygonLength = getFieldMapItem(StringConverter.getStringById(R.string.feature_polygon_length));
                if (mapPolygonLength != null) {
                    mapPolygonLength.name = StringConverter.getStringById(R.string.feature_polygon_length);
                    mapPolygonLength.isSystem = true;
                    mapPolygonLength.type = Enum.UnitType.LENGTH;
                    mapPolygonLength.foreignName = StringConverter.getStringById(R.string.feature_polygon_length);
                    // getGeometryValue returns the perimeter as element 0 and the area as element
                    // 1. The perimeter uses 3 digits and the area below uses 4.
                    mapPolygonLength.value = StringConverter.decimal(geoPerimeterAndArea[0] + "", 3);
                }

                FieldMap mapPolygonArea = getFieldMapItem(StringConverter.getStringById(R.string.feature_polygon_Area));
                if (mapPolygonArea != null) {
                    mapPolygonArea.name = StringConverter.getStringById(R.string.feature_polygon_Area);
                    mapPolygonArea.isSystem = true;
                    mapPolygonArea.type = Enum.UnitType.AREA;
                    mapPolygonArea.foreignName = StringConverter.getStringById(R.string.feature_polygon_Area);
                    mapPolygonArea.value = StringConverter.decimal(geoPerimeterAndArea[1] + "", 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a one-element array with the length for lines, and the perimeter-and-area array for
     * polygons; points and other types give {0}. Edit mode measures the stored geometry, and add
     * mode measures the points the task has collected.
     */
    private double[] getGeometryValue() {
        double[] result = null;
        if (!addFeature) {
            switch (feature.getGeometry().getGeometryType()) {
                case POINT:
                    result = new double[]{0};
                    break;
                case LINE_STRING:
                    result = new double[]{AndroidGeoOperator.getGeoLength(feature.getGeometry())};
                    break;
                case POLYGON:
                    result = AndroidGeoOperator.getGeoPerimeterAndArea(feature.getGeometry());
                    break;
                default:
                    result = new double[]{0};
                    break;
            }
        } else {
            // The add branch measures task.getPointInfoList() rather than featureGeometry, which
            // setLocation fills only after this runs in refresh.
            switch (task.getTaskType()) {
                case POINT:
                    result = new double[]{0};
                    break;
                case LINE_STRING:
                    result = new double[]{AndroidGeoOperator.calcLength(task.getPointInfoList())};
                    break;
                case POLYGON:
                    result = AndroidGeoOperator.calcPerimeterAndArea(task.getPointInfoList());
                    break;
                default:
                    result = new double[]{0};
                    break;
            }
        }

        return result;
    }

    /**
     * Returns the first row whose name matches ignoring case, or null when none does.
     */
    private FieldMap getFieldMapItem(String stringById) {
        if (featureFieldsList != null) {
            for (int i = 0; i < featureFieldsList.size(); i++) {
                if (featureFieldsList.get(i).name.equalsIgnoreCase(stringById)) {
                    return featureFieldsList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Appends, in the data source's layer order, the names of vector layers with exactly the given
     * geometry type. It does not clear the list first, so setGivenInfo passes a fresh one.
     */
    private void setLayerNameList(GeometryType type) {
        if (projectManager.getCurrentProject() != null) {
            IDataSource currentDataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
            int layerCount = currentDataSource.getLayerCount();
            ILayer layer;
            for (int i = 0; i < layerCount; i++) {
                layer = currentDataSource.getLayer(i);
                if (layer.isVector()) {
                    GeometryType geoType = ((ILayerVector) layer).getGeoType();
                    // A layer named DATABACKUP, in any letter case, is never offered.
                    if (geoType == type && layer.getName().compareToIgnoreCase("DATABACKUP") != 0) {
                        layerNameList.add(layer.getName());
                    }
                }
            }
        }
    }

    /**
     * Returns null without a project or when the named layer is not a vector layer; otherwise it
     * returns whatever the layer gives for that id.
     */
    private IFeature getFeature(String findLayer, long id) {

        IFeature feature = null;
        if (projectManager.getCurrentProject() != null) {
            IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
            if (dataSource.getLayer(findLayer).isVector()) {
                ILayerVector layerVector = (ILayerVector) dataSource.getLayer(findLayer);
                feature = layerVector.getFeature(id);
            }
        }
        return feature;
    }

    /**
     * Only picks currentPosition; the list keeps the order it was built in. In add mode it targets
     * the top map layer of the geometry type; in edit mode, the feature's original layer.
     */
    private void sort() {
        if (addFeature) {
            if (projectManager.getCurrentProject() != null) {
                String topLayerName = null;
                // When the map view has no layer for the type, or its top layer is not in the
                // list, currentPosition keeps its value, which is 0 on first load.
                ILayer layer = mapViewManager.getLayerAt(0, getGeometryType());
                if (layer != null) {
                    topLayerName = layer.getName();
                }

                if (topLayerName != null && layerNameList.size() != 0) {
                    for (int i = 0; i < layerNameList.size(); i++) {
                        // There is no break, so with duplicate names the last match wins.
                        if (topLayerName.compareToIgnoreCase(layerNameList.get(i)) == 0) {
                            currentPosition = i;
                        }
                    }
                }
            }
        } else {
            // getFromFeature falls back to 0 when the original layer is not among the candidates.
            currentPosition = getFromFeature(map.layerName);
        }
    }

    /**
     * Returns the index of the first case-insensitive match, or 0 when the layer is not in the
     * list.
     */
    private int getFromFeature(String layerName) {
        for (int i = 0; i < layerNameList.size(); i++) {
            if (layerName.equalsIgnoreCase(layerNameList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Appends names with a '/' separator. From "", adding "a.jpg" gives "a.jpg"; then adding
     * "b.jpg/c.jpg" gives "a.jpg/b.jpg/c.jpg".
     */
    public void setCurrentPhoto(String strConCatPaths) {
        currentPhoto = currentPhoto.isEmpty() ? strConCatPaths : currentPhoto + "/" + strConCatPaths;
    }

    /**
     * Applies the preview's changes; a photo deleted there is deleted from the folder too.
     */
    public void resetCurrentPhoto(ArrayList<String> path, ArrayList<String> originPath) throws IOException {
        // path holds names to add and originPath holds names removed in the preview. With
        // currentPhoto "a/b", path ["c"] and originPath ["b"], the list becomes [a, b, c], then
        // [a, c]; file b is deleted and currentPhoto becomes "a/c".
        ArrayList<String> photos = getPhotoList(currentPhoto);
        photos.addAll(path);
        // removeAll drops every occurrence, so a name that appears in both lists ends up absent.
        photos.removeAll(originPath);
        for (String name : originPath) {
            FileUtils.deleteFile(FeatureMediaHelper.getPicturePath() + name);
        }
        // Assigned only after all deletions, so an IOException from a deletion leaves currentPhoto
        // as it was.
        currentPhoto = TextUtils.join("/", photos);
    }

    /**
     * On commit each camera photo becomes a temporary picture item of the Photo field, which the
     * save renames to the feature like the media screen's pictures; one that no longer fits is
     * dropped. Without commit the photos are deleted.
     */
    public void deleteNeedlessPhoto(boolean commit) {
        // currentPhoto is emptied before anything else, so these photos are not handled again,
        // even when the picture value cannot be parsed and no file is touched.
        ArrayList<String> photos = getPhotoList(currentPhoto);
        currentPhoto = "";
        try {
            FeatureMedia picture = new FeatureMedia(currentPicture.value.toString());
            for (int i = 0; i < photos.size(); i++) {
                String photo = FeatureMediaHelper.getPicturePath() + photos.get(i);
                // Each photo name gets a fixed prefix, the text from DateFormatUtils.makeDate()
                // and the loop index. The index keeps names from one call distinct when the time
                // text is the same.
                String name = "temp@-1@" + DateFormatUtils.makeDate() + i;
                // With commit false, add is never called and every photo file is deleted. With
                // true, a photo that add refuses is deleted.
                if (commit && picture.add(name)) {
                    FileUtils.renameFile(photo, FeatureMediaHelper.getPicturePath() + name + ".jpg");
                } else {
                    FileUtils.deleteFile(photo);
                }
            }
            currentPicture.value = picture.toString();
        } catch (FeatureMediaItemInitException | FeatureMediaOverLengthException | IOException e) {
            L.printException(e);
        }
    }

    /**
     * Splits on '/': "" gives an empty list, "a" gives [a], and "a/b" gives [a, b].
     */
    private ArrayList<String> getPhotoList(String CurrentPhoto) {
        String[] strList = null;

        if (CurrentPhoto.length() > 0) {
            if (!CurrentPhoto.contains("/")) {
                strList = new String[]{CurrentPhoto};
            } else {
                strList = CurrentPhoto.split("/");
            }
        }

        ArrayList<String> currentList = new ArrayList<>();

        if (strList != null) {
            Collections.addAll(currentList, strList);
        }

        return currentList;
    }

    /**
     * Rebuilds the rows from scratch, so values changed in the form since the last build are
     * replaced by stored values or defaults. Cascade roots are prepared, and their descendants
     * reset in the dictionary, before the rows read their defaults. Geometry rows and the point
     * list are filled last.
     */
    public void refresh() {
        featureFieldsList.clear();

        String layerName = getCurrentLayerName();
        PropertyDictionary.ProDicDatasetItem dataSet = propertyDictionaryManager.getDataSetByName(layerName);
        ArrayList<PropertyDictionaryItem> proItems = dataSet.proItems;
        // 级联字段
        List<PropertyDictionaryItem> useCascade = new ArrayList<>();

        // Each cascade field leads to its root through getRootField, and each root is kept once by
        // name.
        for (int i = 0; i < proItems.size(); i++) {
            if (proItems.get(i).isbCascadeMenu()) {
                // 找到有级联的根节点
                PropertyDictionaryItem root = getRootField(proItems.get(i));
                if (!hasCascade(useCascade, root)) {
                    useCascade.add(root);
                }

            }
        }

        // 从根节点开始有选项设置单值

        setFromParent(proItems, useCascade);

        // Rows follow the layer's dictionary order.
        for (int i = 0; i < proItems.size(); i++) {
            addPhotoField(proItems, i);
            addCommonField(proItems, i);
        }

        // Runs after the rows exist, because setGeoInfoFromFeature fills only rows that are
        // already in the list.
        setGeoInfo();

        // 设置点线面的位置
        setLocation();
    }

    /**
     * Walks the cascade tree one level per call. Every dictionary item whose cascade parent names
     * an item of the current level, ignoring case, is switched to plain cascade mode with menu
     * list, auto name and history off, saved, and collected as the next level. For A → B → C, the
     * call with [A] finds B, the call with [B] finds C, and the call with [C] finds nothing and
     * stops.
     */
    private void setFromParent(ArrayList<PropertyDictionaryItem> proItems, List<PropertyDictionaryItem> useCascade) {
        List<PropertyDictionaryItem> used = new ArrayList<>();
        for (PropertyDictionaryItem item : useCascade) {
            // 有子级联
            for (PropertyDictionaryItem use : proItems) {
                if (use.getCascadeMenuItem().getParent().equalsIgnoreCase(item.getStrFieldName())) {
                    use.setbCascadeMenu(true);
                    use.setbMenuList(false);
                    use.setbAutoName(false);
                    use.setbHistory(false);
                    // 父级有默认值直接子级设置值
                    if (!item.getStrDefValue().replace("\n", "").replace("\t", "").equalsIgnoreCase("")) {

                        // Reached only when the parent has a default other than newlines and tabs.
                        // The child's parent value becomes the parent's first entry, and its
                        // default becomes its own first entry under that parent.
                        List<CascadeMenuItemValue> valueList = item.getCascadeMenuItem().getValueList();
                        if (valueList.size() > 0) {
                            use.getCascadeMenuItem().setParentValue(valueList.get(0).toString());
                        }
                        if (use.getCascadeMenuItem().getValueList().size() > 0) {
                            use.setStrDefValue(use.getCascadeMenuItem().getValueList().get(0).getValue());
                        }
                    }
                    propertyDictionaryManager.editDataSetField(use);
                    used.add(use);
                }
            }

        }
        // Recursion ends at the first level that has no children.
        if (!used.isEmpty()) {
            setFromParent(proItems, used);
        }
    }

    /**
     * Compares roots by field name, ignoring case.
     */
    private boolean hasCascade(List<PropertyDictionaryItem> useCascade, PropertyDictionaryItem root) {

        for (PropertyDictionaryItem item : useCascade) {
            if (item.getStrFieldName().equalsIgnoreCase(root.getStrFieldName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the cascade parent names up through the same dataset until an item has an empty
     * parent. Only that root is changed: it is switched to plain cascade mode, given the first
     * entry of its full list as default, saved and returned. Items passed on the way up are left
     * as they are.
     */
    private PropertyDictionaryItem getRootField(PropertyDictionaryItem item) {
        String parentField = item.getCascadeMenuItem().getParent();
        if (!parentField.equalsIgnoreCase("")) {
            PropertyDictionaryItem parentItem = getCascadeParentField(item.getStrDataset(), parentField);
            item = getRootField(parentItem);
        } else {
            item.setbCascadeMenu(true);
            item.setbMenuList(false);
            item.setbAutoName(false);
            item.setbHistory(false);
            if (item.getCascadeMenuItem().getAllList().size() > 0) {
                item.setStrDefValue(item.getCascadeMenuItem().getAllList().get(0).toString());
                L.d("级联菜单第一级 : " + item.getStrDefValue());

            }
            propertyDictionaryManager.editDataSetField(item);
        }
        return item;
    }

    /**
     * The row name and display name are both the localized default photo field name. In edit mode
     * the stored text is kept only if FeatureMedia can parse it; otherwise the field starts empty.
     * originalPicture records the result so clearMedia can compare against it.
     */
    private void addPictureField() {
        currentPicture.name = StringConverter.getStringById(R.string.field_default_photo);
        currentPicture.foreignName = StringConverter.getStringById(R.string.field_default_photo);
        if (!addFeature) {

            currentPicture.value = feature.getFieldAsString(currentPicture.name);
            L.d("feature" + feature.getFieldAsString(currentPicture.name));
            if (!isMediaFormatRight(currentPicture.value.toString())) {
                currentPicture.value = "";
            }
        } else {
            currentPicture.value = "";
        }
        originalPicture = currentPicture.value.toString();
    }

    /**
     * True exactly when FeatureMedia accepts the text; a rejected value only gets its exception
     * passed on.
     */
    private boolean isMediaFormatRight(String value) {
        boolean isRight = false;
        try {
            // 已经考虑空的情况
            new FeatureMedia(value);
            isRight = true;
        } catch (FeatureMediaItemInitException | FeatureMediaOverLengthException e) {
            L.printException(e);
        }
        return isRight;
    }

    /**
     * Same steps as addPictureField, for the default video field.
     */
    private void addVideoField() {
        currentVideo.name = StringConverter.getStringById(R.string.field_default_video);
        currentVideo.foreignName = StringConverter.getStringById(R.string.field_default_video);
        if (!addFeature) {

            currentVideo.value = feature.getFieldAsString(currentVideo.name);
            L.d("feature" + feature.getFieldAsString(currentVideo.name));
            if (!isMediaFormatRight(currentVideo.value.toString())) {
                currentVideo.value = "";
            }
        } else {
            currentVideo.value = "";
        }
        originalVideo = currentVideo.value.toString();
    }

    /**
     * Same steps as addPictureField, for the default voice field.
     */
    private void addVoiceField() {
        currentVoice.name = StringConverter.getStringById(R.string.field_default_voice);
        currentVoice.foreignName = StringConverter.getStringById(R.string.field_default_voice);
        if (!addFeature) {

            currentVoice.value = feature.getFieldAsString(currentVoice.name);
            L.d("feature" + feature.getFieldAsString(currentVoice.name));
            if (!isMediaFormatRight(currentVoice.value.toString())) {
                currentVoice.value = "";
            }
        } else {
            currentVoice.value = "";
        }
        originalVoice = currentVoice.value.toString();
    }

    /**
     * Skips the three media fields by localized name, ignoring case, because they are held in
     * their own FieldMaps. The value comes from getValue, and cascadeParent is the item's cascade
     * entry for that value.
     */
    private void addCommonField(ArrayList<PropertyDictionaryItem> proItems, int i) {
        FieldMap fieldMao = new FieldMap();
        if (proItems.get(i).getStrFieldName().compareToIgnoreCase(
                MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.field_default_photo)) != 0
                && proItems.get(i).getStrFieldName().compareToIgnoreCase(
                MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.field_default_voice)) != 0
                && proItems.get(i).getStrFieldName().compareToIgnoreCase(
                MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.field_default_video)) != 0) {
            fieldMao.name = proItems.get(i).getStrFieldName();
            fieldMao.foreignName = proItems.get(i).getStrFieldForeignName();
            fieldMao.value = getValue(fieldMao.name, proItems.get(i));
            fieldMao.cascadeParent = proItems.get(i).getCascadeMenuItem().getValueToString(fieldMao.value.toString());
            featureFieldsList.add(fieldMao);
        }
    }

    private void addPhotoField(ArrayList<PropertyDictionaryItem> proItems, int i) {
    }

    /**
     * Edit mode reads the stored field with the same name, ignoring case; a field missing from the
     * feature gives "". Add mode takes the dictionary default for the item's type.
     */
    private String getValue(String name, PropertyDictionaryItem item) {

        String value = "";
        if (!addFeature) {
            for (int i = 0; i < feature.getFieldCount(); i++) {

                if (feature.getFieldAt(i).getName().compareToIgnoreCase(name) == 0) {// 找到同名字段后把值赋上

                    switch (feature.getFieldAt(i).getFieldType()) {
                        case INTEGER:
                            value = String.valueOf(feature.getFieldAsInteger(name));
                            break;
                        case REAL:
                            value = String.valueOf(feature.getFieldAsDouble(name));
                            // REAL values are passed to StringConverter.decimal with the item's
                            // cut length as the digit count.
                            if (!value.equalsIgnoreCase("")) {
                                value = StringConverter.decimal(value, StringConverter.getIntValue(item.getRealCutLengh()));

                            }
                            break;
                        case STRING:
                            value = feature.getFieldAsString(name);
                            break;
                        case BOOLEAN:
                            // Booleans are shown as the localized TRUE or FALSE text.
                            if (feature.getFieldAsBool(name)) {
                                value = MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.TRUE);
                            } else {
                                value = MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.FALSE);
                            }
                            break;
                        case DATE_TIME:
                            // The stored value goes through new Date(long), so it is read as
                            // milliseconds, then formatted with the item's date format.
                            value = TimeUtils.dateToString(new Date(feature.getFieldAsDateTime(name)), item.getDateFormat());
                            break;
                        default:
                            break;
                    }
                }

            }
        } else {
            switch (EnumConverter.toFieldType(item.getnType())) {
                case INTEGER:
                    value = item.getStrDefValue();
                    break;
                case REAL:
                    value = item.getStrDefValue();
                    if (!value.equalsIgnoreCase("")) {
                        value = StringConverter.decimal(value, StringConverter.getIntValue(item.getRealCutLengh()));

                    }
                    break;
                case STRING:
                    // An auto-named string is the prefix plus the suffix number, or just the
                    // prefix when that is too long. Prefix "WELL-" with suffix 12 gives "WELL-12",
                    // 7 characters, so with a field size of 6 the value is "WELL-".
                    if (item.isbAutoName()) {
                        String preFix = item.getStrPrefix();
                        value = preFix + String.valueOf(item.getnSuffix());
                        if (value.length() > item.getnFieldSize()) {
                            value = preFix;
                        }
                        break;
                    }
                    value = item.getStrDefValue();
                    break;
                case BOOLEAN:
                    value = item.getStrDefValue();
                    break;
                case DATE_TIME:
                    // A date default that is null or empty is replaced by the text
                    // DateFormatUtils.makeDate builds for the item's format.
                    if (item.getStrDefValue() != null && !item.getStrDefValue().equalsIgnoreCase("")) {
                        value = item.getStrDefValue();
                    } else {
                        value = makeDate(item.getDateFormat());
                    }
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    private String reCheckNumber(PropertyDictionaryItem item, String value) {
        T.close();
        if (!checkNumeric(MapCloudApplication_.getInstance().getApplicationContext(), item, value)) {
            if (item.isRequired()) {
                value = item.getMin();
            } else {
                value = "";
            }
        }
        T.open();
        return value;
    }

    private PropertyDictionaryItem getCascadeParentField(String strDataset, String parentField) {
        return propertyDictionaryManager.getField(strDataset, parentField);
    }

    private String makeDate(String dateFormat) {
        return DateFormatUtils.makeDate(dateFormat);
    }

    @Override
    public int getListCount() {
        return featureFieldsList.size();
    }

    @Override
    public FieldMap getListItem(int position) {
        // Returns null for an empty list; any other position outside the list throws.
        return featureFieldsList.isEmpty() ? null : featureFieldsList.get(position);
    }

    @Override
    public long getListItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    public ArrayList<String> getLayerNameList() {
        return layerNameList;
    }

    public int getCurrentLayerPosition() {
        return currentPosition;
    }

    /**
     * Changes only the index; the rows still belong to the old layer until refresh runs.
     */
    public void setLayer(int position) {
        currentPosition = position;
    }

    /**
     * The point list is handed to projectManager before the location screen is started for a
     * result.
     */
    public void setBLH(Context context) {

        Intent intent = new Intent(context, LayerFeatureBLH_.class);
        projectManager.setFeatureGeometry(featureGeometry);
        ((LayerFeatureActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_SETLOCATION);
    }

    /**
     * Starts the camera with the folder, name-prefix and watermark extras; its result arrives with
     * request code 25.
     */
    public void takePicture(Context context) {
        ((LayerFeatureActivity) context).startActivityForResult(putPictureExtras(new Intent(context, MCCameraActivity_.class)), 25);
    }

    /**
     * The camera and the preview share these three extras, so both get the same folder, the
     * current layer name under the PreName key, and the watermark.
     */
    private Intent putPictureExtras(Intent intent) {
        intent.putExtra("FeatureTakePicturePath", FeatureMediaHelper.getPicturePath());
        intent.putExtra("FeatureTakePicturePreName", getCurrentLayerName());
        return intent.putExtra("FeatureTakePictureWaterMark", LastPointProjectCoord);
    }

    private String getProjectPath() {
        String filePath = null;
        if (projectManager.getCurrentProject() != null) {
            filePath = projectManager.getCurrentProject().getFullPath();
        }
        return filePath;
    }

    /**
     * The preview may hold as many camera photos as the Photo field has room for.
     */
    public void displayPictures(Context context) {
        // The count extra is 4 minus the items already in the picture value; with 1 stored item it
        // is 3. If the value cannot be parsed, the extra is left out and the preview still opens.
        Intent intent = putPictureExtras(new Intent(context, PicturePreViewActivity_.class));
        intent.putExtra("FeatureTakePictureName", currentPhoto);
        try {
            intent.putExtra("FeaturePictureMaxCount", 4 - new FeatureMedia(currentPicture.value.toString()).size());
        } catch (FeatureMediaItemInitException | FeatureMediaOverLengthException e) {
            L.printException(e);
        }
        ((LayerFeatureActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_FEATURE_PICTURE_PREVIEW);
    }

    public void setFieldAt(Context context, int position) {
        showSetFieldDialog(context, position);
    }

    /**
     * Chooses the editor in a fixed order: geometry rows get the unit dialog, then menu-list,
     * history and cascade fields get their pickers, and the rest go by type, with unknown types
     * getting free input. refresh switches menu list and history off for cascade items, so they
     * reach the cascade branch.
     */
    public void showSetFieldDialog(Context context, int position) {

        String currentLayer = getCurrentLayerName();
        PropertyDictionaryItem item = propertyDictionaryManager.getDataSetByName(currentLayer).getPropertyDictionaryItem(featureFieldsList.get(position).name);
        if (isGeometryItem(item.getStrFieldName())) {
            showSystemUnitSetDialog(context, position);
        } else if (item.isbMenuList()) {
            showMenuDialog(context, position, item);
        } else if (item.isbHistory()) {
            showHistoryDialog(context, position, item);
        } else if (item.isbCascadeMenu()) {
            showCascadeMenuDialog(context, position, item);
        } else {
            switch (EnumConverter.toFieldType(item.getnType())) {
                case INTEGER:
                case REAL:
                case STRING:
                    showSelfInputDialog(context, position, item);
                    break;
                case BOOLEAN:
                    showBoolDialog(context, position, item);
                    break;
                case DATE_TIME:
                    showDateTimePickerDialog(context, position, item);
                    break;
                default:
                    showSelfInputDialog(context, position, item);
                    break;
            }
        }
    }

    /**
     * True for the three localized geometry field names, ignoring case; null gives false.
     */
    private boolean isGeometryItem(String strFieldName) {
        boolean isGeo = false;
        if (strFieldName != null && (strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.feature_line_length))
                || strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.feature_polygon_length))
                || strFieldName.equalsIgnoreCase(StringConverter.getStringById(R.string.feature_polygon_Area)))) {
            isGeo = true;
        }
        return isGeo;
    }

    /**
     * Checks the position first, then opens a unit dialog only for rows flagged isSystem by
     * setGeoInfoFromFeature. Other rows that have a geometry name do nothing.
     */
    private void showSystemUnitSetDialog(final Context context, final int position) {
        FieldMap fieldMap = null;
        if (featureFieldsList.size() > position) {
            fieldMap = featureFieldsList.get(position);
        }
        if (fieldMap != null) {
            if (fieldMap.isSystem) {
                switch (fieldMap.type) {
                    case LENGTH:
                        showLengthUnitSetDialog(fieldMap, context, position);
                        break;
                    case AREA:
                        showAreaUnitSetDialog(fieldMap, context, position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The chosen unit is written to the settings rather than to the row, and the activity is
     * notified afterwards.
     */
    private void showAreaUnitSetDialog(FieldMap fieldMap, final Context context, final int position) {
        final String[] units = context.getResources().getStringArray(R.array.area_unit);
        int which = getAreaLastSelected(units);

        new AlertDialog.Builder(context)
                .setTitle(fieldMap.foreignName)
                .setSingleChoiceItems(units, which, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        try {
                            String newUnit = units[which];
                            // An entry with no matching enum closes the dialog and leaves the
                            // setting unchanged.
                            Enum.AreaUnit unit = allArea.get(newUnit);
                            if (unit != null) {
                                config.setFeatureGeoAreaUnit(com.cyroto.mapcloud3.config.data.EnumConverter.areaToSP(unit));
                                ((LayerFeatureActivity) context).notifyModification();
                            }
                            dialog.dismiss();
                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                }).show();
    }

    /**
     * Returns the position of the stored area unit in the resource array, ignoring case, or 0 when
     * it is absent.
     */
    private int getAreaLastSelected(String[] units) {
        Enum.AreaUnit unit = com.cyroto.mapcloud3.config.data.EnumConverter.areaFromSP(config.getFeatureGeoAreaUnit());
        for (int i = 0; i < units.length; i++) {
            if (units[i].equalsIgnoreCase(unit.toString())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Works like the area dialog, for length units. The local array hides the field of the same
     * name.
     */
    private void showLengthUnitSetDialog(final FieldMap fieldMap, final Context context, final int position) {
        final String[] allLength = context.getResources().getStringArray(R.array.length_unit);
        int which = getLengthLastSelected(allLength);

        new AlertDialog.Builder(context)
                .setTitle(fieldMap.foreignName)
                .setSingleChoiceItems(allLength, which, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        try {

                            String newUnit = allLength[which];
                            // The qualified name reaches the field map rather than the local
                            // array.
                            Enum.LengthUnit unit = LayerFeatureController.this.allLength.get(newUnit);
                            if (unit != null) {
                                config.setFeatureGeoLengthUnit(com.cyroto.mapcloud3.config.data.EnumConverter.lengthToSP(unit));
                                ((LayerFeatureActivity) context).notifyModification();
                            }
                            dialog.dismiss();

                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                }).show();
    }

    /**
     * Same as getAreaLastSelected, for the stored length unit.
     */
    private int getLengthLastSelected(String[] allLength) {
        Enum.LengthUnit unit = com.cyroto.mapcloud3.config.data.EnumConverter.lengthFromSP(config.getFeatureGeoLengthUnit());
        for (int i = 0; i < allLength.length; i++) {
            if (allLength[i].equalsIgnoreCase(unit.toString())) {
                return i;
            }
        }
        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 级联菜单选择
    ///////////////////////////////////////////////////////////////////////////
    private void showCascadeMenuDialog(final Context context, final int position, final PropertyDictionaryItem item) {

        // The parent row's cascadeParent, set when that row was built or last changed, decides
        // which entries of this item's menu are offered.
        String parentValue = getCascadeParentValue(item.getCascadeMenuItem().getParent());

        String cascadeMenuValueList = item.getCascadeMenuItem().getValueListToString(parentValue);

        // A null array means there is nothing to offer, so the free-input dialog opens instead.
        final String[] cascadeMenu = DataOperationUtils.convert2Array(cascadeMenuValueList);
        if (cascadeMenu != null) {

            int which = getCascadeLastSelected(cascadeMenu, position);// 获取已经选择的值，看下次软弹出选项的时候是否选中

            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.layer_feature_cascade_menu_title))
                    .setSingleChoiceItems(cascadeMenu, which, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {

                            try {
                                // A value that fails its checks, or any exception, moves the user
                                // to free input without closing the list.
                                if (setFieldValue(context, position, cascadeMenu[which])) {
                                    ((LayerFeatureActivity) context).notifyModification();
                                    dialog.dismiss();
                                } else {
                                    showSelfInputDialog(context, position, item);
                                }
                            } catch (Exception e) {
                                L.t(10);
                                L.printException(e);
                                showSelfInputDialog(context, position, item);
                            }
                        }
                    })
                    .show();
        } else {
            showSelfInputDialog(context, position, item);
        }
    }

    /**
     * Preselects the entry equal to the row's current value, ignoring case, or the first entry.
     */
    private int getCascadeLastSelected(String[] cascadeMenu, int position) {
        if (this.featureFieldsList != null && this.featureFieldsList.size() > position) {
            String selectValue = featureFieldsList.get(position).value.toString();
            if (cascadeMenu != null) {
                for (int i = 0; i < cascadeMenu.length; i++) {
                    if (cascadeMenu[i].equalsIgnoreCase(selectValue)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns "" when no row has the parent's name.
     */
    private String getCascadeParentValue(String parent) {
        for (FieldMap field : featureFieldsList) {
            if (field.name.equalsIgnoreCase(parent)) {
                return field.cascadeParent;
            }
        }
        return "";
    }

    private void showBoolDialog(final Context context, final int position, final PropertyDictionaryItem item) {
        final String[] boolItem = context.getResources().getStringArray(R.array.layer_field_bool_default_values);
        int index = 0;
        // Preselection uses exact equals against the row's value, and the last match wins; with no
        // match the first entry is selected.
        for (int i = 0; i < boolItem.length; i++) {
            if (featureFieldsList.get(position).value.equals(boolItem[i])) {
                index = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.layer_field_default_value))
                .setSingleChoiceItems(boolItem, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (setFieldValue(context, position, boolItem[which])) {
                            ((LayerFeatureActivity) context).notifyModification();
                            dialog.dismiss();
                        } else {
                            // A rejected choice reopens the same list.
                            showBoolDialog(context, position, item);
                        }
                    }
                })
                .show();
    }

    /**
     * The item's date format selects the pickers. The date-time format opens the date picker and
     * then the time picker, the date format only the date picker, and the time format only the
     * time picker. Any other format, a null one, or a current value that cannot be parsed shows
     * the error message with a sample.
     */
    private void showDateTimePickerDialog(final Context context, final int position, final PropertyDictionaryItem item) {
        String format = item.getDateFormat();
        try {
            if (format != null) {
                if (format.equalsIgnoreCase(DateFormatUtils.dateTime)) {
                    showDateAndTimePickerDialog(context, position, item);
                } else if (format.equalsIgnoreCase(DateFormatUtils.date)) {
                    showDatePickerDialog(context, position, item);
                } else if (format.equalsIgnoreCase(DateFormatUtils.time)) {
                    showTimePickerDialog(context, position, item, null);
                } else {
                    showDateErrorMessage(context, item);
                }
            } else {
                showDateErrorMessage(context, item);
            }
        } catch (Exception e) {
            showDateErrorMessage(context, item);
        }
    }

    private void showDateErrorMessage(Context context, PropertyDictionaryItem item) {
        // The message ends with the sample DateFormatUtils.getSample gives for the item's format.
        String info = context.getString(R.string.layer_feature_check_date_falied) + DateFormatUtils.getSample(item.getDateFormat());
        T.showLong(context, info);
    }

    /**
     * Choosing a date only opens the time picker; the row changes once a time is set.
     */
    private void showDateAndTimePickerDialog(final Context context, final int position, final PropertyDictionaryItem item) throws DateValueErrorException {

        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            com.cyroto.mapcloud3.config.data.Date date = new com.cyroto.mapcloud3.config.data.Date(year, monthOfYear, dayOfMonth);
                            showTimePickerDialog(context, position, item, date);
                        } catch (DateValueErrorException | TimeValueErrorException e) {
                            L.printException(e);
                        }
                    }
                };
        // Parses the row's current value with the item's format to set the picker's start. A
        // DateValueErrorException here reaches showDateTimePickerDialog's catch and shows the
        // format message.
        com.cyroto.mapcloud3.config.data.Date date = new com.cyroto.mapcloud3.config.data.Date(item.getDateFormat(), featureFieldsList.get(position).value.toString());
        McDatePickerDialog datePickerDialog = new McDatePickerDialog(context, listener, date.getYear(), date.getMonth(), date.getDay());
        datePickerDialog.show();
    }

    private void showDatePickerDialog(final Context context, final int position, final PropertyDictionaryItem item) throws DateValueErrorException {

        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            // The chosen date is formatted with the item's format and stored. The
                            // activity is notified even when setFieldValue rejects the value.
                            setFieldValue(context, position, DateFormatUtils.makeDate(item.getDateFormat(), new com.cyroto.mapcloud3.config.data.Date(year, monthOfYear, dayOfMonth).convertToDate()));
                            ((LayerFeatureActivity) context).notifyModification();
                        } catch (DateValueErrorException e) {
                            L.printException(e);
                        }
                    }
                };
        com.cyroto.mapcloud3.config.data.Date date = new com.cyroto.mapcloud3.config.data.Date(item.getDateFormat(), featureFieldsList.get(position).value.toString());
        McDatePickerDialog datePickerDialog = new McDatePickerDialog(context, listener, date.getYear(), date.getMonth(), date.getDay());
        datePickerDialog.show();
    }

    /**
     * date is null when only a time is picked, and the combined value then carries no chosen date.
     */
    private void showTimePickerDialog(final Context context, final int position, final PropertyDictionaryItem item, final com.cyroto.mapcloud3.config.data.Date date) throws TimeValueErrorException {

        McTimePickerWithSecondDialog.OnTimeSetListener listener =
                new McTimePickerWithSecondDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int second) {
                        try {
                            // Combines the date from the first picker with the chosen hours,
                            // minutes and seconds.
                            DateTime dateTime = new DateTime(date, new Time(hourOfDay, minute, second));
                            setFieldValue(context, position, DateFormatUtils.makeDate(item.getDateFormat(), dateTime.convertToDate()));
                            ((LayerFeatureActivity) context).notifyModification();
                        } catch (TimeValueErrorException e) {
                            L.printException(e);
                        }
                    }
                };
        // The picker starts at the hours, minutes and seconds parsed from the row's current value;
        // a parse failure propagates to the caller.
        com.cyroto.mapcloud3.config.data.Time time = new com.cyroto.mapcloud3.config.data.Time(item.getDateFormat(), featureFieldsList.get(position).value.toString());
        McTimePickerWithSecondDialog timePickerDialog = new McTimePickerWithSecondDialog(context, listener, time.getHours(), time.getMinutes(), time.getSecond(), true);
        timePickerDialog.show();
    }

    private void showHistoryDialog(final Context context, final int position, final PropertyDictionaryItem item) {
        // A null history list goes straight to free input. Otherwise the first entry is
        // preselected, and a button also leads to free input.
        final String[] history = DataOperationUtils.convert2Array(item.getArrHistory());
        if (history != null) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.layer_feature_history_title))
                    .setSingleChoiceItems(history, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {

                            try {
                                if (setFieldValue(context, position, history[which])) {
                                    ((LayerFeatureActivity) context).notifyModification();
                                    dialog.dismiss();
                                } else {
                                    showSelfInputDialog(context, position, item);
                                }
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    })
                    .setPositiveButton(R.string.layer_feature_self_input, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                showSelfInputDialog(context, position, item);
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    })
                    .show();
        } else {
            showSelfInputDialog(context, position, item);
        }
    }

    /**
     * The edit view starts with the row's stored value and takes its input filter from the item.
     */
    private void showSelfInputDialog(final Context context, final int position, final PropertyDictionaryItem item) {
        final LayerFeatureEditFieldView view = LayerFeatureEditFieldView_.build(context, String.valueOf(featureFieldsList.get(position).value));

        String title = featureFieldsList.get(position).foreignName;
        view.setFilter(item);
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (setFieldValue(context, position, view.getValue())) {
                        ((LayerFeatureActivity) context).notifyModification();
                    } else {
                        // A rejected value reopens the dialog seeded again from the stored value,
                        // so the rejected text is not kept.
                        showSelfInputDialog(context, position, item);
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    /**
     * Fields with an empty parent menu list use free input. Otherwise the father list opens with
     * its first entry preselected.
     */
    private void showMenuDialog(final Context context, final int position, final PropertyDictionaryItem item) {
        if (item.getParentMenulist().isEmpty()) {
            showSelfInputDialog(context, position, item);
        } else {
            final int fatherWhich = 0; // 父菜单被选中的selection
            showFatherMenuDialog(context, position, item, fatherWhich);
        }
    }

    private void showFatherMenuDialog(final Context context, final int position, final PropertyDictionaryItem item, final int fatherWhich) {
        // 父菜单列表
        String[] fatherMenuTemp = DataOperationUtils.convert2Array(item.getParentMenulist());
        // Parent entries are limited to the item's min and max. When none remain, free input opens
        // together with an error message.
        final String[] fatherMenu = filterFieldValue(fatherMenuTemp, item);
        if (fatherMenu != null) {// 转成的list不为null代表有级联菜单
            //创建并显示对话框

            new AlertDialog.Builder(context)
                    .setTitle(item.getStrFieldName() + " " + context.getResources().getString(R.string.layer_feature_father_menu_title))
                    .setSingleChoiceItems(fatherMenu, fatherWhich, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {
                                // A chosen parent with children in range leads to the child list,
                                // which gets the parent's index so Back can reselect it. A parent
                                // without such children is stored as the value itself.
                                String[] childMenuTemp = DataOperationUtils.cascadeGetChild(fatherMenu[which], item.getChildMenuList());
                                final String[] childMenu = filterFieldValue(childMenuTemp, item);

                                if (childMenu != null) {
                                    showChildMenuDialog(context, position, item, childMenu, which);
                                    dialog.dismiss();
                                } else if (setFieldValue(context, position, fatherMenu[which])) {

                                    ((LayerFeatureActivity) context).notifyModification();
                                    dialog.dismiss();
                                } else {
                                    T.showLong(context, R.string.layer_feature_father_menu_cannot_set);
                                    showSelfInputDialog(context, position, item);
                                }
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    })
                    .setPositiveButton(R.string.layer_feature_self_input, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                showSelfInputDialog(context, position, item);
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    })
                    .show();
        } else {
            showSelfInputDialog(context, position, item);
            T.showLong(context, R.string.layer_feature_father_menu_error);
        }
    }

    /**
     * Back reopens the father list at the previously chosen entry, and the self-input button opens
     * free input. The first child is preselected.
     */
    private void showChildMenuDialog(final Context context, final int position, final PropertyDictionaryItem item, final String[] childMenu, final int fatherWhich) {


        //创建并显示对话框
        new AlertDialog.Builder(context)
                .setTitle(item.getStrFieldName() + " " + context.getResources().getString(R.string.layer_feature_child_menu_title))
                .setSingleChoiceItems(childMenu, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (setFieldValue(context, position, childMenu[which])) {

                                ((LayerFeatureActivity) context).notifyModification();
                                dialog.dismiss();
                            } else {
                                T.showLong(context, R.string.layer_feature_child_menu_cannot_set);
                                showSelfInputDialog(context, position, item);
                            }
                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                })
                .setNegativeButton(R.string.dlg_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            showFatherMenuDialog(context, position, item, fatherWhich);
                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                })
                .setPositiveButton(R.string.layer_feature_self_input, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            showSelfInputDialog(context, position, item);
                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                })
                .show();
    }

    /**
     * Returns null for null input. Returns the input unchanged when either bound is empty or the
     * type is neither INTEGER nor REAL. Otherwise keeps values within the inclusive bounds: min
     * "1", max "10" and ["0", "5", "12"] give ["5"]; an empty result becomes null.
     */
    private String[] filterFieldValue(String[] originalValue, PropertyDictionaryItem item) {
        List<String> filteredValue = new ArrayList<>();
        if (originalValue == null) {
            return null;
        } else if (item.getMin().length() == 0 || item.getMax().length() == 0) {
            return originalValue;
        }
        FieldType type = EnumConverter.toFieldType(item.getnType());
        switch (type) {
            case INTEGER:
                int minIntValue = StringConverter.getIntValue(item.getMin());
                int maxIntValue = StringConverter.getIntValue(item.getMax());
                for (int i = 0; i < originalValue.length; i++) {
                    int intValue = StringConverter.getIntValue(originalValue[i]);
                    if (intValue >= minIntValue && intValue <= maxIntValue) {
                        filteredValue.add(originalValue[i]);
                    }
                }
                return filteredValue.size() > 0 ? filteredValue.toArray(new String[filteredValue.size()]) : null;
            case REAL:
                double minDoubleValue = StringConverter.getDoubleValue(item.getMin());
                double maxDoubleValue = StringConverter.getDoubleValue(item.getMax());
                for (int i = 0; i < originalValue.length; i++) {
                    double doubleValue = StringConverter.getDoubleValue(originalValue[i]);
                    if (doubleValue >= minDoubleValue && doubleValue <= maxDoubleValue) {
                        filteredValue.add(originalValue[i]);
                    }
                }
                return filteredValue.size() > 0 ? filteredValue.toArray(new String[filteredValue.size()]) : null;
            default:
                break;
        }
        return originalValue;
    }

    /**
     * Returns false and leaves the row unchanged when a check fails. The dictionary item is looked
     * up again by the row's name in the current layer.
     */
    private boolean setFieldValue(Context context, int position, String value) {
        // 先检查
        if (checkValue(context, position, value)) {

            PropertyDictionaryItem item = propertyDictionaryManager.getDataSetByName(getCurrentLayerName()).getPropertyDictionaryItem(featureFieldsList.get(position).name);
            // A REAL value goes through StringConverter.decimal only when both the cut length and
            // the value are non-empty.
            if (EnumConverter.toFieldType(item.getnType()) == FieldType.REAL) {
                if (!item.getRealCutLengh().equalsIgnoreCase("") && !value.equalsIgnoreCase("")) {
                    value = StringConverter.decimal(value, StringConverter.getIntValue(item.getRealCutLengh()));
                }
            }
            featureFieldsList.get(position).value = value;
            // cascadeParent becomes the item's cascade entry for the new value; child rows use it
            // as their parent value.
            featureFieldsList.get(position).cascadeParent = item.getCascadeMenuItem().getValueToString(value);
            // For cascade items, LayerFeatureCascadeChangedTask receives this controller together
            // with a list holding just the changed row.
            if (item.isbCascadeMenu()) {   // 有没有子关联对象，需要重新赋值
                List<FieldMap> changedMap = new ArrayList<>();
                changedMap.add(featureFieldsList.get(position));
                LayerFeatureCascadeChangedTask task = new LayerFeatureCascadeChangedTask(this, context);
                task.execute(changedMap);
            }
            return true;
        } else {
            return false;
        }
    }

    // 采用AsyncTask新的线程处理大量的级联菜单的遍历
    public void cascadeChanged(Context context, List<FieldMap> fieldMaps) {
        // For each changed row, every row whose dictionary item names it as cascade parent,
        // ignoring case, gets the changed row's cascadeParent as its parent value. Its value
        // becomes the first entry of the resulting list, or "" with a null cascadeParent when the
        // list is empty. Those rows are then handled the same way, level by level, until a level
        // has no children.
        try {
            List<FieldMap> changedMap = new ArrayList<>();
            if (fieldMaps != null) {
                for (FieldMap changed : fieldMaps) {
                    for (FieldMap map : featureFieldsList) {
                        PropertyDictionaryItem mapItem = propertyDictionaryManager.getDataSetByName(getCurrentLayerName()).getPropertyDictionaryItem(map.name);
                        if (mapItem.getCascadeMenuItem().getParent().equalsIgnoreCase(changed.name)) {   // 找到有子属性的父亲
                            mapItem.getCascadeMenuItem().setParentValue(changed.cascadeParent);    //父亲值改变
                            List<CascadeMenuItemValue> valueList = mapItem.getCascadeMenuItem().getValueList();
                            if (valueList != null && !valueList.isEmpty()) {
                                map.value = valueList.get(0).getValue();
                                map.cascadeParent = mapItem.getCascadeMenuItem().getValueToString(map.value.toString());
                            } else {
                                map.value = "";
                                map.cascadeParent = null;
                            }
                            L.d("名称 ：" + map.name + "\n值 ： " + map.value);
                            changedMap.add(map);    // 取子属性的值，递归
                        }
                    }
                }
            }
            // Recurses with only the rows changed at this level.
            if (changedMap.size() > 0) {
                cascadeChanged(context, changedMap);
            }
        } catch (NullPointerException e) {
            L.printException(e);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 在此专门写了一个检查规则
    ///////////////////////////////////////////////////////////////////////////
    private boolean checkValue(Context context, int position, String value) {
        // The required check runs first. Unlike finalCheckValue, an unknown type is rejected here
        // with a message.
        boolean valid;
        PropertyDictionaryItem item = propertyDictionaryManager.getDataSetByName(getCurrentLayerName()).getPropertyDictionaryItem(featureFieldsList.get(position).name);
        if (checkRequire(context, item, value)) {

            switch (EnumConverter.toFieldType(item.getnType())) {
                case INTEGER:
                    valid = checkNumeric(context, item, value);
                    break;
                case REAL:
                    valid = checkNumeric(context, item, value);
                    break;
                case STRING:
                    valid = checkText(context, item, value);
                    break;
                case BOOLEAN:
                    valid = checkBool(context, item, value);
                    break;
                case DATE_TIME:
                    valid = checkDate(context, item, value);
                    break;
                default:
                    T.showLong(context, R.string.layer_feature_check_value_unkonw_type);
                    valid = false;
                    break;
            }
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Valid when the format DateFormatUtils.getFormat detects in the value equals the item's
     * format, ignoring case; a null detection fails.
     */
    private boolean checkDate(Context context, PropertyDictionaryItem item, String value) {
        String format = DateFormatUtils.getFormat(value);
        if (format != null && format.equalsIgnoreCase(item.getDateFormat())) {
            return true;
        } else {
            showDateErrorMessage(context, item);
            return false;
        }
    }

    /**
     * The length from StringUtils.GetLength may equal the field size but not exceed it; the
     * message quotes the size.
     */
    private boolean checkText(Context context, PropertyDictionaryItem item, String value) {
        boolean valid;

        int size = StringUtils.GetLength(value);
        if (item.getnFieldSize() < size) {
            T.showLong(context, context.getResources().getString(R.string.layer_feature_check_text_failed)
                    + StringConverter.getStringSafe(String.valueOf(item.getnFieldSize()))
                    + context.getResources().getString(R.string.chinese_length_is_two));
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * An empty value passes unless the field is required. Any other value must equal the localized
     * true or false text, ignoring case.
     */
    private boolean checkBool(Context context, PropertyDictionaryItem item, String value) {
        boolean valid;
        if ((!value.equalsIgnoreCase("") || item.isRequired())
                && !(value.equalsIgnoreCase(context.getString(R.string.field_true)) || value.equalsIgnoreCase(context.getString(R.string.field_false)))) {

            T.showLong(context, R.string.layer_feature_check_bool_failed);
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Empty values pass here, because the required check is separate. Bounds and value are parsed
     * only when they are not empty and not a lone sign.
     */
    private boolean checkNumeric(Context context, PropertyDictionaryItem item, String value) {
        boolean ok = true;
        String sMin = item.getMin();
        String sMax = item.getMax();

        Double dMin = null, dMax = null, dValue = null;

        // Other non-numeric text makes Double.valueOf throw NumberFormatException, which this
        // method does not catch.
        if (sMin != null && !sMin.equalsIgnoreCase("") && !sMin.equalsIgnoreCase("+") && !sMin.equalsIgnoreCase("-")) {
            dMin = Double.valueOf(sMin);
        }

        if (value != null && !value.equalsIgnoreCase("") && !value.equalsIgnoreCase("+") && !value.equalsIgnoreCase("-")) {
            dValue = Double.valueOf(value);
        }
        if (sMax != null && !sMax.equalsIgnoreCase("") && !sMax.equalsIgnoreCase("+") && !sMax.equalsIgnoreCase("-")) {
            dMax = Double.valueOf(sMax);
        }
        // A '+' anywhere, or a lone "-", is a format error. Otherwise min and max are checked
        // separately, each with its own message: with min "0" and max "100", "150" fails the max
        // check.
        if (value != null && (value.contains("+") || value.equalsIgnoreCase("-"))) {
            T.showLong(context, R.string.activity_feature_check_value_wrong_format);
            ok = false;
        } else {
            if (dValue != null && dMin != null && (dValue < dMin)) {
                T.showLong(context, R.string.activity_feature_check_value_min_failed);
                ok = false;
            }
            if (dValue != null && dMax != null && (dValue > dMax)) {
                T.showLong(context, R.string.activity_feature_check_value_max_failed);
                ok = false;
            }
            // When either bound is missing, the value is held to the stored type's range instead.
            // For INTEGER, 3000000000 is rejected because it exceeds Integer.MAX_VALUE,
            // 2147483647.
            if ((dValue != null && (dMin == null || dMax == null))) {
                if ((EnumConverter.toFieldType(item.getnType()) == FieldType.REAL)
                        && ((dValue > 0 && dValue < Double.MIN_VALUE) || (dValue < 0 && dValue < -Double.MAX_VALUE))) {
                    T.showLong(context, R.string.activity_field_check_default_smaller_than_double_min);
                    ok = false;
                } else if ((EnumConverter.toFieldType(item.getnType()) == FieldType.INTEGER) && dValue < Integer.MIN_VALUE) {
                    T.showLong(context, R.string.activity_field_check_default_smaller_than_int_min);
                    ok = false;
                } else if ((EnumConverter.toFieldType(item.getnType()) == FieldType.REAL) && (
                        (dValue > 0 && dValue > Double.MAX_VALUE) || (dValue < 0 && dValue > -Double.MIN_VALUE))

                        ) {
                    T.showLong(context, R.string.activity_field_check_default_bigger_than_double_max);
                    ok = false;
                } else if ((EnumConverter.toFieldType(item.getnType()) == FieldType.INTEGER) && dValue > Integer.MAX_VALUE) {
                    T.showLong(context, R.string.activity_field_check_default_bigger_than_int_max);
                    ok = false;
                }

            }
        }

        return ok;
    }

    /**
     * Fails only for a required field with an empty value; whitespace counts as a value.
     */
    private boolean checkRequire(Context context, PropertyDictionaryItem item, String value) {
        boolean valid;
        if (!(!item.isRequired() || !value.isEmpty())) {
            T.showLong(context, R.string.layer_feature_check_require_failed);
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Hands the current media values to FeatureMediaHelper before the media screen opens. If they
     * cannot be parsed, a message is shown and the screen opens anyway.
     */
    public void mediaOptions(Context context) {
        try {
            FeatureMediaHelper.setFeatureInfo(currentVideo.value.toString(), currentVoice.value.toString(), currentPicture.value.toString());
        } catch (FeatureMediaItemInitException e) {
            L.printException(e);
            T.showShort(context, R.string.layer_feature_media_init_fail);
        } catch (FeatureMediaOverLengthException e) {
            L.printException(e);
            T.showShort(context, R.string.layer_feature_media_set_fail);
        }


        Intent intent = new Intent(context, LayerFeatureMediaActivity_.class);

        ((LayerFeatureActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_MEDIA);
    }


    /**
     * A null value keeps the current one.
     */
    public void setVoiceValue(String voiceValue) {
        if (voiceValue != null) {
            currentVoice.value = voiceValue;
        }
    }

    public void setVideoValue(String videoValue) {
        if (videoValue != null) {
            currentVideo.value = videoValue;
        }
    }

    /**
     * Reads back the values FeatureMediaHelper holds for the three media types; a null leaves that
     * row as it is.
     */
    public void resetMedia() {
        setVideoValue(FeatureMediaHelper.getVideoValue());
        setVoiceValue(FeatureMediaHelper.getVoiceValue());
        setPictureValue(FeatureMediaHelper.getPictureValue());
    }

    private void setPictureValue(String pictureValue) {
        if (pictureValue != null) {
            currentPicture.value = pictureValue;
        }
    }

    /**
     * The rollback still runs when closing throws an IOException.
     */
    public void roback() {
        try {
            mPropertyTransaction.close();
        } catch (IOException e) {
            L.printException(e);
        }

        mPropertyTransaction.roback();

    }

    /**
     * In add mode the points come from the collection task; in edit mode they are read from the
     * database by the original layer name and id.
     */
    public void setLocation() {
        if (addFeature) {
            setFromTask();
        } else {
            setFromDB(map.layerName, map.id);
        }
    }

    /**
     * Builds a fresh list of the task's non-null points. With no points, the previous
     * featureGeometry stays, which is null at first.
     */
    private void setFromTask() {
        if (task != null && (task.getPointCount() > 0)) {
            featureGeometry = new ArrayList<>();
            for (int i = 0; i < task.getPointCount(); i++) {
                GnssInfo info = task.get(i);
                if (info != null) {
                    featureGeometry.add(info);
                }
            }
        }
    }

    /**
     * Needs an open project and a database helper; without them featureGeometry is left as it was.
     */
    private void setFromDB(String layerName, long id) {
        if (projectManager.getCurrentProject() != null) {
            DBHelper dbHelper = projectManager.getCurrentDbHelper();
            if (dbHelper != null) {
                IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
                ILayer currentLayer = dataSource.getLayer(layerName);
                if (currentLayer.isVector()) {
                    featureGeometry = FeatureHelper.getGeometryPointList(currentLayer.getName(), ((ILayerVector) currentLayer).getGeoType(), id);
                }
            }
        }
    }

    /**
     * One form row. It is an inner class, so each instance belongs to a controller instance.
     */
    public class FieldMap {
        public String foreignName = "";
        public String name = "";
        /**
         * Starts as "" so that value.toString() works on a new row. The code here stores text in
         * it, and at commit giveUnitToGeoField replaces geometry values with converted text.
         */
        public Object value = "";
        public boolean isSystem = false;
        /**
         * Set only for geometry rows, together with isSystem, and read by showSystemUnitSetDialog.
         */
        public Enum.UnitType type;
        /**
         * The item's cascade entry for the current value; child rows take it as their parent
         * value, and cascadeChanged sets it to null for a row left without entries.
         */
        public String cascadeParent = "";
    }
}
