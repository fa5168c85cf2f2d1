package com.android.gis;

/**
 * 二维点，地图坐标
 *
 */
public class Point2D {
	/** X坐标 */
	public double x;
	/** Y坐标 */
	public double y;

	/** Point2D初始化，0坐标 */
	public Point2D() {
		x = 0;
		y = 0;
	}

	/**
	 * Point2D初始化
	 * @param x X坐标
	 * @param y Y坐标
	 */
	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
