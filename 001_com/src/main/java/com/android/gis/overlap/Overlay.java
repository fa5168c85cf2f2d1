/*
 * Base for things drawn over the map: subclasses implement draw and may override the tap handlers,
 * which by default decline the event.
 */
package com.android.gis.overlap;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.android.gis.MapView;

/**
 * 地图覆盖物基类。OverlayManager 先以 shadow=true、再以 shadow=false 调用 draw。
 */
public abstract class Overlay {

	protected final Context mContext;

	public Overlay(Context ctx) {
		mContext = ctx;
	}

	protected abstract void draw(Canvas c, MapView mapView, boolean shadow);

	/** 单击，处理了返回true */
	public boolean onSingleTapUp(MotionEvent e, MapView mapView) {
		return false;
	}

	/** 长按，处理了返回true */
	public boolean onLongPress(MotionEvent e, MapView mapView) {
		return false;
	}
}
