/*
 * Base for fill symbols holding a color int and an outline LineSymbol; both fields are protected,
 * so subclasses can set them directly.
 */
package com.android.gis.adapter.symbol;

/**
 * 填充符号基类：填充颜色和边线
 */
public abstract class FillSymbol implements Symbol {
	protected int color;
	protected LineSymbol outline;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public LineSymbol getOutline() {
		return outline;
	}

	public void setOutline(LineSymbol outline) {
		this.outline = outline;
	}
}
