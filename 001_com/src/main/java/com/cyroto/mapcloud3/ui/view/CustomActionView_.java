/*
 * Builds CustomActionView instances tied to their layout. The constructor sets config and
 * registers this object as a view-change listener; build then inflates the layout. Inflation
 * notifies onViewChanged, which fills every child field from the inflated views and only then
 * calls init, so init sees bound views. init_ must run in the constructor, before onFinishInflate,
 * because the notifier it registers with is the one onFinishInflate fires.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomActionView_
        extends CustomActionView
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's view-change listeners; only this view registers on it, in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomActionView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Guards against inflating the layout a second time when onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    public static CustomActionView build(Context context) {
        CustomActionView_ instance = new CustomActionView_(context);
        // build triggers inflation itself, because a view created in code gets no onFinishInflate
        // call from a layout inflater.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates into this view, then notifies listeners, which triggers onViewChanged.
            inflate(getContext(), R.layout.view_actionbar_actionview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this one is swapped in
        // and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // config must be set here, before init runs later from onViewChanged.
        config = SystemSettingConfig_
                .getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgVSeparatorVertical2 = (ImageView) hasViews.findViewById(R.id.imgVSeparatorVertical2);
        imgVSeparatorVertical0 = (ImageView) hasViews.findViewById(R.id.imgVSeparatorVertical0);
        tvVerticalPrecision = (TextView) hasViews.findViewById(R.id.tvVerticalPrecision);
        linearLayMapCloud = (LinearLayout) hasViews.findViewById(R.id.linearLayMapCloud);
        imgVSeparatorVertical4 = (ImageView) hasViews.findViewById(R.id.imgVSeparatorVertical4);
        imgVSeparatorVertical1 = (ImageView) hasViews.findViewById(R.id.imgVSeparatorVertical1);
        linearLayStatusInfo = (LinearLayout) hasViews.findViewById(R.id.linearLayStatusInfo);
        tvActionViewEastCoord = (TextView) hasViews.findViewById(R.id.tvActionViewEastCoord);
        linearLayElevationInfo = (LinearLayout) hasViews.findViewById(R.id.linearLayElevationInfo);
        tvActionViewLatitude = (TextView) hasViews.findViewById(R.id.tvActionViewLatitude);
        tvActionViewLongitude = (TextView) hasViews.findViewById(R.id.tvActionViewLongitude);
        tvSatelliteCount = (TextView) hasViews.findViewById(R.id.tvSatelliteCount);
        imgVSeparatorVertical3 = (ImageView) hasViews.findViewById(R.id.imgVSeparatorVertical3);
        linearLayLocationPrecision = (LinearLayout) hasViews.findViewById(R.id.linearLayLocationPrecision);
        linearLayLocationStatus = (LinearLayout) hasViews.findViewById(R.id.linearLayLocationStatus);
        linearLayProjectionCoord = (LinearLayout) hasViews.findViewById(R.id.linearLayProjectionCoord);
        tvLatitudeType = (TextView) hasViews.findViewById(R.id.tvLatitudeType);
        tvLocationStatus = (TextView) hasViews.findViewById(R.id.tvLocationStatus);
        tvActionViewDate = (TextView) hasViews.findViewById(R.id.tvActionViewDate);
        linearLayCurrentTime = (LinearLayout) hasViews.findViewById(R.id.linearLayCurrentTime);
        tvActionViewProjectionElevation = (TextView) hasViews.findViewById(R.id.tvActionViewProjectionElevation);
        tvActionViewNorthCoord = (TextView) hasViews.findViewById(R.id.tvActionViewNorthCoord);
        tvActionViewEllipsoidElevation = (TextView) hasViews.findViewById(R.id.tvActionViewEllipsoidElevation);
        tvLongitudeType = (TextView) hasViews.findViewById(R.id.tvLongitudeType);
        tvActionViewTime = (TextView) hasViews.findViewById(R.id.tvActionViewTime);
        linearLayEllipsoidCoord = (LinearLayout) hasViews.findViewById(R.id.linearLayEllipsoidCoord);
        tvHorizontalPrecision = (TextView) hasViews.findViewById(R.id.tvHorizontalPrecision);
        // init runs last so that linearLayStatusInfo and config are already in place.
        init();
    }

}
