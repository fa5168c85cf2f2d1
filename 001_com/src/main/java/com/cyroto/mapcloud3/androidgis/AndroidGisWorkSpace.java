/*
 * Adapts the GIS library Workspace to IWorkSpace. Library data sources are wrapped in
 * AndroidGisDataSource, and creation, open, save, close and export are delegated to the library.
 * Opening succeeds only if the three symbol libraries also load. Saving and closing act on the map
 * view through MapViewManager before the workspace itself. addRasterMap opens a file as a new data
 * source, adds its first dataset as a layer and saves. The coordinate system comes from the first
 * data source.
 */
package com.cyroto.mapcloud3.androidgis;

import android.support.annotation.Nullable;

import com.android.gis.DataExchange;
import com.android.gis.DataSource;
import com.android.gis.Dataset;
import com.android.gis.PrjCoordSys;
import com.android.gis.Resources;
import com.android.gis.Workspace;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.mapview.IMapView;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public class AndroidGisWorkSpace implements IWorkSpace {
    /**
     * create appends this extension to the given path.
     */
    public static final String EXTENTION = "sxwu";
    Workspace androidGisWorkSpace;

    public AndroidGisWorkSpace() {
        androidGisWorkSpace = new Workspace();
    }

    public AndroidGisWorkSpace(Workspace workspace) {
        androidGisWorkSpace = workspace;
    }

    public Workspace getAndroidGisWorkSpace() {
        return androidGisWorkSpace;
    }

    @Nullable
    @Override
    public String getName() {
        return androidGisWorkSpace.GetName();
    }

    @Nullable
    @Override
    public String getMapName() {
        // Returns the first map name, or null when the workspace holds no maps.
        return androidGisWorkSpace.getMapCount() > 0 ? androidGisWorkSpace.getMapNameAt(0) : null;
    }

    @Override
    public IWorkSpace create(String pathName) {
        // Returns this whatever Create reports.
        androidGisWorkSpace.Create(pathName + "." + EXTENTION);
        return this;
    }

    @Override
    public boolean createDataSource(String dataSourcePathName) {
        // ".udb" is appended, and the result of AddDataSource is returned.
        return androidGisWorkSpace.AddDataSource(new DataSource().Create(dataSourcePathName + ".udb"));
    }

    @Override
    public int getDataSourceCount() {
        return androidGisWorkSpace.GetDataSourceCount();
    }

    @Nullable
    @Override
    public IDataSource getDataSource(String dataSourceName) {
        DataSource ds = androidGisWorkSpace.GetDataSource(dataSourceName);
        // A new wrapper is made on each call.
        return ds == null ? null : new AndroidGisDataSource(ds);
    }

    @Nullable
    @Override
    public IDataSource getDataSource(int index) {
        DataSource ds = androidGisWorkSpace.GetDataSourceAt(index);
        return ds == null ? null : new AndroidGisDataSource(ds);
    }

    @Override
    public boolean deleteDataSource(String dataSourceAlias) {
        DataSource ds = androidGisWorkSpace.GetDataSource(dataSourceAlias);
        // Returns false without trying removal when no data source has that alias.
        return ds != null && androidGisWorkSpace.removeDataSource(dataSourceAlias);
    }

    @Override
    public boolean deleteDataSource(int index) {
        DataSource ds = androidGisWorkSpace.GetDataSourceAt(index);
        return ds != null && androidGisWorkSpace.removeDataSourceAt(index);
    }

    @Override
    public boolean open(String projectPathName) {
        boolean openSuccessful = false;
        // The && chain stops at the first library that fails to load, so the later libraries are
        // not loaded.
        if (androidGisWorkSpace.open(projectPathName)) {
            Resources resources = androidGisWorkSpace.GetResources();
            openSuccessful = resources.GetMarkerSymbolLib().LoadFromFile(ConstPath.getPointSymbolLibPath()) &&
                    resources.GetLineSymbolLib().LoadFromFile(ConstPath.getLineSymbolLibPath()) &&
                    resources.GetFillSymbolLib().LoadFromFile(ConstPath.getRegionSymbolLibPath());
        }
        return openSuccessful;
    }

    @Override
    public void close() {
        try {
            {
                // The map view is closed before the workspace. Any exception is logged and not
                // rethrown.
                MapViewManager_.getInstance_(MapCloudApplication_.getInstance()
                        .getApplicationContext()).close();
            }
            androidGisWorkSpace.close();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Nullable
    @Override
    public PrjCoordSys getCoordinateSystem() {
        // The first data source supplies the projection; with no data sources the result is null.
        return getDataSource() != null ? getDataSource().GetPrjCoordSys() : null;
    }

    @Override
    public void save() {
        // The map view is saved first, then the workspace, then each data source in index order.
        MapViewManager_.getInstance_(MapCloudApplication_.getInstance()
                .getApplicationContext()).save();
        androidGisWorkSpace.Save();  // 保存工作空间

        for (int i = 0; i < androidGisWorkSpace.GetDataSourceCount(); i++) {
            DataSource ds = androidGisWorkSpace.GetDataSourceAt(i);
            ds.Save();
        }
    }

    @Override
    public boolean addRasterMap(String path) {
        DataSource ds = new DataSource();
        // If Open fails, nothing is added and false is returned.
        Boolean ret = ds.Open(path);
        if (ret) {
            androidGisWorkSpace.AddDataSource(ds);

            // Only the first dataset becomes a layer. It is moved with moveBottom(0), saved,
            // zoomed to its full span and refreshed.
            Dataset dst = ds.GetDatasetAt(0);
            if (dst != null) {
                IMapView mapView =
                        MapViewManager_.getInstance_(MapCloudApplication_.getInstance()
                                .getApplicationContext());
                AndroidGisLayer androidGisLayer = new AndroidGisLayer(dst);
                mapView.addLayer(androidGisLayer);
                mapView.moveBottom(0);
                mapView.save();
                mapView.zoomToSpan();
                mapView.refresh();
                // The alias is set from the layer name only after the layer has been built.
                ds.setAlias(androidGisLayer.getName());// ds --> alias
            }
            ds.Save();
            // The returned value is the result of saving the workspace.
            ret = androidGisWorkSpace.Save();  // 保存工作空间
        }
        return ret;
    }

    @Override
    public boolean exportData(IDataSource dataSource, ILayer layer, String shpFileName) {
        // Returns false unless both arguments are library-backed types. Otherwise it returns the
        // export result.
        return dataSource instanceof AndroidGisDataSource &&
                layer instanceof AndroidGisLayerVector &&
                DataExchange.exportData(((AndroidGisDataSource) dataSource)
                                .getAndroidGisDataSource(),
                        ((AndroidGisLayerVector) layer).getAndroidGisObj(), shpFileName);
    }

    @Nullable
    private DataSource getDataSource() {
        return androidGisWorkSpace != null && androidGisWorkSpace.GetDataSourceCount() > 0 ?
                androidGisWorkSpace.GetDataSourceAt(0) : null;
    }
}
