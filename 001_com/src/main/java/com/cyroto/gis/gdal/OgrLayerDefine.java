/*
 * Wraps an OGR FeatureDefn, which holds a layer's field schema, behind IFeatureDefn. Lookups by
 * index wrap each OGR FieldDefn in a new OgrFieldDefn. hasField and setField find fields by a
 * linear, case-insensitive name scan. setField copies attributes from any IFieldDefn onto the
 * matching OGR field in place, converting the type through EnumConverter.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFieldDefn;

import org.gdal.ogr.FeatureDefn;
import org.gdal.ogr.FieldDefn;

public class OgrLayerDefine implements IFeatureDefn {

    FeatureDefn featureDefn;

    public OgrLayerDefine(FeatureDefn featureDefn) {
        this.featureDefn = featureDefn;
    }

    public FeatureDefn getOgrObj() {
        return featureDefn;
    }

    @Override
    public String getName(){
        return featureDefn.GetName();
    }

    @Override
    public int getFiledCount() {
        return featureDefn.GetFieldCount();
    }

    @Override
    public IFieldDefn getFieldDefn(int index) {
        FieldDefn fieldDefn = featureDefn.GetFieldDefn(index);
        // A null from OGR stays null rather than becoming a wrapper.
        return fieldDefn == null ? null : new OgrFieldDefn(fieldDefn);
    }

    @Override
    public IFeatureDefn getFieldDefn(String fieldName) {
        return null;
    }

    @Override
    public void addFieldDefn(IFieldDefn fieldDefn) {
    }

    @Override
    public HError deleteFieldDefn(int index) {
        return null;
    }



    @Override
    public GeometryType getGeomType() {
        return null;
    }

    @Override
    public void setGeomType(GeometryType type) {

    }

    @Override
    public boolean isSame(IFeatureDefn otherFeatureDefn) {
        return false;
    }

    /**
     * 判断字段是否存在
     */
    @Override

    public boolean hasField(String fieldName) {

        boolean bExists = false;

        // Scans every field without stopping early. Names compare case-insensitively, so "NAME"
        // matches a field named "name".
        for (int i = 0;i < featureDefn.GetFieldCount();i ++)
        {
            FieldDefn defn = featureDefn.GetFieldDefn(i);
            if(defn.GetName().compareToIgnoreCase(fieldName) == 0)
            {
                bExists = true;
            }
        }
        return bExists;
    }
    /**
     * 设置字段
     *
     */
    @Override
    public void setField(IFieldDefn fieldDefn) {

        int nIndex = -1;
        // Keeps the last matching index, so when two names differ only in case, the later field is
        // updated. An index of -1 means no match, and nothing changes.
        for (int i = 0;i < featureDefn.GetFieldCount();i ++)
        {
            FieldDefn defn = featureDefn.GetFieldDefn(i);
            if(defn.GetName().compareToIgnoreCase(fieldDefn.getName()) == 0)
            {
                nIndex = i;
            }
        }
        if(nIndex != -1)
        {
            // Only these attributes are copied; the name stays as it was. An OgrFieldDefn source
            // with no default writes "0".
            featureDefn.GetFieldDefn(nIndex).SetDefault(fieldDefn.getDefault());
            featureDefn.GetFieldDefn(nIndex).SetPrecision(fieldDefn.getPrecision());
            // Type and sub-type are written as a pair, so a BOOLEAN source stays the integer type
            // with sub-type 1.
            featureDefn.GetFieldDefn(nIndex).SetType(EnumConverter.toOgrFieldType(fieldDefn.getFieldType()));
            featureDefn.GetFieldDefn(nIndex).SetSubType(EnumConverter.toOgrFieldSubType(fieldDefn.getFieldType()));
            featureDefn.GetFieldDefn(nIndex).SetIgnored(fieldDefn.isIgnored()?1:0);
            featureDefn.GetFieldDefn(nIndex).SetNullable(fieldDefn.isNullable()?1:0);
            featureDefn.GetFieldDefn(nIndex).SetWidth(fieldDefn.getWidth());
        }
    }
}
