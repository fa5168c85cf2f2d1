/*
 * Line geometry; Make swaps in a new native handle built from the points and returns this for
 * chaining.
 */
package com.android.gis;

/**
 * 线对象
 */
public class GeoLine extends Geometry {

	public GeoLine() {
	}

	GeoLine(int hGeometry) {
		super(hGeometry);
	}

	public GeoLine Make(Point2D[] points) {
		hGeometry = API.EG_GL_Make(points);
		return this;
	}

	/** 第一段的点 */
	public Point2D[] GetPoints() {
		// Sub-index 0 is passed, so only the first part's points come back; the result is null if
		// Make was never called.
		return hGeometry == 0 ? null : API.EG_GL_GetPoints(hGeometry, 0);
	}
}
