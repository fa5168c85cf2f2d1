/*
 * Declares an empty Activity subclass that adds no behavior of its own.
 */
package com.android.gis.adapter;

import android.app.Activity;

public class MapActivity extends Activity{
	
}
