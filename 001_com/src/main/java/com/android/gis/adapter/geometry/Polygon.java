/*
 * Ordered vertex list whose copies are deep: each Point is rebuilt, so editing one polygon's
 * vertices never reaches another.
 */
package com.android.gis.adapter.geometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多边形：按顺序的顶点。用线符号绘制时为折线，用填充符号绘制时闭合。
 */
public class Polygon extends Geometry {
	private final List<Point> points = new ArrayList<Point>();

	public Polygon(Point... points) {
		// The varargs are copied into the owned list, so later writes to the caller's array do not
		// change this polygon.
		this.points.addAll(Arrays.asList(points));
	}

	public int getPointCount() {
		return points.size();
	}

	public Point getPoint(int index) {
		return points.get(index);
	}

	@Override
	public Type getType() {
		return Type.POLYGON;
	}

	@Override
	public Geometry copy() {
		Polygon polygon = new Polygon();
		copyTo(polygon);
		return polygon;
	}

	@Override
	public void copyTo(Geometry other) {
		Polygon polygon = (Polygon) other;
		// Clearing first makes copyTo a replacement, not an append; other must be a Polygon.
		polygon.points.clear();
		for (Point p : points) {
			polygon.points.add(new Point(p.getX(), p.getY()));
		}
	}
}
