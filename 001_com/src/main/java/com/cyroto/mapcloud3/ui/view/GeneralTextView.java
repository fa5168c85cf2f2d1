/*
 * A single-label row: bind writes a string into txtLabel, and getText reads the shown text back as
 * a String. The label only exists once the generated subclass has inflated the layout, so neither
 * method may be called before that.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_general_listview_item)
public class GeneralTextView extends LinearLayout {

    @ViewById
    TextView txtLabel;


    public GeneralTextView(Context context) {
        super(context);
    }

    public GeneralTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String label) {
        txtLabel.setText(label);
    }

    public String getText(){
        return txtLabel.getText().toString();
    }
}
