/*
 * Lets the user view and edit the settings of a map projection. init fills a spinner with
 * projection names from the injected controller, loads the current projection's values into the
 * form, focuses the first field and attaches input validators. Angles are split into degree,
 * minute and second fields, while the shifts, scale factor, azimuth, elevation and average
 * latitude each take one field. On commit the controller checks the input, and the fields are
 * parsed into a ProjectionSettingParams object and saved through the controller. The activity then
 * returns RESULT_OK and closes.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.CoordinateProjectionController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_coordinate_projection)
@OptionsMenu(R.menu.menu_coordinate_projection)
public class CoordinateProjectionActivity extends BaseActivity {

    @ViewById
    Spinner coordinateProjectionSpinner;
    @Bean
    CoordinateProjectionController controller;
    @ViewById
    MCEditText edtCenterLongitudeDegree;
    @ViewById
    MCEditText edtCenterLongitudeMinute;
    @ViewById
    MCEditText edtCenterLongitudeSecond;
    @ViewById
    MCEditText edtCenterLatitudeDegree;
    @ViewById
    MCEditText edtCenterLatitudeMinute;
    @ViewById
    MCEditText edtCenterLatitudeSecond;
    @ViewById
    MCEditText edtEastShifting;
    @ViewById
    MCEditText edtNorthShifting;
    @ViewById
    MCEditText edtProjectionFactor;
    @ViewById
    MCEditText edtCoordinateAzimuth;
    @ViewById
    MCEditText edtFirstStandardLatitudeDegree;
    @ViewById
    MCEditText edtFirstStandardLatitudeMinute;
    @ViewById
    MCEditText edtFirstStandardLatitudeSecond;
    @ViewById
    MCEditText edtSecondStandardLatitudeDegree;
    @ViewById
    MCEditText edtSecondStandardLatitudeMinute;
    @ViewById
    MCEditText edtSecondStandardLatitudeSecond;
    @ViewById
    MCEditText edtFirstPointLongitudeDegree;
    @ViewById
    MCEditText edtFirstPointLongitudeMinute;
    @ViewById
    MCEditText edtFirstPointLongitudeSecond;
    @ViewById
    MCEditText edtSecondPointLongitudeDegree;
    @ViewById
    MCEditText edtSecondPointLongitudeMinute;
    @ViewById
    MCEditText edtSecondPointLongitudeSecond;
    @ViewById
    MCEditText edtProjectionElevation;
    @ViewById
    MCEditText edtAverageLatitude;

    /**
     * Built in init from the controller's projection names; it stays null if reading them throws.
     */
    ArrayAdapter<String> projectionAdapter = null;

    /**
     * The order matters here: show fills the fields before makeValidator runs, so each degree
     * validator is built with the minute and second text that was just loaded.
     */
    @AfterViews
    void init() {
        try {
            projectionAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, controller.getProjectionNameList());
            coordinateProjectionSpinner.setAdapter(projectionAdapter);
            coordinateProjectionSpinner.setPrompt(getString(R.string.coordinate_projection_name));
            // The controller supplies both the list and the index of the current projection, so
            // the index must fall within the list just given to the adapter.
            int currentPosition = controller.getCurrentProjectionPosition();
            show(currentPosition);
            setFocus();
            makeValidator();
        } catch (IOException e) {
            L.printException(e);
            T.showLong(this, R.string.read_ellipsoid_failed);
        }
    }

    /**
     * The field is made focusable in both key and touch mode before focus is requested, so that
     * editing starts at the central longitude degree.
     */
    private void setFocus() {
        edtCenterLongitudeDegree.setFocusable(true);
        edtCenterLongitudeDegree.setFocusableInTouchMode(true);
        edtCenterLongitudeDegree.requestFocus();
    }

    /**
     * The up button closes without saving and sets no result, so the caller receives Android's
     * default RESULT_CANCELED.
     */
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Saves only when the controller's checkValidator accepts the form; otherwise the page stays
     * open for corrections.
     */
    @OptionsItem
    void actionCommit() {
        try {
            // 保存信息，并返回上一页面。
            if (controller.checkValidator(this)) {

                // ProjectionSettingParams is an inner, non-static class, so it needs an outer
                // controller instance to be created; the values are still saved through the
                // injected controller.
                CoordinateProjectionController.ProjectionSettingParams projectionSettingParams = new CoordinateProjectionController().new ProjectionSettingParams();
                projectionSettingParams.position = coordinateProjectionSpinner.getSelectedItemPosition();
                // Degree and minute parts are parsed as integers and the second part as a double,
                // so for example 116, 23 and 29.5 become 116, 23 and 29.5.
                projectionSettingParams.dCentralMeridianD = StringConverter.getIntValue(edtCenterLongitudeDegree.getText().toString());
                projectionSettingParams.dCentralMeridianM = StringConverter.getIntValue(edtCenterLongitudeMinute.getText().toString());
                projectionSettingParams.dCentralMeridianS = StringConverter.getDoubleValue(edtCenterLongitudeSecond.getText().toString());

                projectionSettingParams.dCentralParallelD = StringConverter.getIntValue(edtCenterLatitudeDegree.getText().toString());
                projectionSettingParams.dCentralParallelM = StringConverter.getIntValue(edtCenterLatitudeMinute.getText().toString());
                projectionSettingParams.dCentralParallelS = StringConverter.getDoubleValue(edtCenterLatitudeSecond.getText().toString());

                projectionSettingParams.dFalseEasting = StringConverter.getDoubleValue(edtEastShifting.getText().toString());
                projectionSettingParams.dFalseNorthing = StringConverter.getDoubleValue(edtNorthShifting.getText().toString());
                projectionSettingParams.dScaleFactor = StringConverter.getDoubleValue(edtProjectionFactor.getText().toString());

                projectionSettingParams.dAzimuth = StringConverter.getDoubleValue(edtCoordinateAzimuth.getText().toString());

                projectionSettingParams.dStandardParallel1D = StringConverter.getIntValue(edtFirstStandardLatitudeDegree.getText().toString());
                projectionSettingParams.dStandardParallel1M = StringConverter.getIntValue(edtFirstStandardLatitudeMinute.getText().toString());
                projectionSettingParams.dStandardParallel1S = StringConverter.getDoubleValue(edtFirstStandardLatitudeSecond.getText().toString());

                projectionSettingParams.dStandardParallel2D = StringConverter.getIntValue(edtSecondStandardLatitudeDegree.getText().toString());
                projectionSettingParams.dStandardParallel2M = StringConverter.getIntValue(edtSecondStandardLatitudeMinute.getText().toString());
                projectionSettingParams.dStandardParallel2S = StringConverter.getDoubleValue(edtSecondStandardLatitudeSecond.getText().toString());

                projectionSettingParams.dFirstPointLongitudeD = StringConverter.getIntValue(edtFirstPointLongitudeDegree.getText().toString());
                projectionSettingParams.dFirstPointLongitudeM = StringConverter.getIntValue(edtFirstPointLongitudeMinute.getText().toString());
                projectionSettingParams.dFirstPointLongitudeS = StringConverter.getDoubleValue(edtFirstPointLongitudeSecond.getText().toString());

                projectionSettingParams.dSecondPointLongitudeD = StringConverter.getIntValue(edtSecondPointLongitudeDegree.getText().toString());
                projectionSettingParams.dSecondPointLongitudeM = StringConverter.getIntValue(edtSecondPointLongitudeMinute.getText().toString());
                projectionSettingParams.dSecondPointLongitudeS = StringConverter.getDoubleValue(edtSecondPointLongitudeSecond.getText().toString());

                projectionSettingParams.projectHeight = StringConverter.getDoubleValue(edtProjectionElevation.getText().toString());
                // The average latitude text first goes through getLatitude and is then parsed as a
                // double, which mirrors show, where the stored value is formatted with
                // getLatitudeBySystem.
                projectionSettingParams.avgLatitude = StringConverter.getDoubleValue(StringConverter.getLatitude(edtAverageLatitude.getText().toString()));
                controller.saveSettings(projectionSettingParams);
                // The result intent carries no extras; the RESULT_OK code is the only signal the
                // caller receives.
                Intent intent = new Intent(CoordinateProjectionActivity.this, CoordinateSystemSettingsActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Selects the spinner item at position with animation and copies every stored value into its
     * field. Each angle getter returns an array read as degree at index 0, minute at index 1 and
     * second at index 2, and is called once per element.
     */
    private void show(int position) {
        coordinateProjectionSpinner.setSelection(position, true);
        edtCenterLongitudeDegree.setText(controller.centerLongitude()[0]);
        edtCenterLongitudeMinute.setText(controller.centerLongitude()[1]);
        edtCenterLongitudeSecond.setText(controller.centerLongitude()[2]);

        edtCenterLatitudeDegree.setText(controller.centerLatitude()[0]);
        edtCenterLatitudeMinute.setText(controller.centerLatitude()[1]);
        edtCenterLatitudeSecond.setText(controller.centerLatitude()[2]);

        edtEastShifting.setText(controller.eastShifting());
        edtNorthShifting.setText(controller.northShifting());
        edtProjectionFactor.setText(controller.projectionFactor());

        edtCoordinateAzimuth.setText(controller.coordinateAzimuth());

        edtFirstStandardLatitudeDegree.setText(controller.firstStandardLatitude()[0]);
        edtFirstStandardLatitudeMinute.setText(controller.firstStandardLatitude()[1]);
        edtFirstStandardLatitudeSecond.setText(controller.firstStandardLatitude()[2]);

        edtSecondStandardLatitudeDegree.setText(controller.secondStandardLatitude()[0]);
        edtSecondStandardLatitudeMinute.setText(controller.secondStandardLatitude()[1]);
        edtSecondStandardLatitudeSecond.setText(controller.secondStandardLatitude()[2]);

        edtFirstPointLongitudeDegree.setText(controller.firstPointLongitude()[0]);
        edtFirstPointLongitudeMinute.setText(controller.firstPointLongitude()[1]);
        edtFirstPointLongitudeSecond.setText(controller.firstPointLongitude()[2]);

        edtSecondPointLongitudeDegree.setText(controller.secondPointLongitude()[0]);
        edtSecondPointLongitudeMinute.setText(controller.secondPointLongitude()[1]);
        edtSecondPointLongitudeSecond.setText(controller.secondPointLongitude()[2]);

        edtProjectionElevation.setText(controller.projectionElevation());
        // The average latitude is not split into parts; it is shown as one string formatted by
        // getLatitudeBySystem.
        edtAverageLatitude.setText(StringConverter.getLatitudeBySystem(controller.averageLatitude()));
    }

    /**
     * Each call creates a new validator for every field. A degree validator also receives an array
     * holding its minute text, its second text and an upper limit. That text is copied when this
     * method runs, so it goes stale if the user later changes those fields.
     */
    public void makeValidator() {
        // Longitudes use 180 as their limit, while the latitude degree validators below use 90.
        ValidatorFactory.makeValidator(this, edtCenterLongitudeDegree, InputType.DEGREE, new String[]{edtCenterLongitudeMinute.getText().toString(), edtCenterLongitudeSecond.getText().toString(), "180"});
        ValidatorFactory.makeValidator(this, edtCenterLongitudeMinute, InputType.MINUTE);
        ValidatorFactory.makeValidator(this, edtCenterLongitudeSecond, InputType.SECOND);

        ValidatorFactory.makeValidator(this, edtCenterLatitudeDegree, InputType.DEGREE, new String[]{edtCenterLatitudeMinute.getText().toString(), edtCenterLatitudeSecond.getText().toString(), "90"});
        ValidatorFactory.makeValidator(this, edtCenterLatitudeMinute, InputType.MINUTE);
        ValidatorFactory.makeValidator(this, edtCenterLatitudeSecond, InputType.SECOND);

        ValidatorFactory.makeValidator(this, edtEastShifting, InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(this, edtNorthShifting, InputType.DOUBLENOTEMPTY);
        // The scale factor must be non-empty and lie between the string bounds 0 and
        // Double.MAX_VALUE.
        ValidatorFactory.makeValidator(this, edtProjectionFactor, InputType.NUMBERNOTEMPTY, new String[]{"0", String.valueOf(Double.MAX_VALUE)});

        // The azimuth range comes from the shared DEGREE_EXTENT constant rather than from an
        // inline pair.
        ValidatorFactory.makeValidator(this, edtCoordinateAzimuth, InputType.NUMBERNOTEMPTY, ConstParams.DEGREE_EXTENT);

        ValidatorFactory.makeValidator(this, edtFirstStandardLatitudeDegree, InputType.DEGREE, new String[]{edtFirstStandardLatitudeMinute.getText().toString(), edtFirstStandardLatitudeSecond.getText().toString(), "90"});
        ValidatorFactory.makeValidator(this, edtFirstStandardLatitudeMinute, InputType.MINUTE);
        ValidatorFactory.makeValidator(this, edtFirstStandardLatitudeSecond, InputType.SECOND);

        ValidatorFactory.makeValidator(this, edtSecondStandardLatitudeDegree, InputType.DEGREE, new String[]{edtSecondStandardLatitudeMinute.getText().toString(), edtSecondStandardLatitudeSecond.getText().toString(), "90"});
        ValidatorFactory.makeValidator(this, edtSecondStandardLatitudeMinute, InputType.MINUTE);
        ValidatorFactory.makeValidator(this, edtSecondStandardLatitudeSecond, InputType.SECOND);

        ValidatorFactory.makeValidator(this, edtFirstPointLongitudeDegree, InputType.DEGREE, new String[]{edtFirstPointLongitudeMinute.getText().toString(), edtFirstPointLongitudeSecond.getText().toString(), "180"});
        ValidatorFactory.makeValidator(this, edtFirstPointLongitudeMinute, InputType.MINUTE);
        ValidatorFactory.makeValidator(this, edtFirstPointLongitudeSecond, InputType.SECOND);

        ValidatorFactory.makeValidator(this, edtSecondPointLongitudeDegree, InputType.DEGREE, new String[]{edtSecondPointLongitudeMinute.getText().toString(), edtSecondPointLongitudeSecond.getText().toString(), "180"});
        ValidatorFactory.makeValidator(this, edtSecondPointLongitudeMinute, InputType.MINUTE);
        ValidatorFactory.makeValidator(this, edtSecondPointLongitudeSecond, InputType.SECOND);

        ValidatorFactory.makeValidator(this, edtProjectionElevation, InputType.DOUBLENOTEMPTY);
        // The average latitude uses the BLH input type with the bound array 0, 0, 90.
        ValidatorFactory.makeValidator(this, edtAverageLatitude, InputType.BLH, new String[]{"0", "0", "90"});
    }

    /**
     * Rebuilds the validators before testing, so the degree checks see the minute and second text
     * as it stands now. It returns true only if all 24 fields pass.
     */
    public boolean checkValue() {
        makeValidator();
        MCEditText[] editTexts = new MCEditText[]{edtCenterLongitudeDegree, edtCenterLongitudeMinute, edtCenterLongitudeSecond,
                edtCenterLatitudeDegree, edtCenterLatitudeMinute, edtCenterLatitudeSecond,
                edtEastShifting, edtNorthShifting, edtProjectionFactor, edtCoordinateAzimuth,
                edtFirstStandardLatitudeDegree, edtFirstStandardLatitudeMinute, edtFirstStandardLatitudeSecond,
                edtSecondStandardLatitudeDegree, edtSecondStandardLatitudeMinute, edtSecondStandardLatitudeSecond,
                edtFirstPointLongitudeDegree, edtFirstPointLongitudeMinute, edtFirstPointLongitudeSecond,
                edtSecondPointLongitudeDegree, edtSecondPointLongitudeMinute, edtSecondPointLongitudeSecond,
                edtProjectionElevation, edtAverageLatitude};
        makeValidator();
        boolean result = true;
        for (MCEditText editText : editTexts) {
            // testValidity is evaluated before the && operator, so every field is still tested
            // after an earlier one fails, and each invalid field can show its own error.
            result = editText.testValidity() && result;
        }
        return result;
    }
}
