package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

/**
 * Subclass of LayerFeatureMediaController with no dependencies; init_ is empty and rebind only
 * stores the context. getInstance_ builds a new instance each time.
 */
public final class LayerFeatureMediaController_
		extends LayerFeatureMediaController {

    private Context context_;

	private LayerFeatureMediaController_(Context context) {
		context_ = context;
		init_();
	}

	public static LayerFeatureMediaController_ getInstance_(Context context) {
		return new LayerFeatureMediaController_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
