/*
 * Shows one file row with a name label and a selection checkbox, inflated from listview_item_file
 * in the constructor and bound by initView(). Callers set the label and icon with setFileName and
 * the checked state with setFileCheckState. They react to user toggles through a listener attached
 * with SetCheckBoxCheckChangeListener.
 */
package com.cyroto.mapcloud3.exportplugin.shp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.shp.R;

public class FileItemView extends LinearLayout {

    private TextView tvFileName;
    private CheckBox chkFileSelected;

    public void initView() {
        this.tvFileName = (TextView) findViewById(R.id.tvFileName);
        this.chkFileSelected = (CheckBox) findViewById(R.id.chkFileSelected);
    }

    public FileItemView(Context context) {
        super(context);
        // 从布局文件中加载布局
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.listview_item_file, this);
            this.initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void setFileName(String fileName, int imgId) {
        this.tvFileName.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        this.tvFileName.setText(fileName);
    }

    /**
     * A listener that is already attached fires when this call changes the state, because
     * CompoundButton reports programmatic changes too; setting the same state again does not fire
     * it.
     */
    public void setFileCheckState(boolean newState) {
        this.chkFileSelected.setChecked(newState);
    }

    public void SetCheckBoxCheckChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        chkFileSelected.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
