/*
 * List row with two text fields, a label and a value. bind writes both, and the two fields are
 * filled by id lookup on inflation, so bind must follow inflation or it throws a
 * NullPointerException.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_list_item)
public class ListViewItemEndWithIconView extends LinearLayout {

    @ViewById
    TextView tvLabel;

    @ViewById
    TextView tvValue;

    public ListViewItemEndWithIconView(Context context) {
        super(context);
    }

    public ListViewItemEndWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String label, String content) {
        tvLabel.setText(label);
        tvValue.setText(content);
    }

}
