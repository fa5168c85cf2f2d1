/*
 * Callback receiving the screen x and y of a long press.
 */
package com.android.gis.adapter.event;

public interface OnLongPressListener {

	public void onLongPress(float x, float y);
}
