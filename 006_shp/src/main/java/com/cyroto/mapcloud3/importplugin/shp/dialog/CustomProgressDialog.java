/*
 * A ProgressDialog whose count and percent labels under the bar can be hidden (null formats) and
 * shown again; with them shown, 3 of 10 reads as 3/10 and 30%.
 */
package com.cyroto.mapcloud3.importplugin.shp.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.NumberFormat;

/**
 * 进度对话框，可隐藏或显示进度条下的数字和百分比
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public void hideNumerAndPercent() {
        setProgressNumberFormat(null);
        setProgressPercentFormat(null);
    }

    public void showNumerAndPercent() {
        setProgressNumberFormat("%1d/%2d");
        setProgressPercentFormat(NumberFormat.getPercentInstance());
    }
}
