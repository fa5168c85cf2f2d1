/*
 * Limits the length of an EditText's text to maxLength as measured by StringUtils.GetLength, with
 * an error built from two string resources around the limit.
 */
package com.cyroto.mapcloud3.inputvalidation.validators;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.StringUtils;

public class StringOverLengthValidator extends Validator {
    String maxLength;

    public StringOverLengthValidator(String maxLength) {
        super(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.validation_string_over_length).concat(StringConverter.getStringSafe(maxLength))
                + MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.chinese_length_is_two));
        this.maxLength = maxLength;
    }

    @Override
    public boolean isValid(EditText et) {
        boolean result = true;
        // A null or empty maxLength disables the check, but one that does not parse as an integer
        // makes every input fail.
        if (this.maxLength != null && !this.maxLength.equalsIgnoreCase("")) {
            Integer length = StringConverter.getIntValueUnsafe(maxLength);
            // A measured length equal to the limit still passes.
            result = length != null && (StringUtils.GetLength(et.getText().toString()) <= length);
        }
        return result;
    }
}
