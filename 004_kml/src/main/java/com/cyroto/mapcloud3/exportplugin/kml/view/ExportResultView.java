/*
 * A view that inflates the export result layout and exposes three text fields: a summary line, the
 * list of successful exports and the list of failed ones.
 */
package com.cyroto.mapcloud3.exportplugin.kml.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.kml.R;

public class ExportResultView extends LinearLayout {
    TextView tvSummary;
    TextView tvImportSuccessful;
    TextView tvImportFailed;

    /**
     * Binds the children of the inflated layout, so it only works once inflation has happened.
     */
    private void initView() {
        tvSummary = (TextView) findViewById(R.id.tvSummary);
        tvImportSuccessful = (TextView) findViewById(R.id.tvImportSuccessful);
        tvImportFailed = (TextView) findViewById(R.id.tvImportFailed);
    }

    public ExportResultView(Context context) {
        super(context);
        // Inflation and binding share one try block; on any exception it is logged, and the
        // TextView fields stay null.
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_export_result, this);
            initView();
        }catch (Exception e)
        {
            L.printException(e);
        }

    }


    /**
     * Each setter replaces the whole text of its field instead of appending to it.
     */
    public void setTvSummary(String summary) {
        tvSummary.setText(summary);
    }

    public void setTvImportSuccessful(String importSuccessful) {
        tvImportSuccessful.setText(importSuccessful);
    }

    public void setTvImportFailed(String importFailed) {
        tvImportFailed.setText(importFailed);
    }

}
