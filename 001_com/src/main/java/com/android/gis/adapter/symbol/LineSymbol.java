/*
 * Base for line symbols storing a color and a stroke width; both stay 0 until set.
 */
package com.android.gis.adapter.symbol;

/**
 * 线符号基类：颜色和线宽
 */
public abstract class LineSymbol implements Symbol {
	private int color;
	private float width;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
