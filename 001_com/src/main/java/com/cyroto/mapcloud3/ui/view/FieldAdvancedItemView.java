/*
 * Shows one text item in a list: bind writes the given string into txtFieldItem.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_field_advanced_item)
public class FieldAdvancedItemView extends LinearLayout
{
    @ViewById
    TextView txtFieldItem;

    public FieldAdvancedItemView(Context context)
    {
        super(context);
    }

    public FieldAdvancedItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * txtFieldItem is bound only after layout inflation, so call bind after that.
     */
    public void bind(String listItem)
    {
        txtFieldItem.setText(listItem);
    }
}
