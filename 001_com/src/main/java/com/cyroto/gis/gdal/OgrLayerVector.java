/*
 * Adapts a GDAL OGR layer to the ILayerVector interface. Reads, filters, edits and metadata
 * queries are forwarded to the wrapped layer, and returned OGR objects (features, definitions,
 * spatial reference, style table) are wrapped in this package's own wrapper types. Integer OGR
 * error codes are either mapped to HError through EnumConverter or compared with zero directly.
 * Reading works through the layer's single read cursor: resetReading rewinds it, setSqlFilter
 * restricts it, and getNextFeature advances it, so a filter or reset changes what later iteration
 * returns.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.ISpatialReference;
import com.cyroto.gis.IStyleTable;

import java.util.ArrayList;

import org.gdal.ogr.Feature;
import org.gdal.ogr.Layer;
import org.gdal.ogr.ogr;

/**
 * Wrapper for layer.
 */
public class OgrLayerVector implements ILayerVector {
    int i = 0;
    /**
     * The wrapped OGR layer that every delegating method calls; it is set once in the constructor.
     */
    Layer layer;

    public OgrLayerVector(Layer layer) {
        this.layer = layer;
    }


    @Override
    public HError createFeature(IFeature feature) {
        return null;
    }

    /**
     * 把当前要素，克隆到指定图层
     * 包括几何、属性...
     */
    @Override
    public HError cloneFeature(IFeature feature) {
        // The new feature is built from this layer's own definition, so its fields match the
        // target layer rather than the source. The geometry is copied first, then the attributes
        // through setFrom, and only then is the feature inserted. A source without geometry is
        // rejected with UNSUPPORTED_GEOMETRY_TYPE, and any failing step returns before anything is
        // written to the layer.
        OgrFeature ogrFeature = new OgrFeature(new Feature(layer.GetLayerDefn()));

        HError res;

        IGeometry ogrGeometry = feature.getGeometry();
        if (ogrGeometry == null) return HError.UNSUPPORTED_GEOMETRY_TYPE;

        res = ogrFeature.setGeometry(ogrGeometry);
        if (res != HError.NONE) return res;


        res = ogrFeature.setFrom(feature);
        if (res != HError.NONE) return res;

        // OGR returns 0 on success; every other code collapses to FAILURE here instead of being
        // mapped through EnumConverter.
        int err = layer.CreateFeature(ogrFeature.getOgrObj());
        if (err == 0) {
            return HError.NONE;
        } else {
            return HError.FAILURE;
        }
    }

    @Override
    public HError deleteFeature(long id) {
        return EnumConverter.fromOgrError(layer.DeleteFeature(id));
    }

    @Override
    public IFeature getFeature(long id) {
        // OGR returns null when no feature has this id, and that null is passed straight to the
        // caller.
        org.gdal.ogr.Feature ogrFeature = layer.GetFeature(id);
        if (ogrFeature == null) {
            return null;
        } else {
            return new OgrFeature(ogrFeature);
        }
    }

    @Override
    public void resetReading() {
        layer.ResetReading();
    }

    @Override
    public HError setSqlFilter(String sql) {
        return EnumConverter.fromOgrError(layer.SetAttributeFilter(sql));
    }

    @Override
    public IFeature getNextFeature(String sql) {
        return null;
    }


    @Override
    public IFeature getNextFeature() {
        // A null return marks the end of the cursor, so callers loop until null and call
        // resetReading to start again.
        org.gdal.ogr.Feature ogrFeature = layer.GetNextFeature();
        if (ogrFeature == null) {
            return null;
        } else {
            return new OgrFeature(ogrFeature);
        }
    }

    @Override
    public HError setFeature(IFeature feature) {
        // Writing back needs the underlying OGR feature, so only OgrFeature instances are
        // accepted; any other IFeature implementation gets FAILURE.
        if (feature instanceof OgrFeature) {
            OgrFeature ogrFeature = (OgrFeature) feature;
            return EnumConverter.fromOgrError(layer.SetFeature(ogrFeature.getOgrObj()));
        } else {
            return HError.FAILURE;
        }
    }

