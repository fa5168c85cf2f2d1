package com.cyroto.gis;

/**
 * 数据源接口
 * 
 */
public interface IDataSource {

	/**
	 * 返回数据源名称
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 返回源（根据具体不同的数据源）
	 * 
	 * @return
	 */
	Object getSource();

	/**
	 * 关闭数据源
	 */
	void close();

	/**
	 * 获取图层数量
	 * 
	 * @return
	 */
	int getLayerCount();

	/**
	 * 根据序号获取图层
	 * 
	 * @param nIndex
	 * @return
	 */
	ILayer getLayer(int nIndex);

	/**
	 * 根据名称获取图层
	 * 
	 * @param name
	 * @return
	 */
	ILayer getLayer(String name);

	/**
	 * 创建图层
	 * 
	 * @param name
	 * @param geomType
	 * @return
	 */
	ILayerVector createLayer(String name, GeometryType geomType);

	/**
	 * 删除序号layerIndex对应的图层
	 * 
	 * @param layerIndex
	 *            图层序号
	 * @return
	 */
	HError deleteLayer(int layerIndex);

	/**
	 * 删除名称strName对应的图层
	 * @param strName 图层名
	 * @return
	 */
	HError deleteLayer(String strName);
}
