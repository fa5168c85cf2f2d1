/*
 * Edits the three translation values (X, Y, Z shifts) of a coordinate transformation. The fields
 * are filled from the controller's getters, and each field gets a validator that requires a
 * non-empty double. The shifts can also be computed: the calculate link sets the calculation type
 * to three parameters and hands off to the coordinate system setting controller, whose result
 * arrives in onActivityResult. A successful result writes the computed shifts into the coordinates
 * manager's seven-parameter object and then refreshes the form. Commit checks the fields through
 * the controller, saves them and closes.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.impl.CalculateType;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.CoordinateSystemSettingController;
import com.cyroto.mapcloud3.ui.controller.CoordinateTransIn3ParametersController;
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

@EActivity(R.layout.activity_coordinate_trans_in3_parameters)
@OptionsMenu(R.menu.menu_coordinate_trans_in3_parameters)
public class CoordinateTransIn3ParametersActivity extends BaseActivity {

    @ViewById
    MCEditText edtXShifting;
    @ViewById
    MCEditText edtYShifting;
    @ViewById
    MCEditText edtZShifting;
    @ViewById
    TextView txtParamCalculate;
    @Bean
    CoordinateTransIn3ParametersController controller;
    @Bean
    CoordinateSystemSettingController coordinateSystemSettingController;
    @Bean
    ParametersCalculateController parametersCalculateController;
    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * show runs before makeValidator so that the validators are attached to fields that already
     * hold the stored values. Any exception is only logged.
     */
    @AfterViews
    void init() {
        try {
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

    /**
     * Saves and closes only when controller.check accepts the input; otherwise the page stays
     * open.
     */
    @OptionsItem
    void actionCommit() {
        try {
            // 保存信息，并关闭当前页面。
            if (controller.check(this)) {
                commit();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void txtParamCalculate() {
        try {
            // The calculation type must be set to THREE before the calculation starts, so that the
            // calculate controller produces three parameters.
            parametersCalculateController.setmCalculateType(CalculateType.THREE);
            coordinateSystemSettingController.parameters3Calculate(this);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The form is refreshed only for a RESULT_OK that comes from the parameter calculation
        // request after that controller reports a successful initialisation. Every other result
        // code falls through to the superclass.
        switch (resultCode) {
            case BaseActivity.RESULT_OK:
                if (requestCode == ConstRequestCode.REQUEST_PARAMETERS_CALCULATE) {
                    if (parametersCalculateController.getIsInitSuccess()) {
                        // 将计算三参数的参数赋值于 app中coordinatesManager对象的3参
                        set3ParamsFromParametersCalculate();
                        show();
                    }
                }
                break;
            case BaseActivity.RESULT_CANCELED:
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The setting type is switched to THREE and a new params7 object is created first, so that
     * only the translations are set on a fresh object. The values come from paramsThree in the
     * order X, Y, Z.
     */
    private void set3ParamsFromParametersCalculate() {
        coordinatesManager.setSettingType(SettingType.THREE);
        coordinatesManager.newParams7();
        coordinatesManager.params7.setTransX(parametersCalculateController.paramsThree[0]);
        coordinatesManager.params7.setTransY(parametersCalculateController.paramsThree[1]);
        coordinatesManager.params7.setTransZ(parametersCalculateController.paramsThree[2]);
    }

    /**
     * ThreeParams is an inner class, so a new controller instance serves as its outer object,
     * while saving goes through the injected controller.
     */
    private void commit() {
        CoordinateTransIn3ParametersController.ThreeParams threeParams =
                new CoordinateTransIn3ParametersController().new ThreeParams();
        threeParams.TranslateX = StringConverter.getDouble(edtXShifting);
        threeParams.TranslateY = StringConverter.getDouble(edtYShifting);
        threeParams.TranslateZ = StringConverter.getDouble(edtZShifting);
        controller.saveSettings(threeParams);
        finish();
    }

    private void show() {
        edtXShifting.setText(limitLength(controller.getTranslateX()));
        edtYShifting.setText(limitLength(controller.getTranslateY()));
        edtZShifting.setText(limitLength(controller.getTranslateZ()));
    }

    /**
     * Values of 17 or more characters are cut to their first 16; for example, a 20-character
     * string keeps 16 characters, while a 16-character string is left unchanged.
     */
    private String limitLength(String value) {
        return value.length()  >= 17? value.substring(0,16): value;
    }
    private void makeValidator() {
        ValidatorFactory.makeValidator(this, edtXShifting, InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(this, edtYShifting, InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(this, edtZShifting, InputType.DOUBLENOTEMPTY);
    }

    /**
     * Each of these three methods only reports whether its field passes its current validator;
     * none of them creates a validator.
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

}
