/*
 * Mutable point in map coordinates; copy makes a new Point, while copyTo writes into an existing
 * one.
 */
package com.android.gis.adapter.geometry;

/**
 * 点
 */
public class Point extends Geometry {
	private double x;
	private double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setXY(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public Type getType() {
		return Type.POINT;
	}

	@Override
	public Geometry copy() {
		return new Point(x, y);
	}

	/**
	 * other must be a Point, otherwise the cast throws ClassCastException.
	 */
	@Override
	public void copyTo(Geometry other) {
		((Point) other).setXY(x, y);
	}
}
