/*
 * Provides the form for adding one calibration point, which pairs a geodetic position (N, E, H
 * fields) with local X, Y, Z values and carries a name. After the views are bound, validators are
 * attached to all seven fields and focus goes to the name field. The injected controller drives
 * the screen through the public getters, setters and setPoints* checks. The location button lets
 * the controller fill the position from GNSS, and the commit menu item adds the point only after
 * the controller's check passes.
 */
package com.cyroto.mapcloud3.ui;

import android.widget.Button;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.CoordinateAddCalibrationPointsController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_coordinate_add_calibration_points)
@OptionsMenu(R.menu.menu_coordinate_aad_calibration_points)
public class CoordinateAddCalibrationPointsActivity extends BaseActivity {

    @ViewById
    Button btnGetLocationFroment;

    @ViewById
    MCEditText edtCalibrationPointsName;
    @ViewById
    MCEditText edtCalibrationPointsN;
    @ViewById
    MCEditText edtCalibrationPointsE;
    @ViewById
    MCEditText edtCalibrationPointsH;
    @ViewById
    MCEditText edtCalibrationPointsX;
    @ViewById
    MCEditText edtCalibrationPointsY;
    @ViewById
    MCEditText edtCalibrationPointsZ;
    @Bean
    CoordinateAddCalibrationPointsController controller;

    /**
     * Runs once the views are injected, so validators exist before any testValidity call; an
     * exception here is only logged and the screen still opens.
     */
    @AfterViews
    void init() {

        try {

            makeValidator();

            setFocus();

        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * Making the view focusable in both modes before requestFocus lets the name field take focus
     * even when the screen was not opened by touch.
     */
    private void setFocus() {

        edtCalibrationPointsName.setFocusable(true);
        edtCalibrationPointsName.setFocusableInTouchMode(true);
        edtCalibrationPointsName.requestFocus();

    }

    /**
     * The controller registered itself on the bus; it leaves the bus with the screen.
     */
    @Override
    protected void onDestroy() {
        MapCloudApplication.BUS.unregister(controller);
        super.onDestroy();
    }

    @OptionsItem(android.R.id.home)
    void home() {

        finish();

    }

    @Click
    void btnGetLocationFroment() {
        try {
            // A false result leaves the fields as they were and shows a long toast; an exception
            // is logged with no message to the user.
            boolean result = controller.setFromGnss(this);
            if (!result) {
                T.showLong(this, R.string.activity_add_calibration_points_no_gnss);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionCommit() {
        try {
            // RESULT_OK and finish happen only after both check and addCalibrationPoints succeed;
            // if either throws, the screen stays open with a failure toast and nothing is
            // returned.
            if (controller.check(this)) {
                controller.addCalibrationPoints(this);
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, R.string.coordinate_add_calibration_pairs_failed);
        }
    }


    public String getName() {
        return edtCalibrationPointsName.getText().toString();
    }

    /**
     * The text passes through StringConverter and is then parsed, and Double.valueOf throws
     * NumberFormatException on empty or non-numeric text, so these getters depend on the field
     * validators having passed first.
     */
    public double getLongitude() {
        return Double.valueOf(StringConverter.getLongitudeValue(edtCalibrationPointsE.getText().toString()));
    }

    public double getLatitude() {
        return Double.valueOf(StringConverter.getLongitudeValue(edtCalibrationPointsN.getText().toString()));
    }

    /**
     * Elevation and the X, Y, Z values are parsed verbatim with no conversion.
     */
    public double getElevation() {
        return Double.valueOf(edtCalibrationPointsH.getText().toString());
    }

    public double getNorth() {
        return Double.valueOf(edtCalibrationPointsX.getText().toString());
    }

    public double getEast() {
        return Double.valueOf(edtCalibrationPointsY.getText().toString());
    }

    public double getHeight() {
        return Double.valueOf(edtCalibrationPointsZ.getText().toString());
    }

    /**
     * Longitude and latitude are converted by StringConverter before they are shown, while
     * altitude and X, Y, Z are written exactly as given.
     */
    public void setLongitude(String longitude) {
        edtCalibrationPointsE.setText(StringConverter.getLongitudeBySystem(longitude));
    }

    public void setLatitude(String latitude) {
        edtCalibrationPointsN.setText(StringConverter.getLatitudeBySystem(latitude));
    }

    public void setAltitude(String altitude) {
        edtCalibrationPointsH.setText(altitude);
    }

    public void setX(String x) {
        edtCalibrationPointsX.setText(x);
    }

    public void setY(String y) {
        edtCalibrationPointsY.setText(y);
    }

    public void setZ(String z) {
        edtCalibrationPointsZ.setText(z);
    }

    /**
     * Each BLH validator gets a three-string argument whose third value is 90 for the N field and
     * 180 for the E field, matching the latitude and longitude limits; calling this again rebuilds
     * the validators on the same fields.
     */
    private void makeValidator() {
        ValidatorFactory.makeValidator(this, edtCalibrationPointsName, InputType.POINTNAME);
        ValidatorFactory.makeValidator(this, edtCalibrationPointsN, InputType.BLH, new String[]{"0", "0", "90"});
        ValidatorFactory.makeValidator(this, edtCalibrationPointsE, InputType.BLH, new String[]{"0", "0", "180"});
        ValidatorFactory.makeValidator(this, edtCalibrationPointsH, InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(this, edtCalibrationPointsX, InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(this, edtCalibrationPointsY, InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(this, edtCalibrationPointsZ, InputType.DOUBLENOTEMPTY);
    }

    /**
     * Each setPoints* method returns whether its one field passes its validator, and every one
     * except the name check first re-runs makeValidator, which rebuilds all seven validators.
     */
    public boolean setPointsName() {
        return edtCalibrationPointsName.testValidity();
    }

    public boolean setPointsN() {
        makeValidator();
        return edtCalibrationPointsN.testValidity();
    }

    public boolean setPointsE() {
        makeValidator();
        return edtCalibrationPointsE.testValidity();
    }

    public boolean setPointsH() {
        makeValidator();
        return edtCalibrationPointsH.testValidity();
    }

    public boolean setPointsX() {
        makeValidator();
        return edtCalibrationPointsX.testValidity();
    }

    public boolean setPointsY() {
        makeValidator();
        return edtCalibrationPointsY.testValidity();
    }

    public boolean setPointsZ() {
        makeValidator();
        return edtCalibrationPointsZ.testValidity();
    }
}
