/*
 * Builds McMapView with its layout and injected singletons. The constructors inject the status
 * manager and map manager while this view's own notifier is current, and register the view as a
 * listener. onFinishInflate inflates the layout the first time only and notifies; onViewChanged
 * then binds both AndroidGis views by id and calls init(). The build methods create an instance
 * and force that inflation for views made in code.
 */
package com.cyroto.mapcloud3.ui.mapview;

import android.content.Context;
import android.util.AttributeSet;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisMapView;
import com.cyroto.mapcloud3.androidgis.AndroidGisScaleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class McMapView_ extends McMapView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time, since build and the system may both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public McMapView_(Context context) {
        super(context);
        init_();
    }

    public McMapView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static McMapView build(Context context) {
        McMapView_ instance = new McMapView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored afterwards, so only this view's listener lands on its
        // own notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMapViewStatusManager = MapViewStatusManager_.getInstance_(getContext());
        manager = MapViewManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static McMapView build(Context context, AttributeSet attrs) {
        McMapView_ instance = new McMapView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        androidGisScaleView = (AndroidGisScaleView) hasViews.findViewById(R.id.androidGisScaleView);
        androidGisMapView = (AndroidGisMapView) hasViews.findViewById(R.id.androidGisMapView);

        // init needs both views bound and the manager injected, which the constructor has already
        // done.
        init();
    }

}
