/*
 * Fragment for viewing and editing horizontal adjustment parameters in six validated text fields:
 * north and east origin (dRx, dRy), north and east offset (dTx, dTy), rotation (dRa) and scale
 * factor (dK). Values reach it through setHParams, which fills a private copy. init() displays
 * that copy once the views are injected and attaches the validators. save() reads the fields into
 * a new HAdjustParams, copies it into the stored object and redraws the fields. Rotation is kept
 * in radians but shown and typed in arc-seconds.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.support.v4.app.Fragment;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.inputvalidation.Enum;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_coordinate_calibration_params)
public class CalibrationParamsFragment extends Fragment {

    /**
     * Null until setHParams is first called, and while it is null, init and refresh leave the
     * fields as they are.
     */
    private HAdjustParams params = null;

    @ViewById
    MCEditText edtNorthOrigin;
    @ViewById
    MCEditText edtEastOrigin;
    @ViewById
    MCEditText edtNorthOffSet;
    @ViewById
    MCEditText edtEastOffSet;
    @ViewById
    MCEditText edtCalibrationRotation;
    @ViewById
    MCEditText edtScaleFactor;

    @AfterViews
    void init() {
        // The views are injected before this runs, so parameters set earlier through setHParams
        // can be shown now. Any exception is logged instead of being thrown.
        try {
            if (params != null) {
                show(params);
            }
            makeValidator();
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    public boolean checkValue() {
        MCEditText[] allFields = new MCEditText[]{
                edtNorthOrigin,
                edtEastOrigin,
                edtNorthOffSet,
                edtEastOffSet,
                edtCalibrationRotation,
                edtScaleFactor
        };
        boolean allValid = true;
        for (MCEditText field:allFields){
            // testValidity() sits before the && so that every field is tested even after one has
            // failed, and each bad field can show its own error. With the operands swapped,
            // checking would stop at the first failure.
            allValid = field.testValidity() && allValid;
        }
        return allValid;

    }
    private void makeValidator(){
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtNorthOrigin,
                Enum.InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtEastOrigin,
                Enum.InputType.DOUBLENOTEMPTY);
        ValidatorFactory.makeValidator(getActivity()
                        .getApplicationContext(), edtNorthOffSet,
                Enum.InputType.DOUBLENOTEMPTY
        );
        ValidatorFactory.makeValidator(getActivity()
                        .getApplicationContext(), edtEastOffSet,
                Enum.InputType.DOUBLENOTEMPTY
        );
        // Rotation, which is in arc-seconds here, gets a different input type and an extra
        // ConstParams.SECOND_EXTENT argument, unlike the other five fields.
        ValidatorFactory.makeValidator(getActivity()
                .getApplicationContext(), edtCalibrationRotation,
                Enum.InputType.NUMBERNOTEMPTY
                ,ConstParams.SECOND_EXTENT);
        ValidatorFactory.makeValidator(getActivity()
                        .getApplicationContext(), edtScaleFactor,
                Enum.InputType.DOUBLENOTEMPTY
        );
    }

    public String getNorthOrigin() {
        return edtNorthOrigin.getText().toString();
    }

    public String getEastOrigin() {
        return edtEastOrigin.getText().toString();
    }

    public String getNorthOffSet() {
        return edtNorthOffSet.getText().toString();
    }

    public String getEastOffSet() {
        return edtEastOffSet.getText().toString();
    }

    public String getRotation() {
        return edtCalibrationRotation.getText().toString();
    }

    public String getScaleFactor() {
        return edtScaleFactor.getText().toString();
    }

    /**
     * Writes each value into its box through StringConverter.decimal with a precision argument of
     * 6. The dR fields go to the origin boxes and the dT fields to the offset boxes.
     */
    public void show(HAdjustParams planParams) {
        edtNorthOrigin.setText(StringConverter.decimal(String.valueOf(planParams.dRx), 6));
        edtEastOrigin.setText(StringConverter.decimal(String.valueOf(planParams.dRy), 6));
        edtNorthOffSet.setText(StringConverter.decimal(String.valueOf(planParams.dTx), 6));
        edtEastOffSet.setText(StringConverter.decimal(String.valueOf(planParams.dTy), 6));
        // Radians become arc-seconds. For example, dRa = 0.0001 rad is 0.0057296 degrees, times
        // 3600 gives about 20.6265.
        edtCalibrationRotation.setText(StringConverter.decimal(String.valueOf(Math.toDegrees(planParams.dRa) * 3600.0), 6));
        edtScaleFactor.setText(StringConverter.decimal(String.valueOf(planParams.dK), 6));

    }

    /**
     * Creates the stored object on first use and fills it through cloneParams; the argument object
     * is not kept. Nothing is redrawn here, so refresh() must be called to show the new values.
     */
    public void setHParams(HAdjustParams planParams) {
        if (params == null) params = new HAdjustParams();
        params.cloneParams(planParams);

    }

    public void refresh() {
        if (params != null) show(params);
    }

    /**
     * Builds a new object from the current field text and leaves the stored params untouched.
     */
    public HAdjustParams getCurrentParams() {
        final HAdjustParams params=new HAdjustParams();

        params.dTx = StringConverter.getDoubleValue(getNorthOffSet());
        params.dTy = StringConverter.getDoubleValue(getEastOffSet());

        params.dRx = StringConverter.getDoubleValue(getNorthOrigin());
        params.dRy = StringConverter.getDoubleValue(getEastOrigin());

        params.dRa = StringConverter.getDoubleValue(getRotation());
        // Reverses the conversion in show: 20.6265 arc-seconds divided by 3600 is 0.0057296
        // degrees, which is about 0.0001 rad.
        params.dRa = Math.toRadians(params.dRa / 3600.0);

        params.dK = StringConverter.getDoubleValue(getScaleFactor());
        return params;
    }

    public void save() {
        // The stored copy is updated first, and refresh() then redraws the fields from it, so the
        // boxes show the formatted form of what was typed.
        setHParams(getCurrentParams());
        refresh();
    }
}
