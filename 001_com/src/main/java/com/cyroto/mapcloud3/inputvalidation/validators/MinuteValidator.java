/*
 * Accepts a whole-number minute lying in the half-open range from ConstParams.getMinuteMinValue()
 * to getMinuteMaxValue(), and rejects text that does not parse.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.utils.StringConverter;

public class MinuteValidator extends Validator {

    public MinuteValidator() {
        super(StringConverter.getStringById(R.string.validation_minute_wrong_format));
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = false;
        Integer intValue = StringConverter.getIntValueUnsafe(et.getText().toString());
        if(intValue != null) {
            // The lower bound is inclusive and the upper exclusive, so the maximum value itself
            // fails.
            result = (intValue >= ConstParams.getMinuteMinValue()) && (intValue < ConstParams.getMinuteMaxValue());
        }
        return result;
    }
}
