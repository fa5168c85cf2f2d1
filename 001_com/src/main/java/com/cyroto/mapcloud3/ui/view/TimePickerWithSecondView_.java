/*
 * Inflates view_date_time_picker into the view once, binds both pickers by id and then calls init.
 * Construction registers the instance with its own notifier. The first onFinishInflate, reached
 * through build or through the framework after XML inflation, inflates the layout and fires that
 * notifier, which runs onViewChanged.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimePickerWithSecondView_ extends TimePickerWithSecondView implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second inflation when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TimePickerWithSecondView_(Context context) {
        super(context);
        init_();
    }

    public TimePickerWithSecondView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TimePickerWithSecondView build(Context context) {
        TimePickerWithSecondView_ instance = new TimePickerWithSecondView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_date_time_picker, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped for this instance's during registration and then
        // restored, so the listener joins only this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TimePickerWithSecondView build(Context context, AttributeSet attrs) {
        TimePickerWithSecondView_ instance = new TimePickerWithSecondView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        this.timePickerSecond = (TimePicker) hasViews.findViewById(R.id.timePickerSecond);
        this.timePicker = (TimePicker) hasViews.findViewById(R.id.timePicker);
        // Called after both fields are set, because init dereferences them.
        init();
    }
}
