/*
 * Adds a new local point or edits an existing one; a point holds a name and north, east and height
 * values. An intent with extras means edit mode: the LocalPointPosition extra picks the entry in
 * ParametersCalculateController.localPointInfo that fills the form. An intent without extras means
 * add mode, with an empty form. On commit, the name must be non-empty and the three numeric fields
 * must pass their validators. The point is then appended, or written at the same position, in both
 * controllers' lists, and the screen finishes with RESULT_OK.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.location.SinglePointInfo;
import com.cyroto.mapcloud3.ui.controller.LocalPointEditController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：新增或编辑本地点。
 */
@EActivity(R.layout.activity_local_point_edit)
@OptionsMenu(R.menu.menu_feature_geometry_edit)
public class LocalPointEditActivity extends BaseActivity {

	@ViewById
	EditText edtGeometryEditName;
	@ViewById
	MCEditText edtGeometryEditN;
	@ViewById
	MCEditText edtGeometryEditE;
	@ViewById
	MCEditText edtGeometryEditHeight;

	/**
	 * Index into both controllers' point lists; set only in edit mode.
	 */
	private int mPosition;

	@Bean
	ParametersCalculateController controller;

	@Bean
	LocalPointEditController localPointEditController;

	@OptionsItem(android.R.id.home)
	void home() {
		finish();
	}

	@OptionsItem
	void actionCommit() {
		try {
			setLocalPoint();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@AfterViews
	void init() {
		try {
			SinglePointInfo singlePointInfo = new SinglePointInfo();
			// Returns null in add mode, or a point with no name when the list is empty. The check
			// below rejects both, so the form stays blank.
			singlePointInfo = getLocalPoint(singlePointInfo);
			if (checkGetLocalPoint(singlePointInfo)) {
				this.freshView(singlePointInfo);
			}
			this.setFocus();
			this.makeValidator();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Each coordinate field must hold a double and may not be empty.
	 */
	private void makeValidator() {
		ValidatorFactory.makeValidator(this, edtGeometryEditN, InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtGeometryEditE, InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this, edtGeometryEditHeight, InputType.DOUBLENOTEMPTY);
	}

	private void setFocus() {
		edtGeometryEditName.setFocusable(true);
		edtGeometryEditName.setFocusableInTouchMode(true);
		edtGeometryEditName.requestFocus();
	}

	private boolean checkGetLocalPoint(SinglePointInfo singlePointInfo) {
		return singlePointInfo != null && singlePointInfo.singlePointName != null &&
				singlePointInfo.singlePointName.length() != 0 && singlePointInfo.gnssInfo != null;
	}

	private void freshView(SinglePointInfo singlePointInfo) {
		edtGeometryEditName.setText(singlePointInfo.singlePointName);
		edtGeometryEditN.setText(String.valueOf(singlePointInfo.gnssInfo.north));
		edtGeometryEditE.setText(String.valueOf(singlePointInfo.gnssInfo.east));
		edtGeometryEditHeight.setText(String.valueOf(singlePointInfo.gnssInfo.height));
	}

	private SinglePointInfo getLocalPoint(SinglePointInfo singlePointInfo) {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		SinglePointInfo defaultSinglePointInfo = singlePointInfo;
		if (bundle == null) {
			defaultSinglePointInfo = null;
		} else {
			// A missing key yields 0 from getInt.
			mPosition = bundle.getInt("LocalPointPosition");
			// With an empty list there is no entry to read, so an empty point is returned.
			if (controller.localPointInfo.size() == 0) {
				defaultSinglePointInfo = new SinglePointInfo();
			} else {
				String localPointName = controller.localPointInfo.get(mPosition).singlePointName;
				GnssInfo localPointGnssInfo = controller.localPointInfo.get(mPosition).gnssInfo;
				defaultSinglePointInfo = new SinglePointInfo(localPointName, localPointGnssInfo);
			}
		}
		return defaultSinglePointInfo;
	}

	private void setLocalPoint() {

		// Filled from the fields only after checkValue passes. Otherwise nothing is saved and the
		// screen stays open.
		GnssInfo gnssInfo = new GnssInfo();
		if (checkValue()) {
			gnssInfo.north = StringConverter.getDouble(edtGeometryEditN);
			gnssInfo.east = StringConverter.getDouble(edtGeometryEditE);
			gnssInfo.height = StringConverter.getDouble(edtGeometryEditHeight);
			String localPointName = edtGeometryEditName.getText().toString();
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// Uses the same add/edit rule as getLocalPoint: no extras appends, extras replace at
			// mPosition. Both lists change the same way so their indices stay aligned, and the two
			// new entries share one GnssInfo.
			if (bundle == null) {
				controller.localPointInfo.add(new SinglePointInfo(localPointName, gnssInfo));
				localPointEditController.singlePointInfo.add(new SinglePointInfo(localPointName, gnssInfo));
			} else {
				controller.localPointInfo.set(mPosition, new SinglePointInfo(localPointName, gnssInfo));
				localPointEditController.singlePointInfo.set(mPosition, new SinglePointInfo(localPointName, gnssInfo));
			}
			setResult(RESULT_OK);
			finish();
		}
	}

	private boolean checkValue() {

		boolean allValid = true;

		// A missing name stops here with a toast, and the numeric fields are not checked.
		if (edtGeometryEditName.getText() == null || edtGeometryEditName.getText().toString().length() == 0) {
			T.showLong(this, R.string.point_name_edit_failed);
			allValid = false;

		} else {
			/**
			 * 检查输入合法性,根据标准逐个验证
			 */
			this.makeValidator();
			MCEditText[] allFields = { edtGeometryEditN, edtGeometryEditE, edtGeometryEditHeight, };
			this.makeValidator();
			for (MCEditText field : allFields) {
				// testValidity comes before the && so every field is tested and can flag its own
				// error, instead of stopping at the first failure.
				allValid = field.testValidity() && allValid;
			}
		}
		return allValid;
	}
}
