/*
 * Wraps the view_dms_edit_textview layout in a LinearLayout that holds one EditText, edtName.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dms_edit_textview)
public class EditTextDMSView  extends LinearLayout
{
    @ViewById
    EditText edtName;

    public EditTextDMSView(Context context)
    {
        super(context);
    }

    /**
     * Used when the view is declared in a layout file with attributes.
     */
    public EditTextDMSView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
