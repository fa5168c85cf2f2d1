/*
 * Subclass that performs the inflation and view binding NumberPickerView depends on, using the
 * AndroidAnnotations runtime. Each constructor registers this object with its own notifier.
 * onFinishInflate then inflates view_number_picker once and fires that notifier, which calls
 * onViewChanged to look up the three views and run init. The static build methods call
 * onFinishInflate themselves, so views created in code are ready when returned.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NumberPickerView_ extends NumberPickerView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NumberPickerView_(Context context) {
        super(context);
        init_();
    }

    public NumberPickerView_(Context context, Object defaultValues) {
        super(context, defaultValues);
        init_();
    }

    public static NumberPickerView build(Context context) {
        NumberPickerView_ instance_ = new NumberPickerView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_number_picker, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register the listener, then
        // restores the previous one, so the registration goes to this view's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NumberPickerView build(Context context, Object defaultValues) {
        NumberPickerView_ instance_ = new NumberPickerView_(context, defaultValues);
        instance_.onFinishInflate();
        return instance_;
    }

    public void onViewChanged(HasViews hasViews) {
        imgBtnUp = ((ImageButton) hasViews.findViewById(R.id.imgBtnUp));
        edtTxtNumber = ((EditText) hasViews.findViewById(R.id.edtTxtNumber));
        imgBtnDown = ((ImageButton) hasViews.findViewById(R.id.imgBtnDown));
        // init runs only after all three views are assigned, since it dereferences each of them.
        init();
    }

}
