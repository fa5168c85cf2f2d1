/*
 * Marker symbol that draws a Drawable placed on its point by a fractional anchor. The copy
 * constructor and copy() take over the anchor and the same Drawable reference, so both symbols
 * share one Drawable object.
 */
package com.android.gis.adapter.symbol;

import android.graphics.drawable.Drawable;

/**
 * 图片符号
 */
@SuppressWarnings("serial")
public class PictureMarkerSymbol extends MarkerSymbol {

	/**
	 * Marked transient, so Java serialization skips the Drawable.
	 */
	transient Drawable drawable = null;
	/**
	 * Anchor as fractions of the image size: (0.5, 0.5) puts the image centre on the point, and
	 * (0, 0) puts one corner there.
	 */
	float anchorX = 0.5f, anchorY = 0.5f;

	public PictureMarkerSymbol(Drawable drawable) {
		this.drawable = drawable;
	}

	public PictureMarkerSymbol(PictureMarkerSymbol symbol) {
		super(symbol);
		this.drawable = symbol.getDrawable();
		this.anchorX = symbol.getAnchorX();
		this.anchorY = symbol.getAnchorY();
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}

	/**
	 * 设置锚点，默认为中心点(0.5,0.5)，取值范围为(0,0)~(1,1)
	 */
	public void setAnchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	@Override
	public Symbol copy() throws Exception {
		return new PictureMarkerSymbol(this);
	}

	@Override
	public String getType() {
		return null;
	}
}
