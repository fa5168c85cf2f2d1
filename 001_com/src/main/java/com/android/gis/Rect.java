package com.android.gis;

/**
 * 设备矩形，像素
 *
 */
public class Rect {
	/** 左 */
	public int left;
	/** 上 */
	public int top;
	/** 右 */
	public int right;
	/** 下 */
	public int bottom;

	/** Rect初始化，0坐标 */
	public Rect() {
	}
}
