/*
 * Row that shows a project template name, laid out from listview_item_projecttemplate.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_projecttemplate)
public class ProjectTemplateItemView extends LinearLayout {

    @ViewById
    public TextView templateNameTextView;

    public ProjectTemplateItemView(Context context) {
        super(context);
    }

    public void bind(String templateName) {
        // Draws the template icon to the left of the text, with no top, right or bottom drawables,
        // each time a row is bound.
        templateNameTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_template, 0, 0, 0);
        this.templateNameTextView.setText(templateName);
    }
}
