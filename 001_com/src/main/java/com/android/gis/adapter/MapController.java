/*
 * Forwards zoom and center commands to the MapView it was built with; zoomIn and zoomOut return
 * true whatever the view does.
 */
package com.android.gis.adapter;

import com.android.gis.Point2D;

public class MapController {
	MapView mapView = null;
	MapController(MapView mapView){
		this.mapView = mapView;
	}
	
	public void setCenter(GeoPoint geoPoint) {
		mapView.SetCenter(new Point2D(geoPoint.x, geoPoint.y));
	}

	public void setZoom(float scale) {
		mapView.SetScale(scale);
	}

	public boolean zoomIn() {
		mapView.zoomin();
		return true;
	}

	public boolean zoomOut() {
		mapView.zoomout();
		return true;
	}

}
