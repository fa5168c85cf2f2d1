/*
 * Holds one GIS workspace with the project's name, parent path, detail text and an optional
 * template, and drives its creation, opening, saving, closing and deletion. The create path checks
 * the fields, makes a workspace from the name's extension, creates it and its data source, posts
 * an opened event on the application bus, then binds the property dictionary, builds layers and
 * fields from the template, and saves. The open path tries a temporary workspace and swaps it in
 * only on success. Several setters also write into the shared coordinates-manager singleton, so
 * their effects outlast this object.
 */
package com.cyroto.mapcloud3.project;

import android.support.annotation.Nullable;

import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldDefn;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldsFactory;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.ProjectTemplate;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.PropertyTransaction;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.event.workspace.ProjectOpenedEventArgs;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;
import com.cyroto.mapcloud3.workspace.WorkSpaceFactory;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class Project {
    /**
     * Null means no project is created or opened here; create refuses to run while it is set, and
     * only create's own failure branch resets it to null.
     */
    private IWorkSpace workSpace;
    private String name;
    /**
     * Parent folder of the project; create places the workspace at path + "/" + the name without
     * its extension, so path "/data/p" with a name whose stem is "site" gives "/data/p/site".
     */
    private String path;
    private String detail;
    private ProjectTemplate projectTemplate = null;

    public Project() {
    }

    public IWorkSpace getWorkSpace() {
        return workSpace;
    }

    public String getName() {
        return name;
    }

    public Project setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return path;
    }

    public Project setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Besides storing the text, it logs it and hands it to the coordinates-manager singleton as
     * project info, so calling it changes shared coordinate state.
     */
    public Project setDetail(String detail) {
        this.detail = detail;
        L.d(detail);
        CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).setProjectInfo(detail);
        return this;
    }

    @Nullable
    public ProjectTemplate getProjectTemplate() {
        return projectTemplate;
    }

    public Project setProjectTemplate(ProjectTemplate projectTemplate) {
        this.projectTemplate = projectTemplate;
        return this;
    }

    /**
     * A load failure is logged and swallowed, as is a null name, so projectTemplate keeps its
     * earlier value and that earlier template, if any, is still pushed to the coordinates
     * manager's project config.
     */
    public Project setProjectTemplateByName(String templateName) throws ParserConfigurationException, SAXException, IOException {
        if (templateName != null) {
            try {
                projectTemplate = new ProjectTemplate(ConstPath.getTemplateFolder() + templateName);
            } catch (Exception e) {
                L.printException(e);
            }
        }
        if (projectTemplate != null) {
            CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.setTemplate(projectTemplate);
        }
        return this;
    }

    /**
     * The manager is cleared and its translator overwritten even when the factory returns null;
     * projectionType is only updated for a non-null translator, otherwise it stays as clear()
     * leaves it.
     */
    public Project setCoordinateSystemByName(com.cyroto.mapcloud3.contants.Enum.CoordinateType type, String coordinateSystemName)  {
        ICoordinateSystem coord = CoordinateSystemFactory.makeCoordinateTranslator(type, coordinateSystemName);
        CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).clear();
        CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator = coord;
        if (coord != null) {
            CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectionType = coord.getProjectionName();
        }

        return this;
    }

    /**
     * Checks run in order (already open, empty path, empty name); false comes back when no
     * workspace type matches the extension or the data source cannot be created.
     */
    public boolean create() throws ProjectOpenedException, ProjectInfoErrorException {
        boolean ret = false;

        boolean createSuccess = false;
        String nameWithoutExt = FileUtils.getFileNameWithoutExt(name);
        if (workSpace != null) {
            throw new ProjectOpenedException();
        }

        if (path == null || path.isEmpty()) {
            throw new ProjectInfoErrorException("Path is empty.");
        }

        if (name == null || name.isEmpty()) {
            throw new ProjectInfoErrorException("Name is empty.");
        }

        /**
         * 新建工作空间
         */
        workSpace = WorkSpaceFactory.makeWorkSpace(FileUtils.getFileExt(name));

        if (workSpace != null) {
            // The workspace returned by create replaces the one made by the factory, and the data
            // source is created at the same location.
            workSpace = workSpace.create(path + "/" + nameWithoutExt);

            if (workSpace.createDataSource(path + "/" + nameWithoutExt)) {
                // The event is posted before the dictionary, layers and fields are set up, so
                // subscribers see the workspace before template layers exist.
                MapCloudApplication.BUS.post(new ProjectOpenedEventArgs(workSpace));

                /**
                 * 新建字典
                 */
                initDictionary();
                L.d("新建字典");


                /**
                 * 从模板中设置数据源
                 */
                setDataSource();
                L.d("从模板设置数据源");

                // Saving comes last so the template layers and fields are persisted together with
                // the new workspace.
                save();
                createSuccess = true;
            } else {
                workSpace.close();
                // Resetting to null after closing lets a later create call run again instead of
                // throwing ProjectOpenedException.
                workSpace = null;
            }

            ret = createSuccess;
        }
        return ret;

    }

    /**
     * 初始化字典
     */
    public void initDictionary() {
        // The dictionary is bound to the first data source's name; with no data source nothing
        // changes.
        if (workSpace.getDataSourceCount() != 0) {
            PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).
                    setDataSourceName(workSpace.getDataSource(0).getName());
        }
    }

    /**
     * Does nothing without a template; any failure inside is logged and rethrown as
     * ProjectInfoErrorException, but the finally block still commits the transaction and saves
     * dictionary settings with the template.
     */
    public void setDataSource() throws ProjectInfoErrorException {
        if (projectTemplate != null) {


            PropertyTransaction transaction = new PropertyTransaction();

            try {
                if (workSpace.getDataSourceCount() != 0) {
                    /**
                     * 从模板创建图层
                     */
                    for (int i = projectTemplate.getDataSourceInfo().datasetList.size() - 1; i >= 0; i--) {
                        // Layers are created from the last template dataset to the first, which is
                        // why the field loop below reads dataset layerCount - i - 1 for layer i.
                        LayerEditorHelper.createLayer(projectTemplate.getDataSourceInfo().datasetList.get(i).name,
                                EnumConverter.fromWbkType(projectTemplate.getDataSourceInfo().datasetList.get(i).type), false);
                    }

                    /**
                     * 从模板创建字段
                     */
                    for (int i = 0; i < workSpace.getDataSource(0).getLayerCount(); i++) {
                        /**
                         * 按几何类型添加长度、面积字段
                         */
                        ILayer layer = workSpace.getDataSource(0).getLayer(i);
                        // Geometry-derived fields: lines get a length field, polygons get length
                        // and area fields, other geometry types and non-vector layers get none
                        // here.
                        if (layer.isVector()) {
                            switch (((ILayerVector) layer).getGeoType()) {
                                case LINE_STRING: {
                                    IFieldDefn lineLengthField = AndroidGisFieldsFactory.makeLineLengthField();
                                    LayerEditorHelper.addField(layer.getName(), lineLengthField);
                                    break;
                                }
                                case POLYGON: {
                                    IFieldDefn lengthField = AndroidGisFieldsFactory.makePolygonLengthField();
                                    LayerEditorHelper.addField(layer.getName(), lengthField);
                                    IFieldDefn areaField = AndroidGisFieldsFactory.makePolygonAreaField();
                                    LayerEditorHelper.addField(layer.getName(), areaField);
                                    break;
                                }

                                default: {
                                    break;
                                }
                            }
                        }

                        if (workSpace.getDataSource(0).getLayer(i).isVector()) {
                            // The index mapping relies on the data source holding exactly the
                            // template's layers, one per dataset; with 3 datasets, layer 0 takes
                            // dataset 2's fields and layer 2 takes dataset 0's.
                            for (int j = 0; j < projectTemplate.getDataSourceInfo().datasetList.get(workSpace.getDataSource(0).
                                    getLayerCount() - i - 1).filedList.size(); j++) {
                                IFieldDefn fieldDefn = new AndroidGisFieldDefn(projectTemplate.getDataSourceInfo().datasetList.get
                                        (workSpace.getDataSource(0).
                                                getLayerCount() - i - 1).filedList.get(j));
                                LayerEditorHelper.addField(workSpace.getDataSource(0).getLayer(i).getName(), fieldDefn);
                            }
                        }

                        /**
                         * 添加照片、语音、视频字段
                         */
                        IFieldDefn photoField = AndroidGisFieldsFactory.makePhotoField();
                        IFieldDefn voiceField = AndroidGisFieldsFactory.makeVoiceField();
                        IFieldDefn videoField = AndroidGisFieldsFactory.makeVedioField();
                        // Photo, voice and video fields are added to every layer, vector or not,
                        // after the geometry and template fields.
                        LayerEditorHelper.addField(workSpace.getDataSource(0).getLayer(i).getName(), photoField);
                        LayerEditorHelper.addField(workSpace.getDataSource(0).getLayer(i).getName(), voiceField);
                        LayerEditorHelper.addField(workSpace.getDataSource(0).getLayer(i).getName(), videoField);

                    }


                }
            } catch (Exception e) {
                L.t(10);
                L.printException(e);
                throw new ProjectInfoErrorException("set data source error");
            } finally {
                // Runs after success and failure alike, so partial field changes are still
                // committed and the dictionary is saved with the template.
                transaction.commit();
                PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance()
                        .getApplicationContext()).saveSettingsWithTemplate(projectTemplate);
            }
        }
    }

    /**
     * Works on a temporary workspace so a failed open leaves the current project untouched; the
     * old workspace is closed only once the new one opened, then name comes from the workspace and
     * path becomes the folder part of projectPathName.
     */
    public boolean open(String projectPathName) throws ProjectOpenedException {

        boolean ret;
        /**
         * 先用临时的WorkSpace打开，open成功后才赋给自己的workSpace
         */

        IWorkSpace tempWorkSpace = WorkSpaceFactory.makeWorkSpace(FileUtils.getFileExt(projectPathName));
        // No workspace type for the extension gives false without touching the current workspace.
        if (tempWorkSpace == null) {
            ret = false;
        } else {
            L.d("打开工作空间");
            ret = tempWorkSpace.open(projectPathName);
            if (ret) {
                if (workSpace != null) {
                    workSpace.close();
                }
                workSpace = tempWorkSpace;
                name = workSpace.getName();
                path = FileUtils.getPathFromFullPath(projectPathName);
            }
            L.d("打开工作空间成功");
        }

        return ret;
    }

    /**
     * Removes the whole folder at path, not only the workspace inside it; workSpace keeps its
     * closed reference afterwards.
     */
    public void delete() {
        if (workSpace != null) {
            workSpace.close();
        }
        FileUtils.delFolder(path);
    }


    public void close() {
        if (workSpace != null) {
            workSpace.close();
        }
    }

    public void save() {
        if (workSpace != null) {
            workSpace.save();
        }
    }


    /**
     * Returns only name; after open that is whatever the workspace reports, otherwise the value
     * given to setName.
     */
    public String getFullPath() {
        return name;
    }


    public String getDetails() {
        return detail;
    }


    /**
     * 工程内容信息错误
     */
    public class ProjectInfoErrorException extends Exception {

        /**
         * These exception classes are non-static inner classes, so each instance needs an
         * enclosing Project, as when thrown from its own methods.
         */
        public ProjectInfoErrorException() {
            super("Project info error");
        }

        public ProjectInfoErrorException(String msg) {
            super(msg);
        }
    }

    /**
     * 工程已经打开异常
     */
    public class ProjectOpenedException extends Exception {
        public ProjectOpenedException() {
            super("Project is already opened");
        }
    }

}
