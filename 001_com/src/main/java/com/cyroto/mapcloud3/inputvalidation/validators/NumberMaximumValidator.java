/*
 * Fails non-empty text that does not parse, or that exceeds the Double parsed from max. Empty text
 * passes, and an unparseable max sets no limit.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class NumberMaximumValidator extends Validator {
  String max;
  public NumberMaximumValidator(String max) {
    // The error message ends with the raw max string.
    super(StringConverter.getStringById(R.string.validation_double_max).concat(max));
    this.max = max;
  }

  @Override
  public boolean isValid(EditText et) {
    boolean result = true;
    if (et != null) {
      if (!et.getText().toString().equalsIgnoreCase("")) {
        Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
        Double max = StringConverter.getDoubleValueUnsafe(this.max);
        // With max 100, an input of 100 passes and 100.01 fails.
        result = value != null && (max == null || value <= max);
      }
    }
    return result;
  }
}
