/*
 * A view that shows an import summary and the lists of succeeded and failed files in three text
 * fields inflated from its layout.
 */
package com.cyroto.mapcloud3.importplugin.shp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.shp.R;

public class ImportResultView extends LinearLayout {
	TextView tvSummary;
	TextView tvImportSuccessful;
	TextView tvImportFailed;
	public ImportResultView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_import_result, this);
		try {
			// Lookups run after inflation, since findViewById can only find children once the
			// layout is attached.
			initView();
		} catch (Exception ex) {
			L.printException(ex);
		}
	}

	private void initView() {
		// get views by resource id
		tvSummary = (TextView) findViewById(R.id.tvSummary);
		tvImportSuccessful = (TextView)findViewById(R.id.tvImportSuccessful);
		tvImportFailed = (TextView)findViewById(R.id.tvImportFailed);

	}

	public void setTvSummary(String summary){
		// Text is shown as given; any formatting, such as the tab-indented name lists, comes from
		// the caller.
		this.tvSummary.setText(summary);
	}
	public void setTvImportSuccessful(String text){
		this.tvImportSuccessful.setText(text);
	}
	public void setTvImportFailed(String text){
		this.tvImportFailed.setText(text);
	}
}
