/*
 * A view that inflates view_export_result into itself and shows three texts set by the caller: a
 * summary, a success line and a failure line. The TextViews are found once after inflation, and
 * each setter replaces one text.
 */
package com.cyroto.mapcloud3.trackplugin.kml.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.trackplugin.kml.R;

public class ExportResultView extends LinearLayout {
    TextView tvSummary;
    TextView tvImportSuccessful;
    TextView tvImportFailed;

    /**
     * Must run after inflate, since findViewById searches the children that inflate has just added
     * to this layout.
     */
    private void initView ()
    {
        tvSummary = (TextView) findViewById(R.id.tvSummary);
        tvImportSuccessful = (TextView) findViewById(R.id.tvImportSuccessful);
        tvImportFailed = (TextView) findViewById(R.id.tvImportFailed);
    }
    public ExportResultView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_export_result, this);
        // An error during lookup is only logged, so the view is still built and returned.
        try
        {
            initView();
        }
        catch (Exception ex)
        {
            L.printException(ex);
        }
    }

    public void setTvSummary(String string) {
        tvSummary.setText(string);
    }

    public void setTvImportSuccessful(String string) {
        tvImportSuccessful.setText(string);
    }

    public void setTvImportFailed(String string) {
        tvImportFailed.setText(string);
    }
}
