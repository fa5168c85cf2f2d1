/*
 * Form for creating a new layer from a name and a layer type. The type label starts with the text
 * returned by controller.setLayerType, and tapping it passes the label to the controller's type
 * dialog. On commit, the name is checked with the LAYERNAME validator and, if valid, a
 * CreateNewLayerTask runs with the controller. The two getters expose the name and the displayed
 * type text.
 */
package com.cyroto.mapcloud3.ui;

import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.task.CreateNewLayerTask;
import com.cyroto.mapcloud3.ui.controller.NewLayerController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_layer)
@OptionsMenu(R.menu.menu_new_project)
public class NewLayerActivity extends BaseActivity {

	@ViewById
	MCEditText edtTxtNewLayerName;

	@ViewById
	TextView tvLayerType;

	@Bean
	NewLayerController controller;

	@AfterViews
	void init() {
		try {
		tvLayerType.setText(controller.setLayerType(this));
		makeValidator();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem(android.R.id.home)
	void home() {
		finish();
	}

	@OptionsItem
	void actionCommit() {
		try {
			// The task is created and run only when the name passes validation; otherwise nothing
			// else happens here. An exception while starting the task shows the
			// create-layer-failed message.
			if (checkInput()) {
				CreateNewLayerTask createNewLayerTask = new CreateNewLayerTask(this, controller);
				createNewLayerTask.execute(controller);
			}
		} catch (Exception e) {
			L.printException(e);
			T.showShort(NewLayerActivity.this, R.string.create_layer_failed);
		}
	}

	@Click
	void tvLayerType() {
		try {
			controller.showLayerTypeDialog(this,tvLayerType);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	private void makeValidator() {
		ValidatorFactory.makeValidator(this,edtTxtNewLayerName, InputType.LAYERNAME);
	}

	private boolean checkInput() {
		return edtTxtNewLayerName.testValidity();
	}

	public String getLayerName() {
		return edtTxtNewLayerName.getText().toString();
	}

	/**
	 * Returns whatever text the label shows, so the type is the label text rather than a separate
	 * stored value.
	 */
	public String getLayerType() {
		return tvLayerType.getText().toString();
	}
}
