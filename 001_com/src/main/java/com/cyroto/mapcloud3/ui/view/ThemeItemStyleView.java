/*
 * A vertical LinearLayout that builds its two TextViews in code. The 16 sp title is added first,
 * so it sits above the plain content text, and each setter only replaces its view's text.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;

/**
 * A row of a theme's items: its title above the values or interval it covers.
 */
@EViewGroup
public class ThemeItemStyleView extends LinearLayout {

    private final TextView title;
    private final TextView content;

    public ThemeItemStyleView(Context context) {
        this(context, null);
    }

    public ThemeItemStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 8 dp to pixels for the padding on all four sides, e.g. 16 px at a display
        // density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content = new TextView(context);
        addView(title);
        addView(content);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
