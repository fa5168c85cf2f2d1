/*
 * Shows one directory row. The constructor inflates listview_item_directory into this
 * LinearLayout, then initView() looks up tvFolderName, which both setFileName and getFileName use.
 */
package com.cyroto.mapcloud3.exportplugin.shp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.shp.R;

public class DirectoryItemView extends LinearLayout {

    private TextView tvFolderName;

    public void initView(){
        tvFolderName = (TextView) findViewById(R.id.tvFolderName);
    }
    public DirectoryItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.listview_item_directory, this);
        // Only the lookup is guarded. If it throws, the error is logged and tvFolderName stays
        // null, so the two accessors depend on the lookup having succeeded.
        try {
            this.initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }
    public void setFileName(String fileName, int imgId) {
        // Places imgId as the left drawable; the zeros leave top, right and bottom empty.
        tvFolderName.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        tvFolderName.setText(fileName);
    }

    public String getFileName() {
        return tvFolderName.getText().toString();
    }
}
