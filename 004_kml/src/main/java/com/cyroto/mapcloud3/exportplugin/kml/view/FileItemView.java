/*
 * A list row that inflates the file item layout into itself, showing a layer name with its icon
 * beside a checkbox whose state and change listener the caller controls.
 */
package com.cyroto.mapcloud3.exportplugin.kml.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.kml.R;

public class FileItemView extends LinearLayout {
    private TextView tvFileName;
    private CheckBox chkFileSelected;

    /**
     * Must run after inflation, because findViewById only finds the inflated children.
     */
    public void initView() {
        tvFileName = (TextView) findViewById(R.id.tvFileName);
        chkFileSelected = (CheckBox) findViewById(R.id.chkFileSelected);
    }

    public FileItemView(Context context) {
        super(context);
        // On any exception it is only logged, which leaves both child fields null.
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.listview_item_file, this);
            initView();
        }catch (Exception e)
        {
            L.printException(e);
        }

    }

    /**
     * iconId becomes the left drawable of the name; the zeros mean no drawable on the other sides.
     */
    public void setFileName(String fileName, int iconId) {
        tvFileName.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        tvFileName.setText(fileName);
    }

    /**
     * CheckBox notifies its OnCheckedChangeListener even on programmatic changes when the state
     * differs, so the order of this call and SetCheckBoxCheckChangeListener decides whether the
     * listener fires.
     */
    public void setFileCheckState(boolean state) {
        chkFileSelected.setChecked(state);
    }

    /**
     * Replaces any listener set earlier, since a CheckBox holds only one OnCheckedChangeListener.
     */
    public void SetCheckBoxCheckChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        chkFileSelected.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
