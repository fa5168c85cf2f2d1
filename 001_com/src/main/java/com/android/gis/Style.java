/*
 * Holds marker, line and fill drawing settings as plain public ints, which are handed to native
 * theme, selection and symbol calls. equals compares all ten fields one by one.
 */
package com.android.gis;

/**
 * 风格结构
 *
 */
public class Style {

	public int markerStyle; // 点符号类型
	/** 符号角度0是水平，逆时针方向依顺序增加 */
	public int markerAngle; // 点符号角度
	/** 编号符号大小，单位像素像 */
	public int markerSize; // 点符号大小
	public int lineStyle; // 线符号
	public int fillStyle; // 面填充风格
	public int fillBackColor; // 背景色
	public int fillForeColor; // 填充色ARGB
	public int fillOpaqueRate; // 填充透明度，默认为100
	public int lineColor; // 线颜色ARGB
	public int lineWidth; // 线宽

	/**
	 * Style初始化
	 */
	public Style() {
		markerStyle = 0;
		markerAngle = 0;
		// Marker size starts at 10 pixels, while style codes, angle and line width start at 0.
		markerSize = 10;
		lineStyle = 0;
		// Colors are packed ARGB ints, so 0xff000000 is opaque black and the 0xffffffff back color
		// below is opaque white.
		lineColor = 0xff000000;
		lineWidth = 0;
		fillStyle = 0;
		fillBackColor = 0xffffffff;
		fillForeColor = 0xff000000;
		fillOpaqueRate = 100;
	}

	/** 判断两种风格是否相同 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Style) {
			Style style = (Style) obj;
			// A difference in any single field, including the alpha bits of a color, makes the
			// styles unequal.
			if (this.markerStyle == style.markerStyle
                && this.markerAngle == style.markerAngle
                && this.markerSize == style.markerSize
                && this.lineStyle == style.lineStyle
                && this.lineColor == style.lineColor
                && this.lineWidth == style.lineWidth
                && this.fillStyle == style.fillStyle
                && this.fillBackColor == style.fillBackColor
                && this.fillForeColor == style.fillForeColor
                && this.fillOpaqueRate == style.fillOpaqueRate) {
				return true;
			} else
				return false;
		} else
			return false;
	}

}
