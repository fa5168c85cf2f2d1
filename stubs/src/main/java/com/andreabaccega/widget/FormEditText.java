// Stand-in for the form-validation EditText library (com.andreabaccega android-form-edittext), which no
// registry serves: an EditText that checks its text against the validators added to it.
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

public class FormEditText extends EditText {
    private DefaultEditTextValidator editTextValidator;

    public FormEditText(Context context) {
        super(context);
        editTextValidator = new DefaultEditTextValidator(this, context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editTextValidator = new DefaultEditTextValidator(this, context);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editTextValidator = new DefaultEditTextValidator(this, context);
    }

    public void addValidator(Validator validator) {
        editTextValidator.addValidator(validator);
    }

    public void setEditTextValidator(DefaultEditTextValidator validator) {
        editTextValidator = validator;
    }

    public boolean testValidity() {
        return editTextValidator.testValidity();
    }
}
