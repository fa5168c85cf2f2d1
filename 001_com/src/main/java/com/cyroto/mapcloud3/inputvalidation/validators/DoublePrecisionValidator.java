/*
 * Checks that the number typed into an EditText keeps its digits when parsed and then formatted
 * back by StringConverter.numberToString, and that the formatted form is short enough. isDot0 lets
 * inputs with an all-zero fraction skip the digit comparison.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.InputFilterUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

public class DoublePrecisionValidator extends Validator {
    public DoublePrecisionValidator() {
        super(StringConverter.getStringById(R.string.validation_double_precision_overflow));
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = true;
        if (et != null) {
            String originStringValue = et.getText().toString();
            Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
            String handledStringValue = StringConverter.numberToString(value);
            // Skipped, leaving true, when only the formatted value has a dot, or when the input's
            // fraction is all zeros and the formatted value has no dot, as when numberToString
            // gives 12 for 12.00.
            if ((originStringValue.contains(".") || !handledStringValue.contains("."))&& !(originStringValue.contains(".") && !handledStringValue.contains(".") && isDot0(originStringValue))) {
                if (value != null) {
                    // The shorter string must appear inside the longer one, so 1.50 against 1.5
                    // passes while a changed digit fails.
                    if (originStringValue.length() >= handledStringValue.length()) {
                        if (!originStringValue.contains(handledStringValue)) {
                            return false;
                        }
                    } else if (!handledStringValue.contains(originStringValue)) {
                        return false;
                    }
                    if (handledStringValue.contains(".")) {
                        // This allows at most 17 characters with a dot and 15 without.
                        result = handledStringValue.length() < 18;
                    } else {
                        result = handledStringValue.length() < 16;
                    }
                } else {
                    result = false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }


    // True when the part after the dot is empty or consists of zeros only
    private boolean isDot0(String originStringValue) {
    	String regex =  "[0]*";
    	// split drops trailing empty strings, so 12. yields one piece.
    	String[] valuesBeforeAndAfterDots = originStringValue.toString().split("\\.");
    	return valuesBeforeAndAfterDots.length < 2 || InputFilterUtils.matches(regex,valuesBeforeAndAfterDots[1]);
	}
}
