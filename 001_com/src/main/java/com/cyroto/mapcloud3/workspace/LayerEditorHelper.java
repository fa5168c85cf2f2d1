/*
 * Static helpers that create, generate and delete layers and add, edit and delete fields in the
 * current project's first data source, keeping PropertyDictionaryManager_ in step with each
 * change. Each public method fetches the current project from ProjectManager_ and gives up with
 * null, false or nothing when there is none. Changes are made on workSpace.getDataSource(0), the
 * workspace is saved, and the layer or field is then recorded in the property dictionary. Field
 * additions and deletions and layer deletions are announced on MapCloudApplication.BUS.
 * createLayer and generateLayer both add default fields through createDefaultFields, which calls
 * addField.
 */
package com.cyroto.mapcloud3.workspace;

import android.graphics.Color;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldsFactory;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.event.FieldAddedEvent;
import com.cyroto.mapcloud3.event.FieldDeleteEvent;
import com.cyroto.mapcloud3.event.workspace.LayerDeleteEventArgs;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.InputFilterUtils;

/**
 * 生成图层的帮助方法
 */
public class LayerEditorHelper {

    /**
     * 创建图层
     *
     * @param layerName      图层名称
     * @param geometryType   图层的几何类型
     * @param isDefaultField 是否添加默认字段
     * @return 创建成功后的图层，失败为null
     */
    public static ILayer createLayer(String layerName, GeometryType geometryType, boolean isDefaultField) {

        // The project is looked up on every call rather than kept, so the helper acts on whichever
        // project is current when it runs.
        Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject();

        if (currentProject == null) {
            return null;
        }

        IWorkSpace workSpace = currentProject.getWorkSpace();

        // Only data source index 0 is used; a null layer ends the method before any dictionary
        // entry or default field is made.
        ILayerVector layerVector = workSpace.getDataSource(0).createLayer(layerName, geometryType);
        if (layerVector == null) {
            return null;
        }

        // The dataset entry is made first, so that createDefaultFields can then add per-field
        // entries under the same layer name.
        PropertyDictionaryManager_
                .getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .addDataSet(layerName);

        createDefaultFields(geometryType, isDefaultField, layerVector);

        // Saved once more here; each field added by createDefaultFields has already been saved by
        // addField.
        workSpace.save();

        return layerVector;
    }

    /**
     * 本地已有的数据生成图层
     */
    public static void generateLayer(String layerName, boolean isDefaultField) {

        // Brings a layer that already exists in the data source onto the map and into the
        // dictionary, then records its non-system fields.
        Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject();

        if (currentProject == null) {
            return;
        }

        IWorkSpace workSpace = currentProject.getWorkSpace();

        ILayer layer = workSpace.getDataSource(0).getLayer(layerName);

        // Missing or non-vector layers are left alone without any report.
        if (layer == null || !layer.isVector()) {
            return;
        }

        PropertyDictionaryManager_ propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());

        // A layer already in the dictionary counts as generated, so a repeat call stops here and
        // does not add it to the map a second time.
        if (propertyDictionaryManager.findDataSetByName(layerName) != null) {
            return;
        }

        MapViewManager_ mapViewManager = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        mapViewManager.addLayer(layer);

        // Label theme with an empty field name, blue text and fixed size 10.
        ThemeLabel themeLabel = new ThemeLabel();
        themeLabel.filedName = "";
        themeLabel.fontColor = Color.BLUE;
        themeLabel.fixedSize = 10;

        mapViewManager.addThemeLayer(layer, themeLabel);

        propertyDictionaryManager.addDataSet(layerName);
        // The cast holds because isVector was checked above.
        GeometryType geometryType = ((ILayerVector) layer).getGeoType();

        // With UNKNOWN geometry the layer stays on the map and in the dictionary, but no fields
        // are added or recorded.
        if (geometryType == GeometryType.UNKNOWN) {
            return;
        }

        createDefaultFields(geometryType, isDefaultField, layer);

        IFeatureDefn iFeatureDefn = ((ILayerVector) layer).getLayerDefn();

        int count = iFeatureDefn.getFiledCount();

