package com.cyroto.mapcloud3.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The app's date picker: the platform dialog, month 0 to 11.
 */
public class McDatePickerDialog extends DatePickerDialog {

    public McDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }
}
