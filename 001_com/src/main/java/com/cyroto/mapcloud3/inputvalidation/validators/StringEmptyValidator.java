/*
 * Rejects a null EditText or an empty field, with the error text loaded through the application
 * context.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;

public class StringEmptyValidator  extends Validator {
    public StringEmptyValidator() {
        super(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.validation_empty_string_not_allowed));
    }

    @Override
    public boolean isValid(EditText et) {
        if(et != null){
            // Only a zero-length string fails; text made of spaces alone passes.
            return !et.getText().toString().equalsIgnoreCase("");
        }
        return false;
    }
}
