package com.cyroto.gis;

/**
 * 要素类
 * 
 */
public interface IFeature {

	/**
	 * 判断两个要素中是否包含相同的要素
	 * 
	 * @param feature
	 * @return 包含时返回true，否则返回false
	 */
	boolean equal(IFeature feature);

	/**
	 * 获得要素自身的ID
	 * 
	 * @return 返回要素的ID号
	 */
	long getID();

	/**
	 * 获得要素的几何信息
	 * 
	 * @return 返回要素中的几何元素
	 */
	IGeometry getGeometry();

	/**
	 * 向要素中添加几何元素，不做过多判断
	 * 
	 * @param geom
	 *            IGeometry类型的几何要素
	 * @return 返回值为HError类型
	 */
	HError setGeometry(IGeometry geom);

	/**
	 * 要素之间的赋值，将feature中的属性信息和几何信息传递到当前要素中
	 * 
	 * @param feature
	 *            为IFeature类型，feature中的属性信息和几何信息
	 * @return 返回值为HError类型
	 */
	HError setFrom(IFeature feature);

	/**
	 * 获取要素中字段的个数
	 * 
	 * @return 返回字段的个数，类型为int
	 */
	int getFieldCount();

	/**
	 * 按序号向要素写入字段值，调用之前应做判断
	 * 
	 * @param nIndex
	 *            int类型，字段序号，从0开始
	 * @param nValue
	 * @return 返回值为HError类型
	 */
	HError setField(int nIndex, int nValue);

	/**
	 * 按序号向要素写入字段值，调用之前应做判断
	 * 
	 * @param nIndex
	 *            int类型，字段序号，从0开始
	 * @param fValue
	 * @return 返回值为HError类型
	 */
	HError setField(int nIndex, double fValue);

	/**
	 * 按序号向要素写入字段值
	 * 
	 * @param nIndex
	 *            int类型，字段序号，从0开始
	 * @param strValue
	 * @return 返回值为HError类型
	 */
	HError setField(int nIndex, String strValue);

	/**
	 * 按序号向要素写入字段值
	 * 
	 * @param nIndex
	 * @param longValue
	 * @return
	 */
	HError setField(int nIndex, long longValue);

	/**
	 * 按序号获取字段值为int类型
	 * 
	 * @param nIndex
	 *            int类型，字段序号，从零开始
	 * @return 返回值为Integer类型
	 */
	int getFieldAsInteger(int nIndex);

	/**
	 * 按序号获取字段值为double类型
	 * 
	 * @param nIndex
	 *            int类型，字段序号，从零开始
	 * @return 返回值为Double类型
	 */
	double getFieldAsDouble(int nIndex);

	/**
	 * 按序号获取字段值为String类型
	 * 
	 * @param nIndex
	 *            int类型，字段序号，从零开始
	 * @return 返回值为String类型
	 */
	String getFieldAsString(int nIndex);

	/**
	 * 按序号获取日期时间字段值
	 * 
	 * @param nIndex
	 * @return
	 */
	long getFieldAsDateTime(int nIndex);

	/**
	 * 按序号获得字段的16进制string形式
	 * 
	 * @param nIndex
	 *            字段序号，从零开始
	 * @return 返回值为String类型
	 */
	String getFieldAsHexString(int nIndex);

	/**
	 * 按照字段序号和16进制的String写入二进制值
	 * 
	 * @param nIndex
	 * @param pValue
	 * @return
	 */
	HError setFieldBinaryFromHexString(int nIndex, String pValue);

	/**
	 * 按字段名寻找字段序号
	 * 
	 * @param pName
	 *            String字段名
	 * @return 返回值为int型字段序号
	 */
	int getFieldIndex(String pName);

	/**
	 * 按照序号获取字段定义
	 * 
	 * @param nIndex
	 *            int类型
	 * @return
	 */
	IFieldDefn getFieldAt(int nIndex);

	/**
	 * 要素修改前调用
	 */
	public void Edit();

	/**
	 * 修改要素后调用
	 */
	public abstract void Update();

	/**
	 * 按字段名设置字段值
	 * 
	 * @param fieldName
	 * @param longValue
	 * @return
	 */
	HError setField(String fieldName, long longValue);

	/**
	 * 按字段名设置字段值
	 * 
	 * @param fieldName
	 * @param intValue
	 * @return
	 */
	HError setField(String fieldName, int intValue);

	/**
	 * 按字段名设置字段值
	 * 
	 * @param fieldName
	 * @param dblValue
	 * @return
	 */
	HError setField(String fieldName, double dblValue);

	/**
	 * 按字段名设置字段值
	 * 
	 * @param fieldName
	 * @param pValue
	 * @return
	 */
	HError setField(String fieldName, String pValue);

	/**
	 * 按照字段名和16进制的String写入二进制值
	 * 
	 * @param fieldName
	 * @param pValue
	 * @return
	 */
	HError setFieldBinaryFromHexString(String fieldName, String pValue);

	/**
	 * 按字段名获取字段值
	 * 
	 * @param fieldName
	 * @return
	 */
	long getFieldAsDateTime(String fieldName);

	/**
	 * 按字段名获取字段值
	 * 
	 * @param fieldName
	 * @return
	 */
	double getFieldAsDouble(String fieldName);

	/**
	 * 按字段名获取字段值
	 * 
	 * @param fieldName
	 * @return
	 */
	String getFieldAsString(String fieldName);

	/**
	 * 按字段名获取字段值
	 * 
	 * @param fieldName
	 * @return
	 */
	boolean getFieldAsBool(String fieldName);

	/**
	 * 按字段名获取字段值
	 * 
	 * @param fieldName
	 * @return
	 */
	int getFieldAsInteger(String fieldName);

	/**
	 * 按字段名获得字段的16进制string形式
	 * 
	 * @param fieldName
	 * @return
	 */
	String getFieldAsHexString(String fieldName);

	/**
	 * 生成简要属性
	 * 
	 * @param fieldsMap
	 * @return
	 */
	HError setFeature(IFeatureFieldsMap fieldsMap);
}
