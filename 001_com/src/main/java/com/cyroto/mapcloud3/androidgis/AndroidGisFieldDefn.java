/*
 * Wraps a platform FieldInfo, which holds name, type, size, default and flags, and can also hold a
 * FiledInfo config record with form and template settings. Basic getters and setters read and
 * write fieldInfo and return this for chaining. The template getters read fieldInfoOrigin, which
 * only the FiledInfo constructors set, so hasTemplateInfo() must be true before calling them.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.FieldInfo;
import com.cyroto.gis.FieldType;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.mapcloud3.config.data.FiledInfo;

import java.util.ArrayList;

public class AndroidGisFieldDefn implements IFieldDefn {
	FieldInfo fieldInfo;
	FiledInfo fieldInfoOrigin;

	/**
	 * Leaves fieldInfoOrigin null, so template getters such as isAutoName would throw
	 * NullPointerException on this instance.
	 */
	public AndroidGisFieldDefn(FieldInfo fieldInfo){
		this.fieldInfo = fieldInfo;
	}

	/**
	 * Builds a new FieldInfo by copying name, type, required flag, default, foreign name and size
	 * from the config record, and keeps the record for the template getters.
	 */
	public AndroidGisFieldDefn(FiledInfo fieldInfo) {
		this.fieldInfoOrigin = fieldInfo;

		this.fieldInfo = new FieldInfo();
		this.fieldInfo.fieldName = fieldInfo.name;
		this.fieldInfo.type = fieldInfo.type;
		this.fieldInfo.bRequired = fieldInfo.isRequired;
		this.fieldInfo.fieldDefaultValue = fieldInfo.defaultValue;
		this.fieldInfo.foreignName = fieldInfo.foreignName;
		this.fieldInfo.size = fieldInfo.size;
	}

	public AndroidGisFieldDefn(FieldInfo fieldInfo, FiledInfo fieldInfoOrigin) {
		this.fieldInfo = fieldInfo;
		this.fieldInfoOrigin = fieldInfoOrigin;
	}

	@Override
	public String getName() {
		return this.fieldInfo.fieldName;
	}

	@Override
	public IFieldDefn setName(String name) {
		fieldInfo.fieldName = name;
		return this;
	}

	@Override
	public FieldType getFieldType() {
		return EnumConverter.toFieldType(fieldInfo.type);
	}

	@Override
	public IFieldDefn setFieldType(FieldType fieldType) {
		fieldInfo.type = EnumConverter.fromFieldType(fieldType);
		return this;
	}

	@Override
	public int getWidth() {
		return fieldInfo.size;
	}

	@Override
	public IFieldDefn setWidth(int width) {
		fieldInfo.size = width;
		return this;
	}

	@Override
	public String getDefault() {
		return fieldInfo.fieldDefaultValue;
	}

	@Override
	public IFieldDefn setDefault(String defaultIn) {
		fieldInfo.fieldDefaultValue = defaultIn;
		return this;
	}

	/**
	 * Ignored and system share the bSystem flag, so setIgnored also changes what isSystem returns.
	 */
	@Override
	public boolean isIgnored() {
		return fieldInfo.bSystem;
	}

	@Override
	public IFieldDefn setIgnored(boolean ignore) {
		fieldInfo.bSystem = ignore;
		return this;
	}

	/**
	 * Nullable is the inverse of bRequired: setNullable(false) sets bRequired to true.
	 * getIsRequired reads the config record instead, so the two can disagree after this setter is
	 * used.
	 */
	@Override
	public boolean isNullable() {
		return !fieldInfo.bRequired;
	}

	@Override
	public IFieldDefn setNullable(boolean nullable) {
		fieldInfo.bRequired = !nullable;
		return this;
	}

	@Override
	public boolean isSame(IFieldDefn otherDefn) {
		return false;
	}

	/**
	 * Precision is always reported as 0, and setPrecision stores nothing and returns null rather
	 * than this, so it cannot be chained.
	 */
	@Override
	public int getPrecision() {
		return 0;
	}

	@Override
	public IFieldDefn setPrecision(int precision) {
		return null;
	}

	@Override
	public boolean isAutoName() {
		return fieldInfoOrigin.bAutoName;
	}

	@Override
	public String getPrefix() {
		return fieldInfoOrigin.strPrefix;
	}

	@Override
	public int getSuffix() {
		return fieldInfoOrigin.nSuffix;
	}

	@Override
	public int getStepLength() {
		return fieldInfoOrigin.nStep;
	}

	@Override
	public boolean isDictionary() {
		return fieldInfoOrigin.bProDictionary;
	}

	@Override
	public int getPhotoFontSize() {
		return fieldInfoOrigin.PhotoFontSize;
	}

	@Override
	public int getPhotoFontColor() {
		return fieldInfoOrigin.PhotoFontColor;
	}


    @Override
    public boolean hasTemplateInfo(){
        return fieldInfoOrigin != null;
    }

	@Override
	public String getForeignName() {
		return fieldInfo.foreignName;
	}

	/**
	 * Returns the live FieldInfo, not a copy; AndroidGisFeatureDefn casts it and shares it between
	 * wrappers.
	 */
	@Override
	public Object getFieldInfo() {
		return fieldInfo;
	}

	@Override
	public boolean getIsRequired() {
		return fieldInfoOrigin.isRequired;
	}

	@Override
	public boolean getIsShowAlias() {
		return fieldInfoOrigin.isShowAlias;
	}

	@Override
	public String getDateFormat() {
		return fieldInfoOrigin.dateFormat;
	}

	@Override
	public String getMin() {
		return fieldInfoOrigin.min;
	}

	@Override
	public String getMax() {
		return fieldInfoOrigin.max;
	}

	@Override
	public String getRealCutLength() {
		return fieldInfoOrigin.realCutLengh;
	}

	/**
	 * Copies the cascade menu entries into a new list, while getArrMenulist and getArrHistory hand
	 * back the config record's own lists.
	 */
	@Override
	public ArrayList<Object> getCascadeMenu() {
		ArrayList<Object> arrayList = new ArrayList<>();
		for(int i=0; i<fieldInfoOrigin.CascadeMenu.size(); i++){
			arrayList.add(fieldInfoOrigin.CascadeMenu.get(i));
		}
		return arrayList;
	}

	@Override
	public ArrayList<String> getArrMenulist() {
		return fieldInfoOrigin.arrMenulist;
	}

	@Override
	public boolean getBMenuList() {
		return fieldInfoOrigin.bMenuList;
	}

	@Override
	public boolean getBCascadeMenu() {
		return fieldInfoOrigin.bCascadeMenu;
	}

	@Override
	public int getNFieldLevel() {
		return fieldInfoOrigin.nFieldLevel;
	}

	@Override
	public String getStrFatherField() {
		return fieldInfoOrigin.strFatherField;
	}

	@Override
	public ArrayList<String> getArrHistory() {
		return fieldInfoOrigin.arrHistory;
	}

	@Override
	public boolean getBOuterLink() {
		return fieldInfoOrigin.bOuterLink;
	}

	@Override
	public String getStrOuterLink() {
		return fieldInfoOrigin.strOuterLink;
	}

	@Override
	public boolean getIsPhotoType() {
		return fieldInfoOrigin.IsPhotoType;
	}

	@Override
	public String getPhotoPrefix() {
		return fieldInfoOrigin.PhotoPrefix;
	}

	@Override
	public String getPhotoUserDef() {
		return fieldInfoOrigin.PhotoUserDef;
	}

	@Override
	public String getPhotoFieldName() {
		return fieldInfoOrigin.PhotoFieldName;
	}

	@Override
	public int getPhotoAlign() {
		return fieldInfoOrigin.PhotoAlign;
	}

	@Override
	public boolean isSystem() {
		return fieldInfo.bSystem;
	}
}
