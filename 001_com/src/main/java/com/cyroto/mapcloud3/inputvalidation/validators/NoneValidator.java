/*
 * Accepts every input unconditionally, with an empty error message, for fields that need no check.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

public class NoneValidator extends Validator {
    public NoneValidator() {
        super("");
    }

    @Override
    public boolean isValid(EditText et) {
        return true;
    }
}
