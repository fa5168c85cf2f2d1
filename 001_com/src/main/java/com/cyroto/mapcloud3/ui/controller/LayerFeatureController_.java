package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.task.CollectionTask_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

/**
 * Subclass that fills LayerFeatureController's five dependency fields from their getInstance_
 * factories with the stored context, then calls the inherited init. Every getInstance_ call builds
 * a new controller. rebind replaces the context and redoes the whole wiring, so each field is
 * fetched again for the new context before init runs again.
 */
public final class LayerFeatureController_
		extends LayerFeatureController {

    private Context context_;

	private LayerFeatureController_(Context context) {
		context_ = context;
		init_();
	}

	public static LayerFeatureController_ getInstance_(Context context) {
		return new LayerFeatureController_(context);
	}

	private void init_() {
		mapViewManager = MapViewManager_.getInstance_(context_);
		projectManager = ProjectManager_.getInstance_(context_);
		task = CollectionTask_.getInstance_(context_);
		config = SystemSettingConfig_.getInstance_(context_);
		propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
		init();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
