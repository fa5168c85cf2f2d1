/*
 * Extends the base map view with a list of overlay layers and two tap callbacks. Each touch goes
 * first to the base view, then to every layer, then to a GestureDetector. That detector's listener
 * reports long presses and confirmed single taps first to the registered callback and then to each
 * layer in list order. Drawing paints the base map, then each visible layer on top. The
 * layerVisible flag turns all layer drawing and event dispatch on or off at once.
 */
package com.android.gis.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.gis.Point2D;
import com.android.gis.adapter.event.OnLongPressListener;
import com.android.gis.adapter.event.OnSingleTapListener;
import com.android.gis.adapter.geometry.Point;
import com.android.gis.adapter.layer.GraphicsLayer;
import com.android.gis.adapter.layer.Layer;

import java.util.ArrayList;
import java.util.List;

public class MapView extends com.android.gis.MapView {

	public static String path = "";
	MapController mapController = new MapController(this);
	/**
	 * Both helpers keep a reference to this view, so they act on its current state rather than on
	 * a snapshot.
	 */
	Projection projection = new Projection(this);

	/**
	 * Layers are drawn and given events in insertion order, so later layers paint over earlier
	 * ones.
	 */
	public List<Layer> layers = new ArrayList<Layer>();

	public boolean layerVisible = true;
	public boolean mMoveGeometry = false;
	
	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The detector is built after super() so it can use this view's context; the inner
		// listener reads the callback fields at event time, so callbacks set later still take
		// effect.
		this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
	}

	public MapView(Context context) {
		super(context);
		this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
	}

	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public void onLongPress(MotionEvent e) {
			if(onLongPressistener!=null){
				onLongPressistener.onLongPress(e.getX(), e.getY());
			}
			// The point passed to layers holds raw screen pixels, not converted map coordinates.
			PointF mapPoint = new PointF(e.getX(), e.getY());
			if (layerVisible) {
				for (Layer layer : layers) {
					layer.onLongPressEvent(mapPoint);
				}
			}
			super.onLongPress(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			PointF mapPoint = new PointF(e.getX(), e.getY());
			if(onSingleTapListener!=null){
				onSingleTapListener.onSingleTap(e.getX(), e.getY());
			}

			if (layerVisible) {
				for (Layer layer : layers) {
					layer.onSingleTap(mapPoint);
				}
			}
			return super.onSingleTapConfirmed(e);
		}
	}

	GestureDetector gestureDetector = null;
	OnLongPressListener onLongPressistener = null;
	OnSingleTapListener onSingleTapListener = null;

	public void addLayer(GraphicsLayer layer) {
		layers.add(layer);
	}

	/**
	 * Throws IndexOutOfBoundsException for a bad index, and ClassCastException if that entry is
	 * not a GraphicsLayer, since the public list accepts any Layer.
	 */
	public GraphicsLayer getLayer(int index) {
		return (GraphicsLayer) layers.get(index);
	}

	/**
	 * Returns the first layer whose id matches, or null when none does.
	 */
	public GraphicsLayer getLayerByID(int id) {
		for (Layer layer : layers) {
			if (layer.getId() == id) {
				return (GraphicsLayer) layer;
			}
		}
		return null;
	}

	public GraphicsLayer[] getLayers() {
		// Throws ArrayStoreException if any entry in the list is not a GraphicsLayer.
		return layers.toArray(new GraphicsLayer[0]);
	}

	public void beginMoveGeometry() {
		mMoveGeometry = true;
	}

	public void endMoveGeometry() {
		mMoveGeometry = false;
	}

	public com.android.gis.adapter.geometry.Point getCenter() {
		Point2D pntCenter = this.GetCenter();
		return new Point(pntCenter.x, pntCenter.y);
	}

	public GeoPoint getMapCenter() {
		Point2D pntCenter = this.GetCenter();
		return new GeoPoint(pntCenter.x, pntCenter.y);
	}

	public MapController getMapController() {
		return mapController;
	}

	public Projection getProjection() {
		return projection;
	}

	public double getScale() {
		return this.GetScale();
	}

	public void refresh() {
		this.Refresh();
	}

	public void refreshMap() {
		this.Refresh();
	}

	public OnLongPressListener getOnLongPressListener() {
		return onLongPressistener;
	}

	public void setOnLongPressListener(OnLongPressListener onLongPressistener) {
		this.onLongPressistener = onLongPressistener;
	}

	public OnSingleTapListener getOnSingleTapListener() {
		return onSingleTapListener;
	}

	public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
		this.onSingleTapListener = onSingleTapListener;
	}

	public void setScale(float scale) {
		this.SetScale(scale);
	}

	public com.android.gis.adapter.geometry.Point toMapPoint(float screenx,
			float screeny) {
		// Screen coordinates are truncated toward zero before conversion, so 10.7 and 10.2 both
		// become pixel 10.
		Point2D pntDes = this.DeviceToMapPoint(new com.android.gis.Point(
				(int) screenx, (int) screeny));
		return new com.android.gis.adapter.geometry.Point(pntDes.x, pntDes.y);
	}

	public com.android.gis.adapter.geometry.Point toMapPoint(
			com.android.gis.adapter.geometry.Point src) {
		Point2D pntDes = this
				.DeviceToMapPoint(new com.android.gis.Point(
						(int) src.getX(), (int) src.getY()));
		return new com.android.gis.adapter.geometry.Point(pntDes.x, pntDes.y);
	}

	public com.android.gis.adapter.geometry.Point toScreenPoint(
			com.android.gis.adapter.geometry.Point src) {
		com.android.gis.Point pntDes = this.MapToDevicePoint(new Point2D(
				src.getX(), src.getY()));
		return new com.android.gis.adapter.geometry.Point(pntDes.x, pntDes.y);
	}

	public void zoomin() {
		// Doubles the scale value, e.g. 1000 becomes 2000; zoomout halves it back to 1000.
		this.SetScale(this.GetScale() * 2);
	}

	public void zoomout() {
		this.SetScale(this.GetScale() / 2);
	}

	public void zoomTo(com.android.gis.adapter.geometry.Point point,
			float scale) {
		// Scale is set before the center, so the view ends at the requested scale centered on the
		// given point.
		this.SetScale(scale);
		this.SetCenter(new Point2D(point.getX(), point.getY()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (layerVisible) {
			for (Layer layer : layers) {
				if (layer.isVisible()) {
					layer.onDraw(canvas);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Base handling runs first and its result is ignored; layers and the detector see the
		// event afterwards.
		super.onTouchEvent(event);

		if (layerVisible) {
			for (Layer layer : layers) {
				layer.onTouchEvent(event);
			}
		}
		gestureDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so after ACTION_DOWN Android keeps delivering
		// the move and up events the detector needs to recognize taps and long presses.
		return true;
	}
}
