/*
 * Abstract geometry base: subclasses report their kind and copy their state into another geometry.
 */
package com.android.gis.adapter.geometry;

public abstract class Geometry {

	public enum Type {
		POINT, POLYLINE, POLYGON
	}

	public abstract Type getType();

	public Geometry copy() {
		return null;
	}
	
	public abstract void copyTo(Geometry other);
}
