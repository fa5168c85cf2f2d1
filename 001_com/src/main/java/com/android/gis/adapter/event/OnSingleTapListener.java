/*
 * Callback receiving the screen x and y of a confirmed single tap.
 */
package com.android.gis.adapter.event;

public interface OnSingleTapListener {

	public void onSingleTap(float x, float y);
}
