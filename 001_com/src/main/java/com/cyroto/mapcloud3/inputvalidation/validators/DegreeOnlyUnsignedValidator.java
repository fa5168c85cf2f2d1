/*
 * Accepts a plain decimal degree whose magnitude is at most the limit in params[2], and rejects
 * the field when either the text or the limit does not parse.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class DegreeOnlyUnsignedValidator extends Validator {
    String[] params;

    public DegreeOnlyUnsignedValidator(String[] params) {
        super(StringConverter.getStringById(R.string.validation_degree_only_unsigned_wrong_format).concat(params[2]));
        this.params = params;
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = false;
        try {
            Double maxValue = StringConverter.getDoubleValueUnsafe(params[2]);
            Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
            if (value != null && maxValue != null) {
                // The bound is inclusive and the sign is ignored: with a limit of 180, both -180
                // and 180 pass while 180.5 fails.
                result = Math.abs(value) <= maxValue;
            }

        } catch (Exception ex) {
            L.printException(ex);
        }
        return result;
    }
}
