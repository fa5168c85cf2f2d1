/*
 * Subclass of LocalPointView that inflates listview_item_local_points into itself and assigns the
 * name view and the three buttons. Each constructor registers this object with a private notifier
 * through init_. The build factories then call onFinishInflate. That inflates once and fires the
 * notifier, and onViewChanged performs the id lookups. The AttributeSet constructor and build pass
 * XML attributes to LinearLayout. The Context-only versions pass none.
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

public final class LocalPointView_
    extends LocalPointView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate runs more than once. super.onFinishInflate is
     * still called every time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LocalPointView_(Context context) {
        super(context);
        init_();
    }

    public LocalPointView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LocalPointView build(Context context) {
        LocalPointView_ instance = new LocalPointView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_item_local_points, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to onViewChangedNotifier_ because it is temporarily the current
        // notifier. Restoring the saved one leaves the current notifier as it was before this view
        // was built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LocalPointView build(Context context, AttributeSet attrs) {
        LocalPointView_ instance = new LocalPointView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, txtLocalPointName is null and setTxtLocalPointName silently does
        // nothing.
        btnChoosePoint = ((Button) hasViews.findViewById(R.id.btnChoosePoint));
        btnDeletePoint = ((Button) hasViews.findViewById(R.id.btnDeletePoint));
        btnEditPoint = ((Button) hasViews.findViewById(R.id.btnEditPoint));
        txtLocalPointName = ((TextView) hasViews.findViewById(R.id.txtLocalPointName));
    }

}
