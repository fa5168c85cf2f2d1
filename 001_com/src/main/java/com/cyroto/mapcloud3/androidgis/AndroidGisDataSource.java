/*
 * Wraps an Android GIS DataSource, whose files use the .udb extension, as the app's IDataSource,
 * and hands out its datasets as layers: vector datasets as AndroidGisLayerVector and the rest as
 * AndroidGisLayer. Creating or deleting a layer also updates the shared map view from
 * MapViewManager. Creation styles the new layer from the current project's template when the
 * template has an entry for that dataset name. Every method except getSource is synchronized on
 * the wrapper.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.DataSource;
import com.android.gis.Dataset;
import com.android.gis.DatasetVector;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.ProjectTemplate;
import com.cyroto.mapcloud3.config.data.DataSetInfo;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.IMapView;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public class AndroidGisDataSource implements IDataSource {

    public static final String EXTENSION = ".udb";
    /**
     * Engine data source that every call delegates to; package-private, so classes in this package
     * can reach it directly.
     */
    DataSource androidGisDataSource;

    public AndroidGisDataSource() {
        androidGisDataSource = new DataSource();
    }

    public AndroidGisDataSource(DataSource dataSource) {
        androidGisDataSource = dataSource;
    }

    public synchronized DataSource getAndroidGisDataSource() {
        return androidGisDataSource;
    }


    @Override
    public synchronized String getName() {
        return getDataSourceName(androidGisDataSource.GetName());
    }


    @Override
    public synchronized int getLayerCount() {
        return androidGisDataSource.GetDatasetCount();
    }


    /**
     * Returns null when no dataset has that name; each call builds a new wrapper object.
     */
    @Override
    public synchronized ILayer getLayer(String layerName) {
        Dataset dataset = androidGisDataSource.GetDataset(layerName);
        return dataset == null ? null : dataset.IsVector() ? new AndroidGisLayerVector((DatasetVector) dataset) : new AndroidGisLayer(dataset);
    }


    @Override
    public synchronized ILayer getLayer(int index) {
        Dataset dataset = androidGisDataSource.GetDatasetAt(index);
        return dataset == null ? null : dataset.IsVector() ? new AndroidGisLayerVector((DatasetVector) dataset) : new AndroidGisLayer(dataset);
    }


    /**
     * Removes every map view layer with that name before deleting the dataset. Returns NONE only
     * when the engine reports the dataset deleted.
     */
    @Override
    public synchronized HError deleteLayer(String layerName) {
        IMapView mapView = MapViewManager_.getInstance_(MapCloudApplication_
                .getInstance().getApplicationContext());
        boolean deleteSuccessful = true;
        for (int i = 0; i < mapView.getLayerCount(); i++) {
            if (mapView.getLayerAt(i).getName().equals(layerName)) {
                mapView.deleteLayer(i);
                // Steps back so the loop's increment revisits the index the next layer slid into;
                // with layers [A, B, B], deleting B removes index 1 twice.
                i--;
            }
            deleteSuccessful = true;
        }

        HError hError = HError.FAILURE;
        if (deleteSuccessful) {
            if (androidGisDataSource.DeleteDataset(layerName)) {
                hError = HError.NONE;
            }
        }
        return hError;
    }


    /**
     * The index must refer to an existing dataset, since GetName is called on the result directly.
     */
    @Override
    public synchronized HError deleteLayer(int index) {
        return deleteLayer(androidGisDataSource.GetDatasetAt(index).GetName());
    }


    /**
     * Returns null when the engine cannot create the dataset. The default label set up below is
     * replaced by the template's label when the template has an entry for this name, and the theme
     * layer is added last, after any styling.
     */
    @Override
    public synchronized ILayerVector createLayer(String name, GeometryType type) {
        Dataset dataset = androidGisDataSource.CreateDataset(
                EnumConverter.fromGeometryType(type), name);
        if (dataset == null) {
            return null;
        } else {
            // 添加样式
            ILayerVector layerVector = new AndroidGisLayerVector(
                    (DatasetVector) dataset);
            // The layer must be in the map view before styling, because setLayerStyle looks it up
            // by index.
            MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext())
                    .addLayer(layerVector);
            ThemeLabel themeLabel = new ThemeLabel();
            themeLabel.filedName = "";
            themeLabel.fontColor = 0xFF0000FF;
            themeLabel.fixedSize = 10;
            Project currentProject = null;
            // A failed project lookup is logged and treated as having no project, so the default
            // label is still applied.
            try {
                currentProject = ProjectManager_.getInstance_(
                        MapCloudApplication_.getInstance().getApplicationContext())
                        .getCurrentProject();
            } catch (Exception e) {
                L.printException(e);
            }
            if (currentProject != null) {
                ProjectTemplate template = currentProject
                        .getProjectTemplate();
                if (template != null) {
                    DataSetInfo dataSetInfo = null;
                    try {
                        dataSetInfo = template.getDataSet(name);
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    if (dataSetInfo != null) {
                        themeLabel = dataSetInfo.layerInfo.themeLabel;
                        MapViewManager_.getInstance_(
                                MapCloudApplication_.getInstance().getApplicationContext())
                                .setLayerStyle(
                                        // AddLayer put it on top; the map names it "dataset@alias"
                                        0,
                                        dataSetInfo.layerInfo);
                    }
                }
            }
            MapViewManager_.getInstance_(
                    MapCloudApplication_.getInstance().getApplicationContext())
                    .addThemeLayer(layerVector, themeLabel);
            return layerVector;
        }
    }


    /**
     * Saves before closing so pending edits are written to the file.
     */
    @Override
    public synchronized void close() {
        androidGisDataSource.Save();
        androidGisDataSource.Close();
    }

    @Override
    public Object getSource() {
        return this.androidGisDataSource;
    }

    /**
     * Keeps the text between the last '/' and the last '.', so "/sdcard/maps/survey.udb" becomes
     * "survey". Without a dot, the whole string, path included, is returned.
     */
    private synchronized String getDataSourceName(String dataSource) {
        String tmp = dataSource;
        int start = tmp.lastIndexOf('/') + 1;
        int end = tmp.lastIndexOf('.');
        if (end != -1) {
            tmp = tmp.substring(start, end);
        }
        return tmp;
    }
}
