package com.cyroto.gis;

/**
 * 线（可轮廓线）要素接口
 * 
 */
public interface ICurve extends IGeometry {

	/**
	 * 获取点数
	 * 
	 * @return 若不为空，大于或等于0
	 */
	int getPointsCount();

	/**
	 * 根据序号获取某点
	 * 
	 * @param nIndex
	 * @return
	 */
	IPoint getPointAt(int nIndex);

	/**
	 * 向线中添加一点
	 * 
	 * @param newPoint
	 * @return
	 */
	ICurve addPoint(IPoint newPoint);

	/**
	 * 修改某个点
	 * 
	 * @param nIndex
	 * @param newPoint
	 * @return
	 */
	ICurve setPointAt(int nIndex, IPoint newPoint);

	/**
	 * 获取首点
	 * 
	 * @return
	 */
	IPoint getStartPoint();

	/**
	 * 获取尾点
	 * 
	 * @return
	 */
	IPoint getEndPoint();

	/**
	 * 获取周长
	 * 
	 * @return
	 */
	double getLength();

	/**
	 * 获取面积
	 * 
	 * @return
	 */
	double getArea();

	/**
	 * 是否封闭
	 * 
	 * @return
	 */
	boolean isClosed();

}
