/*
 * Subclass that wires LayerFeatureBLHController's three manager fields from their own getInstance_
 * factories using the given context, then runs init, which registers with the bus. getInstance_
 * builds a new instance on every call. rebind swaps the context and repeats all wiring, including
 * init.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.task.CollectionTask_;

public final class LayerFeatureBLHController_
		extends LayerFeatureBLHController {

    private Context context_;

	private LayerFeatureBLHController_(Context context) {
		context_ = context;
		init_();
	}

	public static LayerFeatureBLHController_ getInstance_(Context context) {
		return new LayerFeatureBLHController_(context);
	}

	private void init_() {
		projectManager = ProjectManager_.getInstance_(context_);
		coordinatesManager = CoordinatesManager_.getInstance_(context_);
		task = CollectionTask_.getInstance_(context_);
		init();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
