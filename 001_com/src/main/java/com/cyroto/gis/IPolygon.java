package com.cyroto.gis;

/**
 * 面要素接口
 * 
 */
public interface IPolygon extends IGeometry {
	/**
	 * 获取外环
	 * 
	 * @return
	 */
	ILineString getExteriorRing();

	/**
	 * 获取内环个数
	 * 
	 * @return
	 */
	int getInteriorRingCount();

	/**
	 * 根据序号获取内环
	 * 
	 * @param nIndex
	 * @return
	 */
	ILineString getInteriorRing(int nIndex);

	/**
	 * 添加环
	 * 
	 * @param pRing
	 * @return
	 */
	HError addRing(ICurve pRing);

	/**
	 * 获取面积
	 * 
	 * @return
	 */
	double getArea();

}
