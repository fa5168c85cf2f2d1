/*
 * Overlay that draws a bitmap icon at a location in map coordinates. The icon is shifted so that
 * the point picked by the Anchor lands on that location. Title and snippet are only stored and
 * returned; draw does not use them. The constructor without a bitmap loads the icon from
 * ResourceUtils under the name marker_default.
 */
package com.android.gis.overlap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.gis.MapView;
import com.android.gis.Point;
import com.android.gis.Point2D;

/**
 * 地图标注覆盖物
 */
public class MarkerOverlap extends Overlay {

	protected Point2D mLocation;
	protected Bitmap bitmap;

	protected String title;
	protected String snippet;
	/**
	 * By default the bottom-centre of the icon touches the location, so the icon appears to stand
	 * on it.
	 */
	protected Anchor anchor = Anchor.BOTTOM_CENTER;

	private final Paint mPaint = new Paint();

	/**
	 * <code>Anchor</code> - 用于定位标注，标注图片相对于指定位置的停靠位置.
	 */
	public enum Anchor {
		/**
		 * In draw, NONE is placed the same way as CENTER.
		 */
		NONE, CENTER, BOTTOM_CENTER
	}

	/**
	 * 根据坐标点构造一个Overlay对象
	 */
	public MarkerOverlap(Context ctx, Point2D aLocation) {
		super(ctx);
		mLocation = aLocation;
		bitmap = ResourceUtils.getBitmap("marker_default");
	}

	/**
	 * 根据坐标点和图标构造一个Overlay对象
	 */
	public MarkerOverlap(Context ctx, Point2D aLocation, Bitmap aBitmap) {
		super(ctx);
		mLocation = aLocation;
		bitmap = aBitmap;
	}

	/**
	 * 根据坐标点和图标构造一个Overlay对象
	 */
	public MarkerOverlap(Context ctx, Point2D aLocation, Bitmap aBitmap, String aTitle) {
		super(ctx);
		mLocation = aLocation;
		bitmap = aBitmap;
		title = aTitle;
	}

	/**
	 * 设置当前Overlay的标题
	 */
	public void setTitle(String aTitle) {
		title = aTitle;
	}

	/**
	 * 获取当前Overlay的标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置当前Maker的内容
	 */
	public void setSnippet(String aSnippet) {
		snippet = aSnippet;
	}

	/**
	 * 获取当前Maker的内容
	 */
	public String getSnippet() {
		return snippet;
	}

	/**
	 * 设置Maker的Icon
	 */
	public void setBitmap(Bitmap aBitmap) {
		bitmap = aBitmap;
	}

	/**
	 * 获取Marker的Icon
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 设置Marker的锚点位置，默认为BOTTOM_CENTER.
	 */
	public void setAnchor(Anchor aAnchor) {
		anchor = aAnchor;
	}

	/**
	 * 获取Marker的锚点位置，默认为BOTTOM_CENTER.
	 */
	public Anchor getAnchor() {
		return anchor;
	}

	@Override
	protected void draw(Canvas c, MapView mapView, boolean shadow) {
		if (shadow == false && mLocation != null) {
			// Converts the map location to device pixels each frame, so the marker follows panning
			// and zooming.
			Point p = mapView.MapToDevicePoint(mLocation);
			android.graphics.Point iconAnchor = new android.graphics.Point();

			// Offsets are in icon pixels and use integer division. For a 41x60 bitmap, CENTER and
			// NONE give (20,30), while BOTTOM_CENTER gives (20,60).
			if (anchor == Anchor.CENTER || anchor == Anchor.NONE) {
				iconAnchor.x = bitmap.getWidth() / 2;
				iconAnchor.y = bitmap.getHeight() / 2;
			} else if (anchor == Anchor.BOTTOM_CENTER) {
				iconAnchor.x = bitmap.getWidth() / 2;
				iconAnchor.y = bitmap.getHeight();
			} else {
				iconAnchor.x = 0;
				iconAnchor.y = 0;
			}

			// Subtracting the offset moves the chosen anchor pixel of the icon onto the device
			// point.
			c.drawBitmap(bitmap, p.x - iconAnchor.x, p.y - iconAnchor.y, mPaint);
		}
	}

}
