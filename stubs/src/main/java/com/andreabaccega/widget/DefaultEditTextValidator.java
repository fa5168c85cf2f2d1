// Stand-in for the form-validation EditText library (com.andreabaccega android-form-edittext), which no
// registry serves: an EditText that checks its text against the validators added to it.
package com.andreabaccega.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * The validators of one EditText. testValidity refuses empty text unless empty is allowed (with
 * the library's message that the field must not be empty), then runs each validator in turn; the
 * first that fails puts its message on the EditText as its error.
 */
public class DefaultEditTextValidator {
    private final EditText editText;
    private final List<Validator> validators = new ArrayList<Validator>();
    private boolean emptyAllowed;
    private final String emptyErrorMessage;

    public DefaultEditTextValidator(EditText editText, Context context) {
        this.editText = editText;
        // the library's own message for an empty required field, in English or (simplified) Chinese
        boolean chinese = "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
        emptyErrorMessage = chinese ? "输入不能为空" : "The field must not be empty";
    }

    public void setEmptyAllowed(boolean emptyAllowed, Context context) {
        this.emptyAllowed = emptyAllowed;
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public boolean testValidity() {
        if (!emptyAllowed && TextUtils.isEmpty(editText.getText())) {
            editText.setError(emptyErrorMessage);
            return false;
        }
        for (Validator validator : validators) {
            if (!validator.isValid(editText)) {
                editText.setError(validator.getErrorMessage());
                return false;
            }
        }
        editText.setError(null);
        return true;
    }
}
