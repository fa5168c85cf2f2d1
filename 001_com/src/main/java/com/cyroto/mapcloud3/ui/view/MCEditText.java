/*
 * EditText with FormEditText's validation, adding no behaviour of its own. Its three constructors
 * pass straight through, so it can be created in code or from XML, with or without a style.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.andreabaccega.widget.FormEditText;

/**
 * 自定义表单验证EditText
 *
 */
public class MCEditText extends FormEditText {
    public MCEditText(Context context) {
        super(context);
    }

    public MCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
