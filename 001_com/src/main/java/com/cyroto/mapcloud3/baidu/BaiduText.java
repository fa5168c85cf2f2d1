/*
 * Holds a map text label: its string, font size, rotation in degrees and position. The
 * constructors assign through the setters, so a null string or a rotation outside -180 to 180
 * throws BaiduTextIllegalException there too. Font size and position are stored unchecked.
 */
package com.cyroto.mapcloud3.baidu;

import com.baidu.mapapi.model.LatLng;
import com.cyroto.mapcloud3.baidu.baiduexceptions.BaiduTextIllegalException;

public class BaiduText {
	private LatLng mPosition;
	private String mText = "";
	/**
	 * Default size of 24, kept by the constructors that take no fontsize.
	 */
	private int mFontSize = 3 * 8;
	private float mRotate = 0;

	public BaiduText() {

	}

	public BaiduText(String text, float rotate, LatLng latlng) throws BaiduTextIllegalException {
		setText(text);
		setRotate(rotate);
		setPosition(latlng);
	}

	public BaiduText(String text, int fontsize, float rotate, LatLng latLng) throws BaiduTextIllegalException {
		setText(text);
		setFontSize(fontsize);
		setRotate(rotate);
		setPosition(latLng);
	}

	public BaiduText(String text, LatLng latlng) throws BaiduTextIllegalException {
		setText(text);
		setPosition(latlng);
	}

	public int getFontSize() {
		return mFontSize;
	}

	public String getText() {
		return mText;
	}

	public float getRotate() {
		return mRotate;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public void setFontSize(int fontSize) {
		this.mFontSize = fontSize;
	}

	public void setText(String text) throws BaiduTextIllegalException {
		if (text == null)
			throw new BaiduTextIllegalException();
		this.mText = text;
	}

	public void setRotate(float rotate) throws BaiduTextIllegalException {
		// Both bounds are inclusive, so 180 and -180 are accepted while 180.5 throws.
		if (rotate > 180 || rotate < -180)
			throw new BaiduTextIllegalException();
		this.mRotate = rotate;
	}

	public void setPosition(LatLng latlng) {
		this.mPosition = latlng;
	}
}
