/*
 * Checks that an EditText holds a degree, minute and second angle within a limit, and reports a
 * resource message followed by that limit when it fails. The params array holds the limit in its
 * third entry. isValid splits the text through StringConverter.toDMS and tests each part against
 * the limit. Exceptions are logged and count as invalid.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class BLHUnsignedValidator extends Validator {

    String[] params = null;

    public BLHUnsignedValidator(String[] params) {
        // params must have at least three entries here, since params[2] is read before any check
        // in isValid.
        super(StringConverter.getStringById(R.string.validation_blh_unsigined_wrong_format).concat(params[2]));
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
                            // Absolute values are used, so a negative degree passes like a
                            // positive one; with limit 90, degree 90 with minute 0 and second 0
                            // passes, 90, 1, 0 fails, and 89, 59, 59.5 passes.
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
