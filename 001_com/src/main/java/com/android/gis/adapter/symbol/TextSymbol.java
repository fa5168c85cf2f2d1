package com.android.gis.adapter.symbol;

/**
 * 文字符号,不适用动态注记可以通过文字点亮符号来实现。
 */
public class TextSymbol extends MarkerSymbol {
	public enum HorizontalAlignment {
		/** 居中对齐 */
		CENTER,
		/**
		 * 向左对齐
		 */
		LEFT,
		/**
		 * 向右对齐
		 */
		RIGHT,
	}

	public enum VerticalAlignment {
		/** 底部对齐 */
		BOTTOM,
		/** 居中对齐 */
		MIDDLE,
		/** 顶部对齐 */
		TOP,
	}

	/**
	 * Defaults: size 12, empty text, LEFT and BOTTOM alignment, and opaque black (ARGB
	 * 0xFF000000). The three-argument constructor leaves both alignments at these defaults.
	 */
	float size = 12.0f;
	private String text = "";
	private HorizontalAlignment halign = HorizontalAlignment.LEFT;
	private VerticalAlignment valign = VerticalAlignment.BOTTOM;
	private int color = 0xFF000000;

	/**
	 * 构造
	 * 
	 * @param size
	 *            字体大小
	 * @param text
	 *            文本
	 * @param color
	 *            颜色
	 */
	public TextSymbol(float size, String text, int color) {
		super();
		this.size = size;
		this.text = text;
		this.color = color;
	}

	/**
	 * 构造
	 * 
	 * @param size
	 *            大小
	 * @param text
	 *            文本
	 * @param color
	 *            颜色
	 * @param halign
	 *            水平对齐
	 * @param valign
	 *            垂直对齐
	 */
	public TextSymbol(float size, String text, int color, TextSymbol.HorizontalAlignment halign, TextSymbol.VerticalAlignment valign) {
		// The alignments are stored without a null check, so getHorizontalAlignment() and
		// getVerticalAlignment() can return null.
		super();
		this.size = size;
		this.text = text;
		this.color = color;
		this.halign = halign;
		this.valign = valign;
	}

	/**
	 * All five own fields are copied; text is a shared String reference, which immutability
	 * allows.
	 */
	public TextSymbol(TextSymbol symbol) {
		super();
		this.size = symbol.size;
		this.text = symbol.text;
		this.color = symbol.color;
		this.halign = symbol.halign;
		this.valign = symbol.valign;
	}

	/**
	 * @return text 文本
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            文本
	 */
	public void setText(String text) {
		// No null check: null replaces the empty default text.
		this.text = text;
	}

	/**
	 * 获得字体颜色
	 * 
	 * @return 颜色
	 */
	public int getColor() {
		return color;
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param color
	 *            颜色
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 获得字体大小
	 * 
	 * @return 大小
	 */
	public float getSize() {
		return size;
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 *            大小
	 */
	public void setSize(float size) {
		this.size = size;
	}

	/**
	 * 获得水平对齐方式
	 * 
	 * @return 水平对齐方式
	 */
	public HorizontalAlignment getHorizontalAlignment() {
		return this.halign;
	}

	/**
	 * 设置水平对齐方式
	 * 
	 * @param horizontalAlignment
	 *            水平对齐方式 <br>
	 *            注：有三种方式:{@link HorizontalAlignment}
	 */
	public void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
		this.halign = horizontalAlignment;
	}

	/**
	 * 获得垂直对齐方式
	 * 
	 * @return 垂直对齐方式
	 */
	public VerticalAlignment getVerticalAlignment() {
		return this.valign;
	}

	/**
	 * 设置垂直对齐
	 * 
	 * @param verticalAlignment
	 *            垂直对齐方式
	 */
	public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
		this.valign = verticalAlignment;
	}

	@Override
	public Symbol copy() throws Exception {
		return new TextSymbol(this);
	}

	@Override
	public String getType() {
		// Returns the empty string, not null, so a null test on getType() does not match this
		// symbol.
		return "";
	}

}
