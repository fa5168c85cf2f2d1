/*
 * Wraps an OGR FieldDefn behind IFieldDefn: either a new one made by the no-argument constructor,
 * or an existing one passed in. Name, type, width, precision, default, ignored and nullable are
 * read from and written to the wrapped object. Setters return this so calls can be chained. The
 * type goes through EnumConverter, with BOOLEAN stored as the integer type plus sub-type 1. Apart
 * from getForeignName and isSystem, the remaining IFieldDefn members return fixed false, 0 or null
 * values without touching OGR.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.IFieldDefn;

import java.util.ArrayList;

import org.gdal.ogr.FieldDefn;

public class OgrFieldDefn implements IFieldDefn {

    FieldDefn fieldDefn;

    public OgrFieldDefn() {
        fieldDefn = new FieldDefn();
    }

    public OgrFieldDefn(FieldDefn fieldDefn) {
        this.fieldDefn = fieldDefn;
    }

    public FieldDefn getOgrObj() {
        return fieldDefn;
    }

    @Override
    public String getName() {
        return fieldDefn.GetName();
    }

    @Override
    public IFieldDefn setName(String name) {
        fieldDefn.SetName(name);
        return this;
    }

    @Override
    public FieldType getFieldType() {
        // Reads type and sub-type together, so an integer field with sub-type 1 reports BOOLEAN.
        return EnumConverter.fromOgrFieldType(fieldDefn.GetFieldType(), fieldDefn.GetSubType());
    }

    @Override
    public IFieldDefn setFieldType(FieldType type) {
        // Both setters must run, because the type alone cannot tell BOOLEAN from INTEGER. Example:
        // BOOLEAN writes type 0 with sub-type 1, and INTEGER writes type 0 with sub-type 0.
        fieldDefn.SetType(EnumConverter.toOgrFieldType(type));
        fieldDefn.SetSubType(EnumConverter.toOgrFieldSubType(type));
        return this;
    }

    @Override
    public int getWidth() {
        return fieldDefn.GetWidth();
    }

    @Override
    public IFieldDefn setWidth(int width) {
        fieldDefn.SetWidth(width);
        return this;
    }

    @Override
    public String getDefault() {
        // A null or empty default is reported as the string "0", so this method never returns null
        // or "".
        return (fieldDefn.GetDefault() != null && !fieldDefn.GetDefault().equals("") ? fieldDefn.GetDefault() : "0");
    }

    @Override
    public IFieldDefn setDefault(String defaultIn) {
        fieldDefn.SetDefault(defaultIn);
        return this;
    }

    @Override
    public boolean isIgnored() {
        // OGR reports flags as ints, and any nonzero value counts as true.
        return fieldDefn.IsIgnored() != 0;
    }

    @Override
    public IFieldDefn setIgnored(boolean ignore) {
        // Booleans go to OGR as 1 or 0.
        fieldDefn.SetIgnored((ignore ? 1 : 0));
        return this;
    }

    @Override
    public boolean isNullable() {
        return fieldDefn.IsNullable() != 0;
    }

    @Override
    public IFieldDefn setNullable(boolean nullable) {
        fieldDefn.SetNullable(nullable ? 1 : 0);
        return this;
    }

    @Override
    public boolean isSame(IFieldDefn otherDefn) {
        return false;
    }

    @Override
    public int getPrecision() {
        return fieldDefn.GetPrecision();
    }

    @Override
    public IFieldDefn setPrecision(int precision) {
        fieldDefn.SetPrecision(precision);
        return this;
    }

    @Override
    public boolean isAutoName() {
        return false;
    }

    @Override
    public String getPrefix() {
        return null;
    }

    @Override
    public int getSuffix() {
        return 0;
    }

    @Override
    public int getStepLength() {
        return 0;
    }

    @Override
    public boolean isDictionary() {
        return false;
    }

    @Override
    public int getPhotoFontSize() {
        return 0;
    }

    @Override
    public int getPhotoFontColor() {
        return 0;
    }

    @Override
    public boolean hasTemplateInfo() {
        return false;
    }

    @Override
    public String getForeignName() {
        // Uses the OGR field name as the foreign name.
        return getName();
    }

    @Override
    public Object getFieldInfo() {
        return null;
    }

    @Override
    public boolean getIsRequired() {
        return false;
    }

    @Override
    public boolean getIsShowAlias() {
        return false;
    }

    @Override
    public String getDateFormat() {
        return null;
    }

    @Override
    public String getMin() {
        return null;
    }

    @Override
    public String getMax() {
        return null;
    }

    @Override
    public String getRealCutLength() {
        return null;
    }

    @Override
    public ArrayList<Object> getCascadeMenu() {
        return null;
    }

    @Override
    public ArrayList<String> getArrMenulist() {
        return null;
    }

    @Override
    public boolean getBMenuList() {
        return false;
    }

    @Override
    public boolean getBCascadeMenu() {
        return false;
    }

    @Override
    public int getNFieldLevel() {
        return 0;
    }

    @Override
    public String getStrFatherField() {
        return null;
    }

    @Override
    public ArrayList<String> getArrHistory() {
        return null;
    }

    @Override
    public boolean getBOuterLink() {
        return false;
    }

    @Override
    public String getStrOuterLink() {
        return null;
    }

    @Override
    public boolean getIsPhotoType() {
        return false;
    }

    @Override
    public String getPhotoPrefix() {
        return null;
    }

    @Override
    public String getPhotoUserDef() {
        return null;
    }

    @Override
    public String getPhotoFieldName() {
        return null;
    }

    @Override
    public int getPhotoAlign() {
        return 0;
    }

    @Override
    public boolean isSystem() {
        // True exactly when the field is not marked ignored in OGR.
        return fieldDefn.IsIgnored()==0;
    }
}
