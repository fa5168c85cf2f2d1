/*
 * Geometry kinds a layer or feature definition can hold, with UNKNOWN among them.
 */
package com.cyroto.gis;

/**
 * 几何要素类型
 * 
 */
public enum GeometryType {
	UNKNOWN, POINT, LINE_STRING, POLYGON, TEXT,
}
