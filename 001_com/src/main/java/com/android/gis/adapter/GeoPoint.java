/*
 * Plain mutable x/y pair in map coordinates, with no native handle behind it.
 */
package com.android.gis.adapter;

/**
 * 地理坐标点（地图坐标）
 */
public class GeoPoint {
	public double x;
	public double y;

	public GeoPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
