package com.android.gis;

/**
 * 大小结构
 *
 */
public class Size2D {
	/** 宽 */
	public double width;
	/** 高 */
	public double height;
	
	/**
	 * Size2D初始化
	 */
	public Size2D() {
		width = 0;
		height = 0;
	}
	/**
	 * Size2D初始化
	 * @param w 宽度
	 * @param h 高度
	 */
	public Size2D(double w, double h) {
		width = w;
		height = h;
	}
	/** 判断两个Size2D是否相等 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Size2D) {
			Size2D sz = (Size2D) obj;
			// Exact double comparison of both dimensions.
			return (width == sz.width && height == sz.height);
		} else
			return false;
	}
}
