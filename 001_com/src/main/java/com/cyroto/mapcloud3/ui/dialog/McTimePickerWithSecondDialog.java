/*
 * Lays out a platform TimePicker and a 0 to 59 NumberPicker side by side in an alert dialog. OK
 * reports the picker's hour and minute, with the chosen second, to the listener; Cancel closes
 * without a report. The dialog serves as the OK button's own click handler.
 */
package com.cyroto.mapcloud3.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

/**
 * A time picker with seconds: the platform's hour and minute picker beside a seconds picker.
 */
public class McTimePickerWithSecondDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int second);
    }

    private final OnTimeSetListener mListener;
    private final TimePicker mTimePicker;
    private final NumberPicker mSecondPicker;

    public McTimePickerWithSecondDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
                                        int second, boolean is24HourView) {
        super(context);
        mListener = listener;
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(is24HourView);
        // setCurrentHour takes 0 to 23 even when the picker shows a 12-hour view.
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
        mSecondPicker = new NumberPicker(context);
        mSecondPicker.setMinValue(0);
        mSecondPicker.setMaxValue(59);
        mSecondPicker.setValue(second);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(mTimePicker);
        layout.addView(mSecondPicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener may be null; OK then only dismisses the dialog.
        if (mListener != null) {
            // getCurrentHour returns 0 to 23 in either view, so 3 pm set in a 12-hour view is
            // reported as 15.
            mListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(),
                    mSecondPicker.getValue());
        }
    }
}
