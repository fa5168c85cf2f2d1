/*
 * Adapts an OGR DataSource to IDataSource by forwarding name, layer count, layer lookup and layer
 * creation to the wrapped object. Each Layer that comes back is wrapped in a new OgrLayerVector. A
 * null Layer from OGR is returned as null rather than as a wrapper. close() releases the wrapped
 * native DataSource through delete().
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;

import org.gdal.ogr.DataSource;
import org.gdal.ogr.Layer;

public class OgrDataSource implements IDataSource {
    DataSource dataSource;

    public OgrDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public String getName() {
        return dataSource.getName();
    }

    @Override
    public int getLayerCount() {
        return dataSource.GetLayerCount();
    }

    /**
     * 按图层名称获取
     */
    @Override
    public ILayerVector getLayer(String layerName) {
        Layer layer = dataSource.GetLayer(layerName);
        if (layer == null) return null;
        return new OgrLayerVector(layer);
    }

    /**
     * 按序号获取
     */
    @Override
    public ILayerVector getLayer(int index) {
        Layer layer = dataSource.GetLayer(index);
        if (layer == null) return null;
        return new OgrLayerVector(layer);
    }

    @Override
    public HError deleteLayer(String layerName) {
        return null;
    }

    @Override
    public HError deleteLayer(int index) {
        return null;
    }

    @Override
    public ILayerVector createLayer(String name, GeometryType geometryType) {
        // Spatial reference and creation options are passed as null. The geometry code comes from
        // EnumConverter, so an UNKNOWN geometry reaches OGR as -1.
        Layer layer = dataSource.CreateLayer(name, null, EnumConverter.fromGeometryType(geometryType), null);
        return layer != null ? new OgrLayerVector(layer) : null;
    }

    @Override
    public void close() {
        // Releases the native resources of the wrapped DataSource.
        dataSource.delete();
    }

    @Override
    public Object getSource() {
        // Exposes the raw org.gdal.ogr.DataSource as an Object, for callers that need OGR calls
        // this interface does not offer.
        return dataSource;
    }
}
