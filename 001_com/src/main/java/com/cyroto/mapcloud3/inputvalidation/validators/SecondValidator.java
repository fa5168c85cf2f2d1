/*
 * Accepts a decimal second lying between ConstParams.getSecondMinValue(), inclusive, and
 * getSecondMaxValue(), exclusive. Text that does not parse fails.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.utils.StringConverter;

public class SecondValidator extends Validator {

    public SecondValidator() {
        super(StringConverter.getStringById(R.string.validation_minute_wrong_format));
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = false;
        // intValue holds a Double parsed from the text, so a fractional second keeps its fraction
        // for the range test.
        Double intValue = StringConverter.getDoubleValueUnsafe(et.getText().toString());
        if(intValue != null) {
            result = (intValue >= ConstParams.getSecondMinValue()) && (intValue < ConstParams.getSecondMaxValue());
        }
        return result;
    }
}
