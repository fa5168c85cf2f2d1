/*
 * A list row that shows one string. AndroidAnnotations injects tv from the layout after inflation,
 * so bind needs the generated, inflated view, not a bare instance.
 */
package com.cyroto.gnssserver.ui.view.Item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_view_text_center)  // 居中的TextView
public class ItemViewTextCenter extends LinearLayout {
    @ViewById
    TextView tv;

    public ItemViewTextCenter(Context context) {
        super(context);
    }

    public void bind(String text){
        tv.setText(text);
    }

}
