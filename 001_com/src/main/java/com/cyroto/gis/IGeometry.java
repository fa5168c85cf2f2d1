package com.cyroto.gis;

/**
 * 几何要素接口
 * 
 */
public interface IGeometry {

	/**
	 * 获取空间几何对象的类型（如点、线、面等）
	 * 
	 * @return 返回空间几何对象类型
	 */
	GeometryType getGeometryType();

	/**
	 * 判断空间几何对象p与当前几何对象是否相同
	 * 
	 * @param p
	 *            其他几何对象
	 * @return True/False
	 */
	boolean equals(IGeometry p);

	/**
	 * 将几何要素p的值赋给当前要素中，但要保证两种几何类型不冲突
	 * 
	 * @param p
	 * @return
	 */
	HError copyFrom(IGeometry p);
}
