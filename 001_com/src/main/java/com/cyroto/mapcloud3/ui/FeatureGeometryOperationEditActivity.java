/*
 * Edits the N, E and height values of a feature geometry. On view setup, validators are attached
 * and controller.setInfo receives this activity. The public setters, getters and checkValue let
 * the controller fill, read and validate the three fields. Commit is delegated entirely to
 * controller.commit(this).
 */
package com.cyroto.mapcloud3.ui;

import android.text.InputType;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.FeatureGeometryOperationEditController;
import com.cyroto.mapcloud3.ui.view.MCEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feature_geometry_edit)
@OptionsMenu(R.menu.menu_feature_geometry_edit)
public class FeatureGeometryOperationEditActivity extends BaseActivity {
	@ViewById
	MCEditText edtGeometryEditN;
	@ViewById
	MCEditText edtGeometryEditE;
	@ViewById
	MCEditText edtGeometryEditHeight;

	@Bean
	FeatureGeometryOperationEditController controller;

	@AfterViews
	void init() {
		try {
			makeValidator();
			controller.setInfo(this);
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
			controller.commit(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	public void setN(String n) {
		edtGeometryEditN.setText(n);
		// The input type is set after the text, giving a signed decimal number keyboard so
		// negative and fractional coordinates can be typed. The same setting is applied in setE
		// and setAltitude.
		edtGeometryEditN.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	public void setE(String e) {
		edtGeometryEditE.setText(e);
		edtGeometryEditE.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	public void setAltitude(String a) {
		edtGeometryEditHeight.setText(a);
		edtGeometryEditHeight.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
	}

	public String getE() {
		return edtGeometryEditE.getText().toString();
	}

	public String getN() {
		return edtGeometryEditN.getText().toString();
	}

	public String getHeight() {
		return edtGeometryEditHeight.getText().toString();
	}

	public boolean checkValue() {
		// Validators are attached again on every check, before any field is tested.
		makeValidator();
		MCEditText[] images = { edtGeometryEditN, edtGeometryEditE,
				edtGeometryEditHeight };
		boolean isAllValidate = true;
		// Fields are tested in order N, E, height. Once one fails, the && short-circuits and later
		// fields are not tested. Example: N valid and E invalid gives false at E, height is
		// skipped, and the method returns false.
		for (MCEditText img : images) {
			if (isAllValidate && img.testValidity())
				isAllValidate = true;
			else
				isAllValidate = false;
		}
		return isAllValidate;
	}

	private void makeValidator() {
		// The full enum path is needed because android.text.InputType is imported under the same
		// simple name. N and E must be non-empty doubles, and the height uses the ELLIPSOIDHEIGHT
		// rule.
		ValidatorFactory.makeValidator(this, edtGeometryEditN,
				com.cyroto.mapcloud3.inputvalidation.Enum.InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtGeometryEditE,
				com.cyroto.mapcloud3.inputvalidation.Enum.InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtGeometryEditHeight,
				com.cyroto.mapcloud3.inputvalidation.Enum.InputType.ELLIPSOIDHEIGHT);
	}
}
