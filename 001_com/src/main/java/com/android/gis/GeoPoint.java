/*
 * Point geometry built by Make from x and y; GetPoint reads it back, or returns null while the
 * handle is 0.
 */
package com.android.gis;

/**
 * 点对象
 */
public class GeoPoint extends Geometry {

	public GeoPoint() {
	}

	GeoPoint(int hGeometry) {
		super(hGeometry);
	}

	public GeoPoint Make(double x, double y) {
		hGeometry = API.EG_GP_Make(x, y);
		return this;
	}

	public Point2D GetPoint() {
		return hGeometry == 0 ? null : API.EG_GP_GetPoint(hGeometry);
	}
}
