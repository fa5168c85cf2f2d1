/*
 * Adds label text settings to the shared theme fields: font name, size, colour and style flags,
 * alignment, fixed sizing and offset; it holds data only.
 */
package com.cyroto.mapcloud3.config.data;

public class ThemeLabel extends Theme {
	public boolean isOutline;
	public int fontColor;

	public String FontName;
	public int fontHeight;
	public int fontWidth;
	public boolean isBold;
	public boolean isItalic;

	public boolean isUnderLine;

	public boolean isStroke; //删除线
	public int textAlign;
	public boolean isFlow;
	public boolean isFixed; //是否固定大小
	public int fixedSize; //固定大小
	public int offset;
}
