package com.cyroto.gis;

/**
 * 点要素接口
 * 
 */
public interface IPoint extends IGeometry {

	/**
	 * 设置点坐标
	 * 
	 * @param x
	 *            点X坐标
	 * @param y
	 *            点Y坐标
	 * @param z
	 *            点Z坐标
	 * @return 设置坐标后的当前IPoint对象
	 */
	IPoint setPoint(double x, double y, double z);

	/**
	 * 获取点X坐标
	 * 
	 * @return 点X坐标
	 */
	double getX();

	/**
	 * 获取点Y坐标
	 * 
	 * @return 点Y坐标
	 */
	double getY();

	/**
	 * 获取点Z坐标
	 * 
	 * @return 点Z坐标
	 */
	double getZ();

}
