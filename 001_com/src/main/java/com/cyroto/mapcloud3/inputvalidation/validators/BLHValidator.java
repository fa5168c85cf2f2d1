/*
 * Accepts an EditText only when its text splits into degree, minute and second parts that fit
 * within a limit, and supplies a resource message ending in that limit as the error. The limit is
 * the third entry of params, parsed as a Double and capped at 360. A failure to parse or split
 * leaves the result false, and exceptions are logged.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class BLHValidator extends Validator {

    String[] params = null;

    public BLHValidator(String[] params) {
        // Reading params[2] here requires three entries before isValid's own length check runs.
        super(StringConverter.getStringById(R.string.validation_blh_wrong_format).concat(params[2]));
        this.params = params;
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = false;
        try {
            if (params != null && params.length == 3) {
                Double max = StringConverter.getDoubleValueUnsafe(params[2]);
                if (max != null && !(max > 360)) {
                    String[] dms = StringConverter.toDMS(et.getText().toString());
                    if (dms != null && dms.length == 3) {
                        Integer value = StringConverter.getIntValueUnsafe(dms[0]);
                        Integer minute = StringConverter.getIntValueUnsafe(dms[1]);
                        Double second = StringConverter.getDoubleValueUnsafe(dms[2]);
                        if (value != null && minute != null && second != null) {
                            // A degree equal in magnitude to the limit must carry zero minutes and
                            // seconds; otherwise each part must stay under its bound, so limit 180
                            // accepts -179, 59, 59.9 but rejects 180, 0, 1.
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
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
        return result;
    }

}
