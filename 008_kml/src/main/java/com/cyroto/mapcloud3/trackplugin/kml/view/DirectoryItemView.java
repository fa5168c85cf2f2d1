/*
 * A list row that inflates listview_item_directory into itself and shows a folder name with an
 * icon on its left. The text view is looked up once, right after inflation.
 */
package com.cyroto.mapcloud3.trackplugin.kml.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.trackplugin.kml.R;

public class DirectoryItemView extends LinearLayout {

	private TextView tvFolderName;

	public void initView() {
		tvFolderName = (TextView) findViewById(R.id.tvFolderName);
	}

	public DirectoryItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.listview_item_directory, this);
		// If the lookup throws, the error is only logged and construction still completes.
		try {
			initView();
		} catch (Exception ex) {
			L.printException(ex);
		}
	}

	/**
	 * iconId is a drawable resource id drawn to the left of the text; 0 shows no icon.
	 */
	public void setFileName(String folderName, int iconId) {
		tvFolderName.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		tvFolderName.setText(folderName);
	}

	public String getFileName() {
		return tvFolderName.getText().toString();
	}

}
