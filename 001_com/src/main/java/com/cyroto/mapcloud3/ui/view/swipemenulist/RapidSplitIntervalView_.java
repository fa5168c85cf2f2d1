/*
 * Concrete subclass that builds the layout and binds the child views for RapidSplitIntervalView.
 * Each constructor registers the instance with its own OnViewChangedNotifier. onFinishInflate
 * inflates view_rapid_split_interval into the view once, and the notifier then calls
 * onViewChanged. That callback binds the four annotated fields by id and runs init(), so the
 * parent's setup always sees bound views. The static build methods create an instance and call
 * onFinishInflate directly, for views created in code rather than from XML.
 */
package com.cyroto.mapcloud3.ui.view.swipemenulist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RapidSplitIntervalView_
        extends RapidSplitIntervalView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the children twice when onFinishInflate is reached by both build()
     * and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public RapidSplitIntervalView_(Context context) {
        super(context);
        init_();
    }

    public RapidSplitIntervalView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RapidSplitIntervalView_(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RapidSplitIntervalView build(Context context) {
        RapidSplitIntervalView_
                instance = new RapidSplitIntervalView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_rapid_split_interval, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough to register this view as
        // its listener, then restores the previous notifier so other views being set up are not
        // affected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RapidSplitIntervalView build(
            Context context, AttributeSet attrs) {
        RapidSplitIntervalView_
                instance = new RapidSplitIntervalView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RapidSplitIntervalView build(
            Context context, AttributeSet attrs, int defStyle) {
        RapidSplitIntervalView_
                instance = new RapidSplitIntervalView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields must be bound before init() runs, because init() calls methods on them at
        // once.
        edtLeftEnd = (EditText) hasViews.findViewById(R.id.edtLeftEnd);
        edtIntervalCount = (EditText) hasViews.findViewById(R.id.edtIntervalCount);
        linearIntervalCount = (LinearLayout) hasViews.findViewById(R.id.linearIntervalCount);
        edtRightEnd = (EditText) hasViews.findViewById(R.id.edtRightEnd);
        init();
    }
}
