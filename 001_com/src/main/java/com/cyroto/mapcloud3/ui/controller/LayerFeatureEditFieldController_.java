/*
 * Subclass of LayerFeatureEditFieldController with nothing to wire: init_ is empty, so rebind only
 * stores the new context. Every getInstance_ call returns a fresh instance.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class LayerFeatureEditFieldController_
		extends LayerFeatureEditFieldController {

    private Context context_;

	private LayerFeatureEditFieldController_(Context context) {
		context_ = context;
		init_();
	}

	public static LayerFeatureEditFieldController_ getInstance_(Context context) {
		return new LayerFeatureEditFieldController_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
