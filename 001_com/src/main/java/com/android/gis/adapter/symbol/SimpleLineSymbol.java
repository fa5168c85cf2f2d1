package com.android.gis.adapter.symbol;

/**
 * 简单的线符号
 */
public class SimpleLineSymbol extends LineSymbol {
	public static enum STYLE {
		/** "_________" */
		DASH,
		/** "________.______." */
		DASHDOT,
		/** "_______..______.." */
		DASHDOTDOT,
		/** ".........." */
		DOT,

		/** "" */
		NULL,

		/** "-----------" */
		SOLID,
	}

	/**
	 * Stays null when the two-argument constructor is used, so anything reading getStyle() must
	 * handle null.
	 */
	private STYLE style = null;

	/**
	 * 构造
	 * 
	 * @param color
	 *            颜色
	 * @param width
	 *            宽度
	 */
	public SimpleLineSymbol(int color, float width) {
		super();
		setColor(color);
		setWidth(width);
	}

	/**
	 * 构造
	 * 
	 * @param color
	 *            颜色
	 * @param width
	 *            宽度
	 * @param style
	 *            风格
	 */
	public SimpleLineSymbol(int color, float width, SimpleLineSymbol.STYLE style) {
		this(color, width);
		setStyle(style);
	}

	public SimpleLineSymbol(SimpleLineSymbol symbol) {
		// Color and width go through the two-argument constructor; style is then taken as is, so a
		// null style stays null.
		this(symbol.getColor(), symbol.getWidth());
		this.style = symbol.getStyle();
	}

	/**
	 * 设置符号风格
	 * 
	 * @param style
	 *            风格
	 */
	public void setStyle(SimpleLineSymbol.STYLE style) {
		this.style = style;
	}

	/**
	 * 获得符号类型
	 * 
	 * @return 符号类型
	 */
	public SimpleLineSymbol.STYLE getStyle() {
		return style;
	}

	@Override
	public Symbol copy() throws Exception {
		return new SimpleLineSymbol(this);
	}

	@Override
	public String getType() {
		return null;
	}
}
