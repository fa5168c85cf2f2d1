/*
 * Shows one plugin row from the listview_item_plugin_item layout: an icon, a name and an optional
 * data-type label, all set by one bind call.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_plugin_item)
public class PluginItemView extends LinearLayout {

    @ViewById
    ImageView appIcon;
    @ViewById
    TextView appName;
    @ViewById
    TextView txtDataType;

    public PluginItemView(Context context) {
        super(context);
    }

    public void bind(Drawable icon, String name, String apkName, String packageName, String supportDate) {
        appIcon.setImageDrawable(icon);
        appName.setText(name);
        // An empty supportDate hides the label with GONE so it takes no space, and any other value
        // is shown. supportDate must not be null, since equals is called on it.
        if (supportDate.equals("")) {
            txtDataType.setVisibility(View.GONE);
        } else {
            txtDataType.setVisibility(View.VISIBLE);
            txtDataType.setText(supportDate);
        }
    }
}
