/*
 * Subclass that inflates view_replay_record and binds RecordReplayView's fields through the
 * AndroidAnnotations runtime. Each constructor registers this object with a private notifier.
 * onFinishInflate inflates the layout once and fires the notifier, which calls onViewChanged to
 * find the text, layout and button and then run init. The build methods call onFinishInflate
 * themselves, so views created in code are returned bound and already registered on the bus.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecordReplayView_ extends RecordReplayView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate is called from build and again from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecordReplayView_(Context context) {
        super(context);
        init_();
    }

    public RecordReplayView_(Context context, AttributeSet attr) {
        super(context, attr);
        init_();
    }

    public static RecordReplayView build(Context context) {
        RecordReplayView_ instance_ = new RecordReplayView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_replay_record, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier only for the registration call, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecordReplayView build(Context context, AttributeSet attr) {
        RecordReplayView_ instance_ = new RecordReplayView_(context, attr);
        instance_.onFinishInflate();
        return instance_;
    }

    public void onViewChanged(HasViews hasViews) {
        tvRecordFile = ((TextView) hasViews.findViewById(R.id.tvRecordFile));
        lytReplay = ((LinearLayout) hasViews.findViewById(R.id.lytReplay));
        imgBtnReplay = ((ImageButton) hasViews.findViewById(R.id.imgBtnReplay));
        // init, which registers the view on the bus, runs only after the three views have been
        // found.
        init();
    }

}
