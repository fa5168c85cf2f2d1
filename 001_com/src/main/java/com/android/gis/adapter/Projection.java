/*
 * Converts screen pixel positions into map coordinates through the view's DeviceToMapPoint and
 * wraps them as GeoPoint; the integer constants name projection kinds for transformGeoPoint's type
 * argument.
 */
package com.android.gis.adapter;

import com.android.gis.Point;
import com.android.gis.Point2D;

public class Projection {

	public static final int PROJECTION_LONLAT = 1;
	public static final int PROJECTION_MERCATOR = 2;
	public static final int PROJECTION_PIXEL = 3;

	MapView mapView = null;

	public Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public GeoPoint transformGeoPoint(GeoPoint srcPoint, int distProjectionType) {
		return null;
	}

	public GeoPoint transformLonLatToPoint(GeoPoint srcPoint) {
		return null;
	}

	public GeoPoint transformPointToLonLat(GeoPoint srcPoint) {
		return null;
	}

	public GeoPoint transformScreenPointToLonLat(int x, int y) {
		// Pixel coordinates are whole numbers here, unlike MapView.toMapPoint, which takes floats.
		Point pntSource = new Point(x, y);
		Point2D pntDes = mapView.DeviceToMapPoint(pntSource);
		return new GeoPoint(pntDes.x, pntDes.y);
	}
}
