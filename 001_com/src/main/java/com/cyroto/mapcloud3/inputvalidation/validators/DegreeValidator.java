/*
 * Validates an integer degree typed into the EditText, taking the minute and second from params[0]
 * and params[1] and the limit from params[2], which may not exceed 360. The error shown is a
 * resource message followed by the limit. Unparseable values leave the result false, and
 * exceptions are logged.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class DegreeValidator extends Validator {

    String[] params = null;

    public DegreeValidator(String[] params) {
        super(StringConverter.getStringById(R.string.validation_degree_wrong_format).concat(params[2]));
        this.params = params;
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = false;
        try {
            if (params != null && params.length == 3) {
                Double max = StringConverter.getDoubleValueUnsafe(params[2]);
                if (max != null && !(max > 360)) {
                    // Only the degree comes from the field; the minute and second are fixed by the
                    // params array.
                    Integer value = StringConverter.getIntValueUnsafe(et.getText().toString());
                    Integer minute = StringConverter.getIntValueUnsafe(params[0]);
                    Double second = StringConverter.getDoubleValueUnsafe(params[1]);
                    if (value != null && minute != null && second != null) {
                        // With limit 180 and params 0 and 0, a degree of 180 passes, 181 fails,
                        // and -179 passes because magnitudes are compared.
                        if (Math.abs(Double.valueOf(value)) == max) {
                            result = (minute == 0 && second == 0.0);
                        } else {
                            result = (Math.abs(value) < max)
                                    && (Math.abs(minute) < 60)
                                    && (Math.abs(second) < 60.0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
        return result;
    }

}
