/*
 * Keeps overlays in one list that sets both draw order and hit order: drawing runs first to last,
 * and taps run last to first.
 */
package com.android.gis.overlap;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.android.gis.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖物管理：按添加顺序绘制，点击事件从最上层的覆盖物开始分发。
 */
public class OverlayManager {

	private final List<Overlay> mOverlays = new ArrayList<Overlay>();

	public OverlayManager() {
	}

	/** 覆盖物列表，可直接添加或移除 */
	public List<Overlay> getOverlays() {
		// The live list is returned, not a copy; changing it while onDraw loops over it throws
		// ConcurrentModificationException.
		return mOverlays;
	}

	public void onDraw(Canvas c, MapView mapView) {
		for (Overlay overlay : mOverlays) {
			overlay.draw(c, mapView, true);
		}
		// Every shadow pass ends before any normal pass starts, so no shadow is painted over
		// another overlay's body.
		for (Overlay overlay : mOverlays) {
			overlay.draw(c, mapView, false);
		}
	}

	public boolean onSingleTapUp(MotionEvent e, MapView mapView) {
		for (int i = mOverlays.size() - 1; i >= 0; i--) {
			if (mOverlays.get(i).onSingleTapUp(e, mapView)) {
				return true;
			}
		}
		return false;
	}

	public void onLongPress(MotionEvent e, MapView mapView) {
		for (int i = mOverlays.size() - 1; i >= 0; i--) {
			if (mOverlays.get(i).onLongPress(e, mapView)) {
				return;
			}
		}
	}
}
