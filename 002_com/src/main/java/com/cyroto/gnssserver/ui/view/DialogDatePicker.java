/*
 * Builds an alert dialog whose view stacks a date picker above a 24-hour time picker, both set
 * from the constructor's values. The dialog itself is the OK button's click listener. Cancel has
 * no listener and only closes the dialog.
 */
package com.cyroto.gnssserver.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * A dialog that picks a date and a time of day together; OK hands both pickers and their values
 * to the listener. The month is given from 0, as Calendar counts it, and handed back from 1.
 */
public class DialogDatePicker extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker datePicker, int year, int month, int day, TimePicker timePicker, int hour, int minute);
    }

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final OnDateSetListener mListener;

    public DialogDatePicker(Context context, OnDateSetListener listener, int year, int month, int day, int hour, int minute) {
        super(context);
        mListener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        // No change listener is attached: the values are read only when OK is pressed.
        mDatePicker.init(year, month, day, null);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
        layout.addView(mDatePicker);
        layout.addView(mTimePicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other buttons, or a null listener, do nothing here.
        if (which == BUTTON_POSITIVE && mListener != null) {
            // Focus is cleared first so that a value still being typed into a picker field is
            // taken before the values are read.
            mDatePicker.clearFocus();
            mTimePicker.clearFocus();
            // getMonth counts from 0, so the +1 hands back 1 to 12: a date passed in as month 2 at
            // init reaches the listener as 3.
            mListener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth(),
                    mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        }
    }
}
