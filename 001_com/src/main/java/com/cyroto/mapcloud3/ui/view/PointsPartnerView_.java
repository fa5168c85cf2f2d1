/*
 * Subclass that inflates listview_item_points_partner and binds PointsPartnerView's fields through
 * the AndroidAnnotations runtime. Each constructor registers this object with a private notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * look up the two text views and the delete button. The build methods call onFinishInflate
 * directly, so views made in code come back fully bound.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PointsPartnerView_ extends PointsPartnerView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate runs from build and again from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PointsPartnerView_(Context context) {
        super(context);
        init_();
    }

    public PointsPartnerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PointsPartnerView build(Context context) {
        PointsPartnerView_ instance_ = new PointsPartnerView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_item_points_partner, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this view's notifier so the listener registers with it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PointsPartnerView build(Context context, AttributeSet attrs) {
        PointsPartnerView_ instance_ = new PointsPartnerView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public void onViewChanged(HasViews hasViews) {
        txtGnssPointName = ((TextView) hasViews.findViewById(R.id.txtGnssPointName));
        btnDeletePoint = ((Button) hasViews.findViewById(R.id.btnDeletePoint));
        txtLocalPointName = ((TextView) hasViews.findViewById(R.id.txtLocalPointName));
    }

}
