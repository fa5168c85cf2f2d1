package com.android.gis.adapter.symbol;

import android.graphics.Color;

/**
 * 简单点亮符号
 */
public class SimpleMarkerSymbol extends MarkerSymbol {
	public static enum STYLE {
		/** 圆点 */
		CIRCLE,
	}

	/** 填充色 */
	private int color = Color.argb(0xFF, 0xFF, 0, 0);
	/** 点亮符号尺寸 */
	private float size;
	/** 点亮符号风格 */
	private STYLE style;
	/** 边界 */
	private SimpleLineSymbol outline;

	/**
	 * 构造
	 * 
	 * @param color
	 *            颜色
	 * @param size
	 *            简单大小
	 * @param style
	 *            风格
	 */
	public SimpleMarkerSymbol(int color, int size, SimpleMarkerSymbol.STYLE style) {
		super();
		setColor(color);
		setSize(size);
		setStyle(style);
	}

	public SimpleMarkerSymbol(SimpleMarkerSymbol symbol) throws Exception {
		// The setters run after super(symbol), so setSize() makes width and height equal to size
		// whatever the base copy set.
		super(symbol);
		setColor(symbol.getColor());
		setSize(symbol.getSize());
		setStyle(symbol.getStyle());

		// A null outline stays null; otherwise it is copied through copy(), and the cast needs a
		// SimpleLineSymbol back.
		if (symbol.outline != null) {
			this.outline = (SimpleLineSymbol) symbol.getOutline().copy();
		} else {
			this.outline = null;
		}
	}

	/**
	 * 获得颜色
	 * 
	 * @return 颜色
	 */
	public int getColor() {
		return color;
	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 *            颜色
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 获得大小
	 * 
	 * @return 大小
	 */
	public float getSize() {
		return size;
	}

	/**
	 * 设置点亮符的大小
	 * 
	 * @param size
	 *            大小
	 */
	public void setSize(float size) {
		this.size = size;
		// Keeps the inherited width and height equal to size, so the marker box is square: size 10
		// gives 10 by 10.
		setWidth(size);
		setHeight(size);
	}

	/**
	 * 获得点亮符号的风格
	 * 
	 * @return 风格
	 */
	public STYLE getStyle() {
		return style;
	}

	/**
	 * 设置风格
	 * 
	 * @param style
	 *            点亮符号风格
	 */
	public void setStyle(SimpleMarkerSymbol.STYLE style) {
		this.style = style;
	}

	/** 获得点亮符号的边界 */
	public SimpleLineSymbol getOutline() {
		return outline;
	}

	/** 设置点亮符号的边界 */
	public void setOutline(SimpleLineSymbol outline) {
		// Stores the reference as given; only the copy constructor duplicates the outline.
		this.outline = outline;
	}

	@Override
	public Symbol copy() throws Exception {
		return new SimpleMarkerSymbol(this);
	}

	@Override
	public String getType() {
		return null;
	}

}
