/*
 * Fails non-empty text that does not parse, or that falls below the Double parsed from min. Empty
 * text passes, and an unparseable min sets no limit.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class NumberMinimumValidator extends Validator {
  String min;
  public NumberMinimumValidator(String min) {
    // The error message ends with the raw min string.
    super(StringConverter.getStringById(R.string.validation_double_min).concat(min));
    this.min = min;
  }

  @Override
  public boolean isValid(EditText et) {
    boolean result = true;
    if(et != null) {
      if (!et.getText().toString().equalsIgnoreCase("")) {
        Double value = StringConverter.getDoubleValueUnsafe(et.getText().toString());
        Double min = StringConverter.getDoubleValueUnsafe(this.min);
        // With min 0, an input of 0 passes and -0.5 fails.
        result = value != null && (min == null || value >= min);
      }
    }
    return result;
  }
}
