package com.cyroto.gis;

/**
 * 要素定义类
 * 
 */
public interface IFeatureDefn {
	/**
	 * 获取该层的字段个数
	 * 
	 * @return
	 */
	public int getFiledCount();

	/**
	 * 按序号获取字段定义
	 * 
	 * @param nIndex
	 * @return
	 */
	public IFieldDefn getFieldDefn(int nIndex);

	/**
	 * 向要素中添加字段，
	 * 
	 * @param fieldDefn
	 */
	public void addFieldDefn(IFieldDefn fieldDefn);

	/**
	 * 从要素中删除指定序号的字段
	 * 
	 * @param nIndex
	 * @return
	 */
	public HError deleteFieldDefn(int nIndex);

	/**
	 * 获取几何类型
	 * 
	 * @return
	 */
	public GeometryType getGeomType();

	/**
	 * 设置几何类型
	 * 
	 * @param geomType
	 */
	public void setGeomType(GeometryType geomType);

	/**
	 * 获取名称
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * 设置字段信息
	 * 
	 * @param fieldDefn
	 */
	public void setField(IFieldDefn fieldDefn);

	/**
	 * 按名称获取定义
	 * 
	 * @param name
	 * @return
	 */
	public IFeatureDefn getFieldDefn(String name);

	/**
	 * 判断要素定义对象是否相同
	 * 
	 * @param defn2
	 * @return
	 */
	public boolean isSame(IFeatureDefn defn2);

	/**
	 * Looks fields up by name, as getFieldDefn(String) does. That overload returns IFeatureDefn,
	 * not IFieldDefn like the index version.
	 */
	public boolean hasField(String strFieldName);
}
