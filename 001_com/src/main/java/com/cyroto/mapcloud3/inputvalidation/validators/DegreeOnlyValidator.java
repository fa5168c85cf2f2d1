/*
 * Validates a single decimal degree against the limit held in params[2], and fails when either the
 * text or the limit cannot be parsed.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class DegreeOnlyValidator extends Validator {
    String[] params;

    public DegreeOnlyValidator(String[] params) {
        super(StringConverter.getStringById(R.string.validation_degree_only_wrong_format).concat(params[2]));
        this.params = params;
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = false;
        try {
            Double maxValue = StringConverter.getDoubleValueUnsafe(params[2]);
            Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
            if (value != null && maxValue != null) {
                // Inclusive on both sides through Math.abs: limit 90 accepts -90, 0 and 90 and
                // rejects 90.01.
                result = Math.abs(value) <= maxValue;
            }

        } catch (Exception ex) {
            // Any exception is logged and the field stays invalid.
            L.printException(ex);
        }
        return result;
    }
}
