/*
 * Marker symbol that pairs a Drawable with a text label of a given size and colour. The copy
 * constructor reads each field of the source directly, so the copy shares the same Drawable and
 * String references, and copy() goes through it.
 */
package com.android.gis.adapter.symbol;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 图片字体符号
 */
@SuppressWarnings("serial")
public class PictureTextSymbol extends MarkerSymbol {

	/**
	 * Opaque green in ARGB (alpha 0xFF, green 0xFF). The only non-copy constructor always
	 * overwrites it.
	 */
	int color = Color.argb(0xFF, 0, 0xFF, 0);// 填充色
	/**
	 * Transient, so Java serialization leaves the Drawable out.
	 */
	transient Drawable drawable = null;
	float size = 0f;
	String text = "";// 文本

	public PictureTextSymbol(float size, String text, int color, Drawable drawable) {
		this.color = color;
		this.drawable = drawable;
		this.size = size;
		this.text = text;
	}

	/**
	 * Fields are read directly rather than through the getters; the result is the same.
	 */
	public PictureTextSymbol(PictureTextSymbol symbol) {
		super(symbol);

		this.color = symbol.color;
		this.drawable = symbol.drawable;
		this.size = symbol.size;
		this.text = symbol.text;
	}

	public int getColor() {
		return color;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public float getSize() {
		return size;
	}

	public String getText() {
		return text;
	}

	/**
	 * 设置颜色
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 设置字体大小
	 */
	public void setSize(float size) {
		this.size = size;
	}

	/**
	 * 设置字体内容
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public Symbol copy() throws Exception {
		return new PictureTextSymbol(this);
	}

	@Override
	public String getType() {
		return null;
	}
}
