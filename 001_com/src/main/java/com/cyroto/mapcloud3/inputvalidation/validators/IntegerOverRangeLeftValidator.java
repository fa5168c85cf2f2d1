/*
 * Passes empty text or a null EditText; otherwise the text must parse through
 * StringConverter.getIntValueUnsafe and be no lower than Integer.MIN_VALUE.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class IntegerOverRangeLeftValidator extends Validator {
    public IntegerOverRangeLeftValidator () {
        super(StringConverter.getStringById(R.string.validation_int_over_range_left));
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = true;
        if(et != null) {
            if (!et.getText().toString().equalsIgnoreCase("")) {
                Integer value = StringConverter.getIntValueUnsafe(et.getText().toString());
                // Every int is at least Integer.MIN_VALUE, so a successful parse decides the
                // result.
                result = value != null && (value >= Integer.MIN_VALUE);
            }
        }
        return result;
    }
}
