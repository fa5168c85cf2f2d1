/*
 * Shows one directory entry in a list: bind sets the folder name and puts a directory icon at the
 * left of its text.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_directory)
public class DirectoryItemView extends LinearLayout
{

    @ViewById
    public TextView folderNameTextView;

    public DirectoryItemView(Context context)
    {
        super(context);
    }


    /**
     * Call only after inflation, since folderNameTextView is unset until then.
     */
    public void bind(String folderName)
    {
        folderNameTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_directory, 0, 0, 0);
        folderNameTextView.setText(folderName);
    }
}
