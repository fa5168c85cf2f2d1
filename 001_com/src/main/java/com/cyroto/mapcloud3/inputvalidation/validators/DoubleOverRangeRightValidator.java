/*
 * Accepts empty text or a null EditText, and otherwise requires the text to parse to a Double that
 * is neither infinite nor NaN.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class DoubleOverRangeRightValidator extends Validator {
    public DoubleOverRangeRightValidator() {
        super(StringConverter.getStringById(R.string.validation_double_over_range_right));
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = true;
        if (et != null){
            if (!et.getText().toString().equalsIgnoreCase("")) {
                Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
                // Infinity and NaN fail this comparison, while every finite double, however large,
                // passes.
                result = value != null && Math.abs(value) <= Double.MAX_VALUE;
            }
        }
        return result;
    }
}
