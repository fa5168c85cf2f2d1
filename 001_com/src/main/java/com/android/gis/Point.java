package com.android.gis;

/**
 * 设备点，像素坐标
 *
 */
public class Point {
	/** X坐标 */
	public int x;
	/** Y坐标 */
	public int y;

	/** Point初始化，0坐标 */
	public Point() {
		x = 0;
		y = 0;
	}

	/**
	 * Point初始化
	 * @param x X坐标
	 * @param y Y坐标
	 */
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
