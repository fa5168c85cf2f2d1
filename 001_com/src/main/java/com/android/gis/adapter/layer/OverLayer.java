package com.android.gis.adapter.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.gis.adapter.MapView;

/**
 * The subclass of the layer to show the overlay geometroy on the layer.
 */

public abstract class OverLayer extends Layer {

	
	public OverLayer(MapView mapView) {
		super(mapView);
	}

	public OverLayer(MapView mapView, int id, String name) {
		super(mapView, id, name);
	}

	public OverLayer(MapView mapView, int id, String name, Paint paint) {
		super(mapView, id, name, paint);
	}

	
	/*
	 * overlay layers are drawn in the screen.
	 */
	@Override
	public boolean drawInScreen() {
		// Overlays always draw in screen space, so subclasses convert map points through the map
		// view.
		return true;
	}
	
	/**
	 * Draws nothing. GraphicsLayer still calls it before drawing its graphics.
	 */
	@Override
	public void onDraw(Canvas g) {
	}

	
}
