/*
 * Edits seven datum transformation parameters in one form: three translations, three rotations and
 * one scale value. On view setup, show fills the fields from the controller's current values, and
 * makeValidator attaches a rule to each field. Commit runs controller.check, builds a sevenParams
 * object from the field text and saves it through the controller. Tapping the calculate text
 * starts a seven-parameter calculation. When that returns RESULT_OK for the calculate request code
 * and the calculate controller reports success, the computed result is written into
 * coordinatesManager.params7 and show runs again.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.impl.CalculateType;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.CoordinateSystemSettingController;
import com.cyroto.mapcloud3.ui.controller.CoordinateTransIn7ParametersController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_coordinate_trans_in7_parameters)
@OptionsMenu(R.menu.menu_coordinate_trans_in7_parameters)
public class CoordinateTransIn7ParametersActivity extends BaseActivity {
	@ViewById
	MCEditText edtXShifting;
	@ViewById
	MCEditText edtYShifting;
	@ViewById
	MCEditText edtZShifting;
	@ViewById
	MCEditText edtXRotation;
	@ViewById
	MCEditText edtYRotation;
	@ViewById
	MCEditText edtZRotation;
	@ViewById
	MCEditText edtScaleFactor;
	@Bean
	CoordinateTransIn7ParametersController controller;
	@ViewById
	TextView txtParamCalculate;

	@Bean
	CoordinateSystemSettingController coordinateSystemSettingController;

	@Bean
	ParametersCalculateController parametersCalculateController;

	@Bean
	CoordinatesManager coordinatesManager;

	@AfterViews
	void init() {
		try {
			// Both calls share one try. If show throws, for example when a controller getter
			// returns null and limitLength dereferences it, makeValidator is skipped and the
			// fields get no rules.
			show();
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
			if (controller.check(this)) {
				// sevenParams is an inner class, so it needs an outer instance. A fresh controller
				// is created only to qualify new. The injected controller bean does not own the
				// object.
				CoordinateTransIn7ParametersController.sevenParams params = (new CoordinateTransIn7ParametersController()).new sevenParams();

				// Each value is parsed from its field as typed, with no unit conversion here. The
				// rotation fields hold values checked against SECOND_EXTENT, and the scale field
				// holds the value shown by show.
				params.TranslateX = StringConverter.getDouble(edtXShifting);

				params.TranslateY = StringConverter.getDouble(edtYShifting);

				params.TranslateZ = StringConverter.getDouble(edtZShifting);

				params.RotateX = StringConverter.getDouble(edtXRotation);

				params.RotateY = StringConverter.getDouble(edtYRotation);


				params.RotateZ = StringConverter.getDouble(edtZRotation);

				params.ScaleDifference = StringConverter.getDouble(edtScaleFactor);
				// The screen closes only after saving. If check fails or any step throws, the
				// activity stays open with the user's input intact.
				controller.saveSettings(params);
				finish();
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void txtParamCalculate() {
		try {
			// The calculate type is set to SEVEN before parameters7Calculate is called with this
			// activity. The result later comes back through onActivityResult.
			parametersCalculateController.setmCalculateType(CalculateType.SEVEN);
			coordinateSystemSettingController.parameters7Calculate(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with the parameters-calculate request code and a true getIsInitSuccess
		// updates the values. Every other result goes straight to super.
		switch (resultCode)	{
			case RESULT_OK:	{
				if (requestCode == ConstRequestCode.REQUEST_PARAMETERS_CALCULATE && parametersCalculateController.getIsInitSuccess()) {
					set7ParamsFromParametersCalculate();
					show();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 将参数计算的结果设置到七参数中，旋转量换算为秒，尺度换算为 ppm
	 */
	private void set7ParamsFromParametersCalculate() {
		// newParams7 runs after the setting type is switched and before any setter. The following
		// lines therefore fill the params7 object it leaves in place.
		coordinatesManager.setSettingType(SettingType.SEVEN);
		coordinatesManager.newParams7();
		coordinatesManager.params7.setTransX(parametersCalculateController.elpsConvert.getDx_x());
		coordinatesManager.params7.setTransY(parametersCalculateController.elpsConvert.getDy_y());
		coordinatesManager.params7.setTransZ(parametersCalculateController.elpsConvert.getDz_z());
		// The source rotation is in radians. Example: 1e-5 rad becomes about 5.7296e-4 degrees,
		// times 3600 gives about 2.0626 seconds.
		coordinatesManager.params7.setRotationX(Math.toDegrees(parametersCalculateController.elpsConvert.getDx_rx())*3600.0);
		coordinatesManager.params7.setRotationY(Math.toDegrees(parametersCalculateController.elpsConvert.getDy_ry())*3600.0);
		coordinatesManager.params7.setRotationZ(Math.toDegrees(parametersCalculateController.elpsConvert.getDz_rz())*3600.0);
		// Example: a ratio of 2.5e-6 times 1E06 is stored as 2.5 ppm.
		coordinatesManager.params7.scaleFactor(parametersCalculateController.elpsConvert.getdRatio()*1E06);
	}

	/**
	 * Every controller getter returns a String that passes through limitLength before display, so
	 * all seven fields are capped at 16 characters.
	 */
	private void show() {
		edtXShifting.setText(limitLength(controller.getTranslateX()));
		edtYShifting.setText(limitLength(controller.getTranslateY()));
		edtZShifting.setText(limitLength(controller.getTranslateZ()));
		edtXRotation.setText(limitLength(controller.getRotationX()));
		edtYRotation.setText(limitLength(controller.getRotationY()));
		edtZRotation.setText(limitLength(controller.getRotationZ()));
		edtScaleFactor.setText(limitLength(controller.getScaleDifference()));
	}

	/**
	 *  当 7 参数中的参数超过长度限制值时，取参数的前 16 位
	 */
	private String limitLength(String value){
		// Example: a 19-character value "0.12345678901234567" becomes "0.12345678901234". A value
		// of exactly 17 characters is also cut to 16, and one of 16 or fewer is unchanged. A null
		// value throws.
		return value.length() >= 17 ? value.substring(0,16) : value;
	}

	/**
	 * Translations and the scale must be non-empty doubles. The three rotations use NUMBERNOTEMPTY
	 * with SECOND_EXTENT as the extra argument.
	 */
	private void makeValidator() {
		ValidatorFactory.makeValidator(this, edtXShifting,
				InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtYShifting,
				InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtZShifting,
				InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtXRotation,
				InputType.NUMBERNOTEMPTY,ConstParams.SECOND_EXTENT);
		ValidatorFactory.makeValidator(this, edtYRotation,
				InputType.NUMBERNOTEMPTY,ConstParams.SECOND_EXTENT);
		ValidatorFactory.makeValidator(this, edtZRotation,
				InputType.NUMBERNOTEMPTY,ConstParams.SECOND_EXTENT);
		ValidatorFactory.makeValidator(this, edtScaleFactor,
				InputType.DOUBLENOTEMPTY);
	}

	/**
	 * Despite the set prefix, these seven methods install nothing. Each only returns its field's
	 * current testValidity result to the caller.
	 */
	public boolean setXShiftingValidator() {
		return edtXShifting.testValidity();
	}

	public boolean setYShiftingValidator() {
		return edtYShifting.testValidity();
	}

	public boolean setZShiftingValidator() {
		return edtZShifting.testValidity();
	}

	public boolean setXRotationValidator() {
		return edtXRotation.testValidity();
	}

	public boolean setYRotationValidator() {
		return edtYRotation.testValidity();
	}

	public boolean setZRotationValidator() {
		return edtZRotation.testValidity();
	}

	public boolean setScaleFactorValidator() {
		return edtScaleFactor.testValidity();
	}
}
