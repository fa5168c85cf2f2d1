/*
 * A list row that shows one file or folder name with an icon and a checkbox, inflated from its
 * layout into itself.
 */
package com.cyroto.mapcloud3.importplugin.shp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.shp.R;

public class DirectoryItemView extends LinearLayout {

	private TextView tvFolderName;
	private CheckBox chkFileSelected;

	public DirectoryItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this view attaches the row layout as its children, which initView then
		// looks up by id.
		inflater.inflate(R.layout.listview_item_directory, this);
		try {
			initView();
		} catch (Exception ex) {
			L.printException(ex);
		}
	}

	public void initView() {
		tvFolderName = (TextView) findViewById(R.id.tvFolderName);
		chkFileSelected = (CheckBox) findViewById(R.id.chkFileSelected);
	}

	public void setFileName(String filename, int resId) {
		// The icon is drawn to the left of the name; a resId of 0 shows none.
		this.tvFolderName.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0,
				0);
		this.tvFolderName.setText(filename);
	}

	public void setFileCheckState(boolean state) {
		this.chkFileSelected.setChecked(state);
	}

	public String getFileName() {
		// Returns the displayed label, which the controller uses as the item's name.
		return this.tvFolderName.getText().toString();
	}

	public void SetCheckBoxCheckChangeListener(
			CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		this.chkFileSelected.setOnCheckedChangeListener(onCheckedChangeListener);
	}
}
