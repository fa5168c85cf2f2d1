/*
 * Adds one call to ProgressDialog, which sets both the count format and the percent format of the
 * bar's labels to null.
 */
package com.cyroto.mapcloud3.importplugin.csv.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度对话框，可隐藏进度条下的数字和百分比
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public void hideNumerAndPercent() {
        setProgressNumberFormat(null);
        setProgressPercentFormat(null);
    }
}
