/*
 * Overlay that paints a circle from a centre in map coordinates and a radius in metres. Each time
 * draw runs, it converts both values to device units through the MapView, then paints a filled
 * disc and a stroked ring with one reused Paint. The setters only store values, so a change
 * appears at the next draw.
 */
package com.android.gis.overlap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.gis.MapView;
import com.android.gis.Point;
import com.android.gis.Point2D;
import com.android.gis.Size2D;

/**
 * 地图圆覆盖物
 */
public class CircleOverlap extends Overlay {

	/**
	 * Colours are ARGB ints: 0xFF0000FF is opaque blue and 0xFF000000 is opaque black.
	 */
	protected int fillColor = 0xFF0000FF;
	protected int strokeColor = 0xFF000000;
	protected float strokeWidth = 2f;

	protected Point2D center;
	protected double radiusInMeters;
	/**
	 * One Paint serves both passes, so draw sets the style and colour again before each drawCircle
	 * call.
	 */
	private final Paint mPaint = new Paint();

	public CircleOverlap(Context ctx) {
		super(ctx);
	}

	/** 根据中心点和半径（米）构造一个Overlay */
	public CircleOverlap(Context ctx, Point2D aCenter, double aRadiusInMeters) {
		super(ctx);
		center = aCenter;
		radiusInMeters = aRadiusInMeters;
	}

	/** 设置填充的颜色，默认为蓝色 */
	public void setFillColor(int aColor) {
		fillColor = aColor;
	}

	/** 获取填充的颜色 */
	public int getFillColor() {
		return fillColor;
	}

	/** 设置覆盖物边框的颜色,默认为黑色 */
	public void setStrokeColor(int aColor) {
		strokeColor = aColor;
	}

	/** 获取覆盖物边框的颜色 */
	public int getStrokeColor() {
		return strokeColor;
	}

	/** 设置覆盖物边框的宽度，默认为2个像素 */
	public void setStrokeWidth(float aWidth) {
		strokeWidth = aWidth;
	}

	/** 获取覆盖物边框的宽度 */
	public float getStrokeWidth() {
		return strokeWidth;
	}

	/** 设置覆盖物的中心点 */
	public void setCenter(Point2D aCenter) {
		center = aCenter;
	}

	/** 返回覆盖物的中心点 */
	public Point2D getCenter() {
		return center;
	}

	/** 设置圆半径 */
	public void setRadius(double aRadiusInMeters) {
		radiusInMeters = aRadiusInMeters;
	}

	/** 返回圆半径 */
	public double getRadius() {
		return radiusInMeters;
	}

	@Override
	protected void draw(Canvas c, MapView mapView, boolean shadow) {
		// Skips the shadow pass, a null centre and a radius of exactly zero.
		if (shadow == false && center != null && radiusInMeters != 0) {
			Point p = mapView.MapToDevicePoint(center);
			// The radius is converted as a square Size2D, and only the width of the result is used
			// as the pixel radius.
			float r = (float) mapView.MapToDeviceSize(new Size2D(radiusInMeters, radiusInMeters)).width;

			// 画一个填充的圆
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(fillColor);
			c.drawCircle(p.x, p.y, r, mPaint);

			// 画一个边线圆
			mPaint.setStyle(Paint.Style.STROKE);
			// The ring is drawn after the disc so the stroke sits on top of the fill at the same
			// centre and radius.
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStrokeJoin(Paint.Join.ROUND);
			mPaint.setStrokeWidth(strokeWidth);
			mPaint.setColor(strokeColor);
			c.drawCircle(p.x, p.y, r, mPaint);

		}
	}
}
