/*
 * Validates an EditText by delegating to InputFilterUtils.matches with the stored pattern, and
 * shows whatever error message the caller supplied.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.utils.InputFilterUtils;

public class StringRegexValidator extends Validator {
    String regex;

    public StringRegexValidator(String customErrorMessage, String regex) {
        super(customErrorMessage);
        this.regex = regex;
    }

    @Override
    public boolean isValid(EditText editText) {
        // The EditText is dereferenced directly, so it must not be null.
        return InputFilterUtils.matches(this.regex, editText.getText().toString());
    }
}
