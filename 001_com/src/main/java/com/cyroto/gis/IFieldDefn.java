package com.cyroto.gis;

import java.util.ArrayList;

/**
 * 字段定义类
 * 
 */
public interface IFieldDefn {

	/**
	 * 获取字段类型
	 * 
	 * @return 返回字段类型
	 */
	FieldType getFieldType();

	/**
	 * 设置字段类型
	 * 
	 * @param fieldType
	 * @return
	 */
	IFieldDefn setFieldType(FieldType fieldType);

	/**
	 * 获取字段名称
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 设置字段名称
	 * 
	 * @param newName
	 * @return
	 */
	IFieldDefn setName(String newName);

	/**
	 * 获取字段宽度
	 * 
	 * @return
	 */
	int getWidth();

	/**
	 * 设置字段宽度
	 * 
	 * @param newWidth
	 * @return
	 */
	IFieldDefn setWidth(int newWidth);

	/**
	 * 获取字段精度
	 * 
	 * @return
	 */
	int getPrecision();

	/**
	 * 设置字段精度
	 * 
	 * @param nPrecision
	 * @return
	 */
	IFieldDefn setPrecision(int nPrecision);

	/**
	 * 设置默认值，在字段插入新的要素（属性）时，默认显示的值
	 * 
	 * @param defaultString
	 * @return
	 */
	IFieldDefn setDefault(String defaultString);

	/**
	 * 获取默认值
	 * 
	 * @return
	 */
	String getDefault();

	/**
	 * 设置字段是否可为空
	 * 
	 * @param bNullable
	 * @return
	 */
	IFieldDefn setNullable(boolean bNullable);

	/**
	 * 判断字段是否可为空
	 * 
	 * @return True/False
	 */
	boolean isNullable();

	/**
	 * 判断属性是否是根据表达式生成的
	 * 
	 * @return Boolean
	 */
	boolean isAutoName();

	/**
	 * 判断是否源自字典
	 * 
	 * @return
	 */
	boolean isDictionary();

	/**
	 * Returns an Object, so callers must know its concrete type before casting.
	 */
	Object getFieldInfo();

	boolean hasTemplateInfo();

	/**
	 * Like the other setters, this returns IFieldDefn, so calls can be chained.
	 */
	IFieldDefn setIgnored(boolean bIsIgnored);

	boolean isIgnored();

	boolean isSystem();

	boolean isSame(IFieldDefn fieldDefn2);

	int getNFieldLevel();

	String getStrOuterLink();

	int getSuffix();

	int getStepLength();

	String getPrefix();

	String getDateFormat();

	String getRealCutLength();

	boolean getBOuterLink();

	/**
	 * Cascade menu entries are untyped Objects, while the history and menu list hold Strings.
	 */
	ArrayList<Object> getCascadeMenu();

	boolean getBCascadeMenu();

	String getStrFatherField();

	String getForeignName();

	ArrayList<String> getArrHistory();

	ArrayList<String> getArrMenulist();

	/**
	 * Min and max come back as strings, whatever the field type, so callers convert them
	 * themselves.
	 */
	String getMin();

	String getMax();

	boolean getBMenuList();

	boolean getIsPhotoType();

	int getPhotoFontColor();

	int getPhotoAlign();

	int getPhotoFontSize();

	String getPhotoUserDef();

	String getPhotoFieldName();

	String getPhotoPrefix();

	boolean getIsRequired();

	boolean getIsShowAlias();
}
