package com.android.gis;

/**
 * 包围盒，上下左右的最大范围
 *
 */
public class Rect2D {
	/** 左 */
	public double left;
	/** 上 */
	public double top;
	/** 右 */
	public double right;
	/** 下 */
	public double bottom;
	
	/** Rect2D初始化，0坐标 */
	public Rect2D() {
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	};
	/**
	 * Rect2D初始化
	 * @param xl
	 * @param yt
	 * @param xr
	 * @param yb
	 */
	public Rect2D(double xl, double yt, double xr, double yb) {
		left = xl;
		top = yt;
		right = xr;
		bottom = yb;
	}
	/**
	 * 计算Box的宽度
	 * @return
	 */
	public double Width() {		
		// Uses the absolute difference, so the edge order does not matter. For example, left 5 and
		// right 2 give a width of 3.
		return (right > left) ? (right - left) : (left - right);
	}
	/**
	 * 计算Box的高度
	 * @return
	 */
	public double Height() {
		return (top > bottom) ? (top - bottom) : (bottom - top);
	}
	/**
	 * 返回Rect2D的中心点
	 * @return
	 */
	public Point2D CenterPoint() {
		// Midpoint of each axis. For example, (0,10,4,2) gives (2,6).
		return new Point2D((left + right) / 2, (top + bottom) / 2);
	}
	/** 判断两个Rect2D是否相等 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Rect2D) {
			Rect2D rc = (Rect2D) obj;
			// Uses exact double comparison, so values that differ only by rounding are not equal.
			return (left == rc.left && top == rc.top && right == rc.right && bottom == rc.bottom);
		} else
			return false;
	}

}