    @Override
    public long getFeatureCount() {
        // Force flag 0 lets a driver that cannot count cheaply return -1 instead of scanning the
        // whole layer.
        return layer.GetFeatureCount(0);
    }

    /**
     * Creates a new field on the layer, if supported.
     */
    @Override
    public HError createField(IFieldDefn fieldDefn) {
        HError err = HError.FAILURE;
        int ret =    0;
        // Each property of the generic definition is copied into a new OGR field definition before
        // OGR creates the field; any nonzero OGR result is reported as FAILURE.
        OgrFieldDefn ogrFieldDefn = new OgrFieldDefn();

        ogrFieldDefn.setDefault(fieldDefn.getDefault());
        ogrFieldDefn.setFieldType(fieldDefn.getFieldType());
        ogrFieldDefn.setIgnored(fieldDefn.isIgnored());
        ogrFieldDefn.setName(fieldDefn.getName());
        ogrFieldDefn.setNullable(fieldDefn.isNullable());
        ogrFieldDefn.setPrecision(fieldDefn.getPrecision());
        ogrFieldDefn.setWidth(fieldDefn.getWidth());

        ret = layer.CreateField(ogrFieldDefn.getOgrObj());
        if(ret ==  0){
            err = HError.NONE;
        }
        return err;
    }



    @Override
    public HError deleteField(int fieldId) {
        return null;
    }

    @Override
    public HError deleteField(String fieldName) {
        return null;
    }

    /**
     * @return the geometry type
     */
    @Override
    public GeometryType getGeoType() {
        // GT_Flatten strips the 2.5D/Z flag, so a 3D polygon layer reports the same GeometryType
        // as a 2D one.
        int wbk = ogr.GT_Flatten(layer.GetGeomType());
        return EnumConverter.fromWbkType(wbk);
    }

    /**
     * @return the layer definition
     */
    @Override
    public IFeatureDefn getLayerDefn() {
        org.gdal.ogr.FeatureDefn ogrFeatureDefn = layer.GetLayerDefn();
        if (ogrFeatureDefn == null) {
            return null;
        } else {
            return new OgrLayerDefine(ogrFeatureDefn);
        }
    }

    /**
     * @return the layer's name
     */
    @Override
    public String getName() {
        return layer.GetName();
    }

    /**
     * Defines if this is a vector layer
     *
     * @return true if it is a vector false if it is a raster
     */
    @Override
    public Boolean isVector() {
        return true;
    }

    @Override
    public ISpatialReference getSpatialRef() {
        org.gdal.osr.SpatialReference ogrSpatialReference = layer.GetSpatialRef();
        return (ogrSpatialReference == null) ? null : new OgrSpatialReference(ogrSpatialReference);
    }

    @Override
    public IStyleTable getStyleTable() {
        org.gdal.ogr.StyleTable ogrStyleTable = layer.GetStyleTable();
        return (ogrStyleTable == null) ? null : new OgrStyleTable(ogrStyleTable);
    }

    @Override
    public double[] getExtent() {
        // With force true the exact extent is computed even when that is costly; OGR orders the
        // array as minX, maxX, minY, maxY.
        return layer.GetExtent(true);
    }

    @Override
    public HError setStyleTable(IStyleTable styleTable) {
        return null;
    }

    @Override
    public void ResizeDataSet() {
    }

    @Override
    public IFieldDefn getField(String fieldName) {
        return null;
    }

    @Override
    public long getLastFeatureID() {
        return 0;
    }

    @Override
    public long createFeature(IGeometry geometry, IFeatureFieldsMap featureFields) {
        return -1;
    }

    @Override
    public ArrayList<Long> getFeatureListBySQL(String sql) {
        return null;
    }
}
