// Stand-in for the form-validation EditText library (com.andreabaccega android-form-edittext), which no
// registry serves: an EditText that checks its text against the validators added to it.
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

/**
 * One rule for an EditText's text, with the message shown when the text breaks it.
 */
public abstract class Validator {
    protected String errorMessage;

    public Validator(String customErrorMessage) {
        errorMessage = customErrorMessage;
    }

    public abstract boolean isValid(EditText et);

    public String getErrorMessage() {
        return errorMessage;
    }
}
