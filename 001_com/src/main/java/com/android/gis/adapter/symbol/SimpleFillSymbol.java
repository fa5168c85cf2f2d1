/*
 * Fill symbol with a colour and a hatch STYLE that defaults to SOLID. Both copy paths rebuild the
 * symbol from colour and style, then copy the outline through its own copy(). An exception from
 * that call therefore makes the whole copy fail.
 */
package com.android.gis.adapter.symbol;

/**
 * 简单的填充符号
 */
public class SimpleFillSymbol extends FillSymbol {
	public static enum STYLE {
		/** 向后对角线 */
		BACKWARD_DIAGONAL,
		/** 十字线 */
		CROSS,
		/** 对角十字 */
		DIAGONAL_CROSS,
		/** 向前对角 */
		FORWARD_DIAGONAL,
		/** 水平线 */
		HORIZONTAL,

		/** 无填充 */
		NULL,
		/** 纯色实填 */
		SOLID,
		/** 垂直线 */
		VERTICAL;
	}

	private STYLE style = STYLE.SOLID;

	public SimpleFillSymbol(int color, SimpleFillSymbol.STYLE style) {
		super();
		setColor(color);
		setStyle(style);
	}

	public SimpleFillSymbol(int color) {
		this(color, STYLE.SOLID);
	}

	public SimpleFillSymbol(SimpleFillSymbol symbol) throws Exception {
		this(symbol.getColor(), symbol.getStyle());

		// A null outline stays null; any other outline is duplicated as a new LineSymbol rather
		// than shared.
		if (symbol.outline != null) {
			this.outline = (LineSymbol) symbol.getOutline().copy();
		} else {
			this.outline = null;
		}
	}

	/**
	 * 设置填充类型
	 */
	public void setStyle(SimpleFillSymbol.STYLE style) {
		this.style = style;
	}

	public SimpleFillSymbol.STYLE getStyle() {
		return style;
	}

	@Override
	public Symbol copy() throws Exception {
		// Builds the copy directly instead of using the copy constructor. The result matches: same
		// colour and style, plus a fresh copy of the outline.
		SimpleFillSymbol symbol = new SimpleFillSymbol(color, style);
		symbol.outline = outline != null ? (LineSymbol) outline.copy() : null;
		return symbol;
	}

	@Override
	public String getType() {
		return null;
	}
}
