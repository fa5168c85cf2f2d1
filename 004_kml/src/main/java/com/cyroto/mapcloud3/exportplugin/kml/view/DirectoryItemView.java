/*
 * A list row that inflates the directory item layout into itself and shows a folder name with an
 * icon on its left.
 */
package com.cyroto.mapcloud3.exportplugin.kml.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.kml.R;

public class DirectoryItemView extends LinearLayout {
    private TextView tvFolderName;

    /**
     * Must run after inflation, because findViewById searches the inflated children.
     */
    public void initView() {
        tvFolderName = (TextView) findViewById(R.id.tvFolderName);
    }

    public DirectoryItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.listview_item_directory, this);
        // If binding throws, the exception is only logged and tvFolderName stays null.
        try {
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * iconId becomes the left drawable; the zeros mean no drawable on the other three sides.
     */
    public void setFileName(String folderName, int iconId) {
        tvFolderName.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        tvFolderName.setText(folderName);
    }

    /**
     * Reads back the displayed text, so it returns whatever setFileName last set.
     */
    public String getFileName() {
        return tvFolderName.getText().toString();
    }
}
