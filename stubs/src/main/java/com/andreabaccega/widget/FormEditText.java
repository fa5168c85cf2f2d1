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

    /**
     * As the library's text watcher: an error shown goes once the text changes to something;
     * a field emptied again is tested anew, so an empty field that may be empty loses its error.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getError() == null || editTextValidator == null) return;
        if (text.length() > 0) setError(null);
        else testValidity();
    }
}
