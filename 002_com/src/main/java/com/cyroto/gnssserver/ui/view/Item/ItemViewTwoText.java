/*
 * A key-value list row. bind sets tvKey and tvValue together, either from two strings or from a
 * string resource id plus a string; AndroidAnnotations injects both views.
 */
package com.cyroto.gnssserver.ui.view.Item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_view_two_text)  // 左右两个Textview
public class ItemViewTwoText extends LinearLayout {
    @ViewById
    TextView tvKey;

    @ViewById
    TextView tvValue;

    public ItemViewTwoText(Context context) {
        super(context);
    }

    public void bind(String key, String value){
        tvKey.setText(key);
        tvValue.setText(value);
    }

    /**
     * setText(int) treats keyId as a string resource id, so it must name an existing resource or
     * Resources.NotFoundException is thrown.
     */
    public void bind(int keyId, String value){
        tvKey.setText(keyId);
        tvValue.setText(value);
    }

}
