package com.cyroto.gis;

import java.util.ArrayList;

/**
 * 图层类
 * 
 */
public interface ILayerVector extends ILayer {

	/**
	 * 获取图层几何类型
	 * 
	 * @return
	 */
	GeometryType getGeoType();

	/**
	 * 获取图层空间参考
	 * 
	 * @return
	 */
	ISpatialReference getSpatialRef();

	/**
	 * 获得当前图层的定义，即图层的描述
	 * 
	 * @return IFeatureDefn
	 */
	IFeatureDefn getLayerDefn();

	/**
	 * 读取图层的外界范围
	 * 
	 * @return
	 */
	double[] getExtent();

	/**
	 * 重置要素读取游标要素指针至初始值，又称原点
	 */
	void resetReading();

	/**
	 * 读取下一个要素
	 * 
	 * @return IFeature类型，读取成功后返回IFeature类型数据，否则返回null。
	 */
	IFeature getNextFeature();

	/**
	 * 读取下一个要素
	 * 
	 * @return IFeature类型，读取成功后返回IFeature类型数据，否则返回null。
	 */
	IFeature getNextFeature(String strFilterName);

	/**
	 * 设置过滤条件字段
	 * 
	 * @param pszsqlFilter
	 * @return
	 */
	HError setSqlFilter(String pszsqlFilter);

	/**
	 * 按Layer中Feature的序号读取相关数据
	 * 
	 * @param nFeatureID
	 *            Feature的序号
	 * @return IFeature类型，读取成功后返回IFeature类型数据，否则返回null。
	 */
	IFeature getFeature(long nFeatureID);

	/**
	 * 读取定义在图层Layer中Feature的数量
	 * 
	 * @return Feature的数量
	 */
	long getFeatureCount();

	/**
	 * 设置（更新）要素
	 * 
	 * @param pFeature
	 * @return HError
	 */
	HError setFeature(IFeature pFeature);

	/**
	 * 根据要素定义，建立一个新的要素，一般不常用
	 * 
	 * @param pFeature
	 * @return
	 */
	HError createFeature(IFeature pFeature);

	/**
	 * 删除要素
	 * 
	 * @param nFID
	 *            ID号
	 * @return
	 */
	HError deleteFeature(long nFID);

	/**
	 * 创建字段，不推荐使用
	 * 
	 * @param pField
	 * @return
	 */
	HError createField(IFieldDefn pField);

	/**
	 * 获得属性
	 * 
	 * @param fieldName
	 * @return
	 */
	IFieldDefn getField(String fieldName);

	/**
	 * 根据sql语句获取符合条件的属性集合
	 * 
	 * @param sql
	 * @return
	 */
	ArrayList<Long> getFeatureListBySQL(String sql);

	/**
	 * 根据字段序号删除字段
	 * @param nIndex
	 * @return
	 */
	HError deleteField(int nIndex);

	/**
	 * Removes a field by name, alongside the index form. Failures are reported through the HError
	 * result, not exceptions.
	 */
	HError deleteField(String fieldName);

	/**
	 * Returns an ID of type long, the same type that getFeature, deleteFeature and the
	 * feature-creating overload use.
	 */
	long getLastFeatureID();

	/**
	 * 设置样式表
	 * 
	 * @param styleTable
	 * @return
	 */
	HError setStyleTable(IStyleTable styleTable);

	/**
	 * 获取样式表
	 * 
	 * @return
	 */
	IStyleTable getStyleTable();
	
	//重新计算要素的总数
	void ResizeDataSet();

	/**
	 * 复制一个Feature，只是重新生成一个新的序号
	 * @param feature
	 * @return HError
	 */
	HError cloneFeature(IFeature feature);

	/**
	 * 根据几何信息和属性创建要素
	 * 
	 * @param geometry
	 * @param fieldsMap
	 * @return 新要素的ID
	 */
	long createFeature(IGeometry geometry, IFeatureFieldsMap fieldsMap);
}
