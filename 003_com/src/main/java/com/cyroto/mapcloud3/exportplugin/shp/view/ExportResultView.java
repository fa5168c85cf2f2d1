/*
 * Shows the outcome of an export as three text lines: a summary, a success line and a failure
 * line. The constructor inflates view_export_result into this layout and binds the three
 * TextViews. Each public setter replaces the text of one of them.
 */
package com.cyroto.mapcloud3.exportplugin.shp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.shp.R;

/**
 * 导出结果
 */
public class ExportResultView extends LinearLayout {

    TextView tvSummary;
    TextView tvImportSuccessful;
    TextView tvImportFailed;

    private void initView() {
        tvSummary = (TextView) findViewById(R.id.tvSummary);
        tvImportSuccessful = (TextView) findViewById(R.id.tvImportSuccessful);
        tvImportFailed = (TextView) findViewById(R.id.tvImportFailed);
    }

    public ExportResultView(Context context) {
        super(context);

        // Inflation and binding share one guard, so a failure in either is logged and leaves the
        // fields null for the setters.
        try {
            // 从布局文件中加载布局
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_export_result, this);
            // 初始化各个控件
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void setTvSummary(String text) {
        tvSummary.setText(text);
    }

    public void setTvImportSuccessful(String text) {
        tvImportSuccessful.setText(text);
    }

    public void setTvImportFailed(String text) {
        tvImportFailed.setText(text);
    }

}
