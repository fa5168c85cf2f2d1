/*
 * Row view for a cascade menu list that shows either a menu entry or an add entry. bind picks the
 * look from the item's runtime type. A CascadeMenuItemValue shows lytMenu with its value and path
 * and hides lytAdd. A String shows lytAdd with that text and hides lytMenu.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.data.CascadeMenuItemValue;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_cascade_menu_item)
public class CascadeMenuItemView extends LinearLayout {

    @ViewById
    LinearLayout lytMenu;

    @ViewById
    TextView cascadeItemPath;

    @ViewById
    TextView cascadeItemName;

    @ViewById
    TextView tvAdd;

    @ViewById
    LinearLayout lytAdd;


    public CascadeMenuItemView(Context context) {
        super(context);
    }

    public CascadeMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any other type, and null, changes nothing, so a reused row keeps whatever a previous bind
     * set.
     */
    public void bind(Object item) {
        if (item instanceof CascadeMenuItemValue) {
            lytMenu.setVisibility(View.VISIBLE);
            lytAdd.setVisibility(View.GONE);
            cascadeItemName.setText(((CascadeMenuItemValue) item).getValue());
            cascadeItemPath.setText(((CascadeMenuItemValue) item).getPath());
        }
        // The two checks are separate ifs, but the types cannot overlap, so at most one branch
        // runs.
        if (item instanceof String) {
            lytMenu.setVisibility(View.GONE);
            lytAdd.setVisibility(View.VISIBLE);
            tvAdd.setText((String)item);
        }


    }


}
