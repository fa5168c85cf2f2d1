/*
 * Base for marker symbols with a width and height in pixels; it is serializable, and the copy
 * constructor duplicates both sizes from another marker.
 */
package com.android.gis.adapter.symbol;

import java.io.Serializable;

/**
 * 点符号基类：符号的宽和高（像素）
 */
public abstract class MarkerSymbol implements Symbol, Serializable {
	private static final long serialVersionUID = 1L;
	private float width;
	private float height;

	public MarkerSymbol() {
	}

	/**
	 * symbol must be non-null; only the two sizes are copied, nothing a subclass adds.
	 */
	public MarkerSymbol(MarkerSymbol symbol) {
		this.width = symbol.width;
		this.height = symbol.height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
