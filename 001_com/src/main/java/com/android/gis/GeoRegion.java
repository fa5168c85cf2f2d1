/*
 * Region geometry; Make builds a native handle from the vertex array and returns this, and
 * GetPoints reads one ring by index.
 */
package com.android.gis;

/**
 * 面对象
 */
public class GeoRegion extends Geometry {

	public GeoRegion() {
	}

	GeoRegion(int hGeometry) {
		super(hGeometry);
	}

	public GeoRegion Make(Point2D[] points) {
		hGeometry = API.EG_GR_Make(points);
		return this;
	}

	/** 指定子对象（环）的点 */
	public Point2D[] GetPoints(int nSubIndex) {
		return hGeometry == 0 ? null : API.EG_GR_GetPoints(hGeometry, nSubIndex);
	}
}
