/*
 * Subclass of NavigationPointsView that inflates listview_item_navigation_point into itself. It
 * assigns the number text and the two coordinate views by id. The constructor runs init_ to
 * register this object with a private notifier. build calls onFinishInflate, which inflates once
 * and fires the notifier so onViewChanged runs the lookups. The two constructor and build pairs
 * differ only in passing an AttributeSet to LinearLayout.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationPointsView_
    extends NavigationPointsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so later onFinishInflate calls cannot duplicate the child views.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavigationPointsView_(Context context) {
        super(context);
        init_();
    }

    public NavigationPointsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavigationPointsView build(Context context) {
        NavigationPointsView_ instance = new NavigationPointsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_item_navigation_point, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The saved notifier is put back after registering, so the current notifier is the same
        // before and after init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NavigationPointsView build(Context context, AttributeSet attrs) {
        NavigationPointsView_ instance = new NavigationPointsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // txtXYZ and txtBLH are cast to custom view types. The layout must declare exactly those
        // types for these ids, or building the row throws a ClassCastException.
        txtXYZ = ((CalibrationPointsXYZView) hasViews.findViewById(R.id.txtXYZ));
        txtBLH = ((CalibrationPointsBLHView) hasViews.findViewById(R.id.txtBLH));
        txtNumber = ((TextView) hasViews.findViewById(R.id.txtNumber));
    }

}
