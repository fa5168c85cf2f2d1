package com.android.gis;

/**
 * 设备大小结构，像素
 *
 */
public class Size {
	/** 宽 */
	public int width;
	/** 高 */
	public int height;

	/** Size初始化 */
	public Size() {
		width = 0;
		height = 0;
	}
}
