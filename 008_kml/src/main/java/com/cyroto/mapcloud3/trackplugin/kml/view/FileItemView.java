/*
 * A list row that inflates listview_item_file into itself and shows a file name with a left icon
 * and a selection checkbox. The caller sets the name, check state and check listener after
 * construction.
 */
package com.cyroto.mapcloud3.trackplugin.kml.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.trackplugin.kml.R;

public class FileItemView extends LinearLayout {

	private TextView tvFileName;
	private CheckBox chkFileSelected;

	public void initView() {
		tvFileName = (TextView) findViewById(R.id.tvFileName);
		chkFileSelected = (CheckBox) findViewById(R.id.chkFileSelected);
	}

	public FileItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.listview_item_file, this);
		// A failed lookup here is only printed as a stack trace, not passed to the logger used by
		// the other row views.
		try {
			initView();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setFileName(String fileName, int iconId) {
		tvFileName.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		tvFileName.setText(fileName);
	}

	/**
	 * setChecked calls any listener set through SetCheckBoxCheckChangeListener when the state
	 * changes. The order of these two calls therefore decides whether a change made in code is
	 * reported.
	 */
	public void setFileCheckState(boolean isChecked) {
		chkFileSelected.setChecked(isChecked);
	}

	public void SetCheckBoxCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		chkFileSelected.setOnCheckedChangeListener(listener);
	}
}
