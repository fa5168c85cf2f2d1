/*
 * Rejects non-empty text that does not parse to a Double or whose magnitude is neither zero nor at
 * least Double.MIN_VALUE. Empty text and a null EditText pass.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class DoubleOverRangeLeftValidator extends Validator {
    public DoubleOverRangeLeftValidator() {
        super(StringConverter.getStringById(R.string.validation_double_over_range_left));
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = true;
        if (et != null) {
            if (!et.getText().toString().equalsIgnoreCase("")) {
                Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
                // Double.MIN_VALUE is the smallest positive double, so this holds for any parsed
                // value except NaN.
                result = value != null && (Math.abs(value) >= Double.MIN_VALUE || value == 0);
            }
        }
        return result;
    }
}
