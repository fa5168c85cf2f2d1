/*
 * Screen for moving a feature's geometry by a distance and an azimuth. It shows the coordinates
 * and height before the move, takes the two inputs, and shows the coordinates and height after.
 * All work goes to the injected controller, which receives this activity in each call and uses its
 * public setters and getters. init fills the before values, the move menu item runs the
 * calculation, and the commit item hands off to controller.commit. Each handler catches and logs
 * exceptions, so a failure leaves the screen open.
 */
package com.cyroto.mapcloud3.ui;

import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.contants.Enum.BLHType;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.FeatureGeometryOperationMoveController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.ui.view.TextDMSView;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates the subclass FeatureGeometryOperationMoveActivity_, which inflates
 * this layout, injects the beans and views and builds the menu; that generated class is the one to
 * start.
 */
@EActivity(R.layout.activity_feature_geometry_move)
@OptionsMenu(R.menu.menu_feature_geometry_mvoe)
public class FeatureGeometryOperationMoveActivity extends BaseActivity {

    @Bean
    FeatureGeometryOperationMoveController controller;
    @Bean
    SystemSettingConfig systemSettingConfig;
    @ViewById
    TextDMSView txtGeometryMoveEBefore;
    @ViewById
    TextDMSView txtGeometryMoveNBefore;
    @ViewById
    TextDMSView txtGeometryMoveLongitudeAfter;
    @ViewById
    TextDMSView txtGeometryMoveLatitudeAfter;
    @ViewById
    TextView txtGeometryMoveHeightAfter;
    @ViewById
    TextView txtGeometryMoveHeightBefore;
    @ViewById
    MCEditText edtGeometryMoveDistance;
    @ViewById
    MCEditText edtGeometryMoveAzimuth;


    /**
     * Runs once the views are injected, so the controller can write the before values into them;
     * if it throws, the fields stay empty.
     */
    @AfterViews
    void init() {
        try {
            controller.setInfo(this);

        } catch (Exception e) {
            L.printException(e);
        }
    }


    /**
     * The action bar home arrow closes the screen without committing anything.
     */
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * With no id given, AndroidAnnotations binds this to R.id.actionCommit, taken from the method
     * name.
     */
    @OptionsItem
    void actionCommit() {
        try {
            controller.commit(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Bound to R.id.actionMove by name; it only calculates and displays, and committing is left to
     * actionCommit.
     */
    @OptionsItem
    void actionMove() {
        try {
            controller.setCalculation(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void setEBefore(double E) {
        txtGeometryMoveEBefore.setText(E, BLHType.NONE);
    }

    public void setNBefore(double N) {
        txtGeometryMoveNBefore.setText(N, BLHType.NONE);

    }

    /**
     * Height goes through String.valueOf and StringConverter.decimal with 3 places, while E and N
     * are formatted by TextDMSView itself.
     */
    public void setAltitudeBefore(double altitude) {
        txtGeometryMoveHeightBefore.setText(StringConverter.decimal(String.valueOf(altitude), 3));
    }

    /**
     * Returns the raw text, unparsed; checkValue is what tests that it holds a non-empty number.
     */
    public String getDistance() {
        return edtGeometryMoveDistance.getText().toString();

    }

    public String getAzimuth() {
        return edtGeometryMoveAzimuth.getText().toString();
    }


    public void setResultLatitude(double latitude) {
        txtGeometryMoveLatitudeAfter.setText(latitude, BLHType.NONE);
    }

    public void setResultLongitude(double longitude) {
        txtGeometryMoveLongitudeAfter.setText(longitude, BLHType.NONE);

    }

    public void setResultAltitude(double altitude) {
        txtGeometryMoveHeightAfter.setText(StringConverter.decimal(String.valueOf(altitude), 3));
    }

    public boolean checkValue() {

        // Validators are attached on each call: the azimuth as DEGREEONLY with the parameters "0",
        // "0", "360", and the distance as DOUBLENOTEMPTY.
        ValidatorFactory.makeValidator(this, edtGeometryMoveAzimuth, InputType.DEGREEONLY, new String[]{"0", "0", "360"});
        ValidatorFactory.makeValidator(this, edtGeometryMoveDistance, InputType.DOUBLENOTEMPTY);
        boolean isValidate = true;
        // Because && short-circuits, a failed distance skips the azimuth test: with an empty
        // distance the flag turns false on the first pass, and the method returns false without
        // checking the azimuth.
        for (MCEditText editText : new MCEditText[]{edtGeometryMoveDistance, edtGeometryMoveAzimuth}) {
            isValidate = isValidate && editText.testValidity() ? true : false;
        }
        return isValidate;
    }


}
