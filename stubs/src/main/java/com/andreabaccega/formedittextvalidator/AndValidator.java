// Stand-in for the form-validation EditText library (com.andreabaccega android-form-edittext), which no
// registry serves: an EditText that checks its text against the validators added to it.
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

/**
 * Valid when every one of its validators is; its message is that of the first one that fails.
 */
public class AndValidator extends Validator {
    private final Validator[] validators;

    public AndValidator(Validator... validators) {
        super(null);
        this.validators = validators;
    }

    @Override
    public boolean isValid(EditText et) {
        for (Validator v : validators) {
            if (!v.isValid(et)) {
                errorMessage = v.getErrorMessage();
                return false;
            }
        }
        return true;
    }
}
