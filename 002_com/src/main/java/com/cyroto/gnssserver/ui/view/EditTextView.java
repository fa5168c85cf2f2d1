/*
 * Wraps one GnssEditText, inflated from its layout, so callers can read and set its text as a
 * String and switch its input pattern through setInputFilters.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.EmInputType;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_edit_text)
public class EditTextView extends LinearLayout {

    @ViewById
    GnssEditText et;

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return et.getText().toString();
    }

    public void setText(CharSequence text) {
        et.setText(text);
    }

    public void setText(int resid) {
        et.setText(resid);
    }

    public void setInputFilters(EmInputType type) {
        et.setInputFilters(type);
    }
}
