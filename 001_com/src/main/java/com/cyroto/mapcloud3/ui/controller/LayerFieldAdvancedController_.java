package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;

/**
 * Subclass that sets propertyDictionaryManager from its getInstance_ factory with the stored
 * context and then calls the inherited init. rebind swaps the context and repeats both steps.
 */
public final class LayerFieldAdvancedController_
		extends LayerFieldAdvancedController {

    private Context context_;

	private LayerFieldAdvancedController_(Context context) {
		context_ = context;
		init_();
	}

	public static LayerFieldAdvancedController_ getInstance_(Context context) {
		return new LayerFieldAdvancedController_(context);
	}

	private void init_() {
		propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
		init();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
