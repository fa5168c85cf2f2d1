/*
 * Form for entering a navigation point, either as projected X/Y or as longitude and latitude.
 * controller.hasProjection decides which of the two layouts is shown. Validators are attached in
 * init and attached again in checkValue, which tests only the pair of fields that is visible.
 * Commit hands this activity to controller.commit, and the public getters expose the entered
 * values.
 */
package com.cyroto.mapcloud3.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.NavigationAddNewPointController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_navigation_add_new)
@OptionsMenu(R.menu.navigation_add_new)
public class NavigationAddNewPointActivity extends BaseActivity {

	@ViewById
	MCEditText edtNavX,edtNavY,edtLongitude,edtLatitude;

	@ViewById
	LinearLayout lytProjection,lytNoneProjection;
	
	@Bean
	NavigationAddNewPointController controller;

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

	@AfterViews
	void init(){
		makeValidator();
		showLayout();
	}

	/**
	 * Exactly one of the two layouts is visible: the X/Y layout with a projection, or the
	 * longitude/latitude layout without one.
	 */
	private void showLayout() {
		if(controller.hasProjection()){
			lytProjection.setVisibility(View.VISIBLE);
			lytNoneProjection.setVisibility(View.GONE);
		} else {
			lytProjection.setVisibility(View.GONE);
			lytNoneProjection.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * X and Y must be non-empty doubles. Latitude and longitude both use the BLH type, each with
	 * its own string array passed to the factory.
	 */
	private void makeValidator() {
		ValidatorFactory.makeValidator(this,edtNavX, InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this,edtNavY, InputType.DOUBLENOTEMPTY);
		ValidatorFactory.makeValidator(this,edtLatitude, InputType.BLH,new String[]{"0","0","90"});
		ValidatorFactory.makeValidator(this,edtLongitude, InputType.BLH,new String[]{"0","0","180"});
	}

	public String getLongitude(){
		return StringConverter.getLongitudeValue(edtLongitude.getText().toString());
	}

	public String getLatitude(){
		return StringConverter.getLatitude(edtLatitude.getText().toString());
	}
	

	/**
	 * 有投影的时候检查X、Y值 ; 无投影的时候检查经纬度
	 */
	public boolean checkValue() {
    	// The validators are rebuilt before testing, so the check always uses a fresh setup.
    	makeValidator();
		boolean result = true;
		MCEditText mcEditTexts[];
		if(controller.hasProjection()){
			mcEditTexts = new MCEditText[]{edtNavX,edtNavY};
		} else {
			mcEditTexts = new MCEditText[]{edtLongitude,edtLatitude};
		}
		for (MCEditText mcEditText:mcEditTexts){
			// Because && short-circuits, fields after the first failing one are not tested.
			result = result && mcEditText.testValidity();
		}
		return result;
	}

	/**
	 * Returns the raw box text passed through StringConverter.getStringSafe; X and Y are not
	 * converted to a number here.
	 */
	public String getX() {
		return StringConverter.getStringSafe(edtNavX.getText().toString());
	}

	public String getY() {
		return StringConverter.getStringSafe(edtNavY.getText().toString());
	}
}
