/*
 * A list row for a single string, set through bind. The tv field is filled by AndroidAnnotations
 * only after the layout inflates, and stays null before that.
 */
package com.cyroto.gnssserver.ui.view.Item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_view_text_left)  // 左边的TextView
public class ItemViewTextLeft extends LinearLayout {
    @ViewById
    TextView tv;

    public ItemViewTextLeft(Context context) {
        super(context);
    }

    public void bind(String text){
        tv.setText(text);
    }

}
