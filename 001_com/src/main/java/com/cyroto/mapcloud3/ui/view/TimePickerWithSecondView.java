/*
 * Holds two TimePicker widgets from view_date_time_picker and switches both to 24-hour display
 * once they are bound.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_date_time_picker)
public class TimePickerWithSecondView extends RelativeLayout {
    @ViewById
    TimePicker timePickerSecond, timePicker;

    public TimePickerWithSecondView(Context context) {
        super(context);
    }

    public TimePickerWithSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only after both pickers are bound, since it calls methods on them.
     */
    @AfterViews
    void init(){
        timePickerSecond.setIs24HourView(true);
        timePicker.setIs24HourView(true);
    }

}