        // Re-reads the layer definition after the default fields were created, so the loop sees
        // them too; existInDataBase true means nothing is written to the source and no event is
        // posted.
        for (int i = 0; i < count; i++) {
            IFieldDefn iFieldDefn = iFeatureDefn.getFieldDefn(i);
            if (!InputFilterUtils.isSystemFiled(iFieldDefn.getName())) {
                addField(layerName, iFieldDefn, true);
            }
        }
    }

    /**
     * Does nothing when isDefaultField is false. LINE_STRING gets a length field, POLYGON a length
     * and an area field, and other types only the five common fields. Each field is created
     * through addField with existInDataBase false; its boolean result is ignored, so a failed
     * field does not stop the rest.
     */
    private static void createDefaultFields(GeometryType geometryType, boolean isDefaultField, ILayer layer) {
        if (isDefaultField) {

            switch (geometryType) {
                case LINE_STRING:
                    IFieldDefn lineFieldDefn = AndroidGisFieldsFactory.makeLineLengthField();
                    addField(layer.getName(), lineFieldDefn, false);
                    break;
                case POLYGON:
                    IFieldDefn pLengthFieldDefn = AndroidGisFieldsFactory.makePolygonLengthField();
                    // The two-argument overload is the same as passing false.
                    addField(layer.getName(), pLengthFieldDefn);
                    IFieldDefn pAreaFieldDefn = AndroidGisFieldsFactory.makePolygonAreaField();
                    addField(layer.getName(), pAreaFieldDefn, false);
                    break;
            }

            IFieldDefn name = AndroidGisFieldsFactory.makeNameField();
            IFieldDefn description = AndroidGisFieldsFactory.makeDescriptionField();
            IFieldDefn photo = AndroidGisFieldsFactory.makePhotoField();
            IFieldDefn voice = AndroidGisFieldsFactory.makeVoiceField();
            IFieldDefn video = AndroidGisFieldsFactory.makeVedioField();

            addField(layer.getName(), name, false);
            addField(layer.getName(), description, false);
            addField(layer.getName(), photo, false);
            addField(layer.getName(), voice, false);
            addField(layer.getName(), video, false);
        }
    }


    /**
     * 添加字段
     *
     * @param layerName       图层名
     * @param iFieldDefn      字段对象
     * @param existInDataBase 字段是否已存在于数据源中
     * @return 是否添加成功
     */

    public static boolean addField(String layerName, IFieldDefn iFieldDefn, boolean existInDataBase) {
        // With existInDataBase false the field is created in the layer and saved, and the method
        // returns false if createField does not give HError.NONE. In both cases the field is then
        // recorded in the dictionary with the layer's geometry type. Only new fields post a
        // FieldAddedEvent, with the message "layer: field", e.g. "Roads: Name".
        L.d("helper: " + layerName + iFieldDefn.getName() );
        Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject();

        if (currentProject == null)
            return false;

        IWorkSpace workSpace = currentProject.getWorkSpace();

        if (!existInDataBase) {
            // The named layer must exist and be a vector layer for this cast and the createField
            // call.
            ILayerVector layerVector = (ILayerVector) workSpace.getDataSource(0).getLayer(layerName);

            boolean ret = layerVector.createField(iFieldDefn) == HError.NONE;

            if (!ret)
                return false;

            workSpace.save();
        }

        PropertyDictionaryManager_
                .getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .addDataSetFieldsAt(iFieldDefn, layerName, ((ILayerVector) workSpace.getDataSource(0).getLayer(layerName)).getGeoType());
        if (!existInDataBase) {
            String message = layerName + ": " + iFieldDefn.getName();
            MapCloudApplication.BUS.post(new FieldAddedEvent(message));
        }

        return true;
    }


    /**
     * Shorthand for adding a field that is not yet in the data source.
     */
    public static boolean addField(String layerName, IFieldDefn iFieldDefn) {
        return addField(layerName, iFieldDefn, false);
    }



    /**
     * 编辑字段
     *
     * @param layerName  图层名
     * @param iFieldDefn 字段对象
     * @return 是否编辑成功
     */
    public static boolean editField(String layerName, IFieldDefn iFieldDefn) {

        // Replaces the field through the layer definition's setField, saves, and records the field
        // again with the same addDataSetFieldsAt call used for additions. Returns true whenever a
        // current project exists.
        Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject();

        if (currentProject == null) {
            return false;
        }

        IWorkSpace workSpace = currentProject.getWorkSpace();

        ILayerVector layerVector = (ILayerVector) workSpace.getDataSource(0).getLayer(layerName);
        IFeatureDefn featureDefn = layerVector.getLayerDefn();

        featureDefn.setField(iFieldDefn);

        workSpace.save();

        PropertyDictionaryManager_
                .getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .addDataSetFieldsAt(iFieldDefn, layerName, ((ILayerVector) workSpace.getDataSource(0).getLayer(layerName)).getGeoType());

        return true;
    }


    /**
     * 删除字段
     *
     * @param layerName 图层名
     * @param fieldName 字段名
     * @return 是否删除成功
     */
    public static boolean deleteField(String layerName, String fieldName) {
        // ret is true only when the data source deletes the field with HError.NONE and the
        // dictionary deletion also succeeds; the && skips the dictionary deletion when the source
        // deletion fails.
        boolean ret = false;

        Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject();

        if (currentProject == null) {
            return ret;
        }

        IWorkSpace workSpace = currentProject.getWorkSpace();

        ILayer layer = workSpace.getDataSource(0).getLayer(layerName);
        if (layer.isVector()) {
            ret = ((ILayerVector) layer).deleteField(fieldName) == HError.NONE;

            ret = ret && PropertyDictionaryManager_
                    .getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                    .deleteField(layerName, fieldName);
        }

        // The workspace is saved only after both deletions succeeded.
        if (ret) {
            workSpace.save();
        }

        // The event is posted whether or not the deletion succeeded, including for a non-vector
        // layer.
        MapCloudApplication.BUS.post(new FieldDeleteEvent(layerName, fieldName));

        return ret;
    }

    /**
     * 删除图层
     *
     * @param layerName 图层名字
     * @return 是否删除成功
     */
    public static boolean deleteLayer(String layerName) {
        // Order: delete in the data source, save, post LayerDeleteEventArgs, then drop the
        // dictionary entry; a failed deletion returns false before any of these.
        boolean ret = false;

        Project currentProject = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject();

        if (currentProject == null) {
            return ret;
        }

        IWorkSpace workSpace = currentProject.getWorkSpace();

        ret = workSpace.getDataSource(0).deleteLayer(layerName) == HError.NONE;

        if (!ret) {
            return ret;
        }

        workSpace.save();

        LayerDeleteEventArgs eventArgs = new LayerDeleteEventArgs(layerName);
        MapCloudApplication.BUS.post(eventArgs);
        //remove from local dictionary;
        PropertyDictionaryManager_
                .getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                .deleteDataset(layerName);

        return true;
    }
}
