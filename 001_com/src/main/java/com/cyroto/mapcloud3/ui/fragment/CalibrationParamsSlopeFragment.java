/*
 * Fragment for viewing and editing vertical adjustment parameters in five validated fields: north
 * and east origin (dX, dY), north and east slope (dXSlope, dYSlope) and the adjusting factor (dH).
 * setVParams fills a private copy, init() shows it after the views are injected and attaches
 * validators, and save() reads the fields back, stores them and redraws. The slopes are shown and
 * typed scaled up by one million and stored unscaled.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.support.v4.app.Fragment;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.inputvalidation.Enum;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_coordinate_calibration_params_slope)
public class CalibrationParamsSlopeFragment extends Fragment {

    /**
     * Null until setVParams is first called, and while it is null, init and refresh display
     * nothing.
     */
    private VAdjustParams params = null;
    @ViewById
    MCEditText edtNorthOrigin;
    @ViewById
    MCEditText edtEastOrigin;
    @ViewById
    MCEditText edtAdjustingFactor;
    @ViewById
    MCEditText edtNorthSlope;
    @ViewById
    MCEditText edtEastSlope;

    @AfterViews
    void init() {
        // Runs after view injection, so parameters set earlier can be shown. Exceptions are logged
        // rather than thrown.
        try {
            if (params != null) {
                show(params);
            }
            makeValidator();
        }catch (Exception ex){
            L.printException(ex);
        }
    }
    public boolean checkValue(){

        MCEditText[] allFields=new MCEditText[]{
            edtNorthOrigin,
            edtEastOrigin,
            edtNorthSlope,
            edtEastSlope,
            edtAdjustingFactor
        };
        boolean allValid = true;
        for (MCEditText field:allFields){
            // testValidity() comes first in the && so every field is checked and can show its own
            // error, even after an earlier one has failed.
            allValid = field.testValidity() && allValid;
        }
        return allValid;

    }
    private void makeValidator(){
        // All five fields use the same DOUBLENOTEMPTY rule.
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtNorthOrigin,
                Enum.InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtEastOrigin,
                Enum.InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtNorthSlope,
                Enum.InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtEastSlope,
                Enum.InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtAdjustingFactor,
                Enum.InputType.DOUBLENOTEMPTY);
    }
    public String getNorthOrigin() {
        return edtNorthOrigin.getText().toString();
    }

    public String getEastOrigin() {
        return edtEastOrigin.getText().toString();
    }

    public String getAdjustParam() {
        return edtAdjustingFactor.getText().toString();
    }

    public String getEastSlope() {
        return edtEastSlope.getText().toString();
    }

    public String getNorthSlope() {
        return edtNorthSlope.getText().toString();
    }

    /**
     * Each value passes through StringConverter.decimal with a precision argument of 6 before it
     * is shown.
     */
    public void show(VAdjustParams verticalParams) {
        edtNorthOrigin.setText(StringConverter.decimal(String.valueOf(verticalParams.dX), 6));
        edtEastOrigin.setText(StringConverter.decimal(String.valueOf(verticalParams.dY), 6));
        // Slopes are multiplied by 1e6 for display. For example, a dXSlope of 0.0000025 appears as
        // 2.5.
        edtNorthSlope.setText(StringConverter.decimal(String.valueOf(verticalParams.dXSlope * 1e6), 6));
        edtEastSlope.setText(StringConverter.decimal(String.valueOf(verticalParams.dYSlope * 1e6), 6));
        edtAdjustingFactor.setText(StringConverter.decimal(String.valueOf(verticalParams.dH), 6));
    }

    /**
     * Creates the stored object on first use and fills it through cloneParams without keeping the
     * argument. Call refresh() to show the values.
     */
    public void setVParams(VAdjustParams verticalParams) {
        if (params == null) params = new VAdjustParams();
        params.cloneParams(verticalParams);
    }

    public void refresh() {
        if (params != null) show(params);
    }

    /**
     * Builds a new object from the field text and leaves the stored params unchanged.
     */
    public VAdjustParams getCurrentParams() {
        final VAdjustParams params=new VAdjustParams();

        params.dX = StringConverter.getDoubleValue(getNorthOrigin());
        params.dY = StringConverter.getDoubleValue(getEastOrigin());

        // Undoes the display scaling: typing 2.5 gives a stored slope of 0.0000025.
        params.dXSlope = StringConverter.getDoubleValue(getNorthSlope()) / 1e6;
        params.dYSlope = StringConverter.getDoubleValue(getEastSlope()) / 1e6;

        params.dH = StringConverter.getDoubleValue(getAdjustParam());
        return params;
    }

    public void save() {
        // The stored copy is updated before refresh(), so the fields are redrawn from it in their
        // formatted form.
        setVParams(getCurrentParams());
        refresh();
    }
}
