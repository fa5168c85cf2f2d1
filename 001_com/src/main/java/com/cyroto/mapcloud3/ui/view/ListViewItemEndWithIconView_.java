/*
 * Subclass of ListViewItemEndWithIconView that inflates view_list_item into itself and binds
 * tvLabel and tvValue. There are two constructors and two matching build factories. The
 * AttributeSet pair carries XML attributes through to LinearLayout. Every path runs init_ in the
 * constructor to register this object with a private notifier. Each build factory then calls
 * onFinishInflate, which inflates once and fires the notifier so onViewChanged fills the fields.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListViewItemEndWithIconView_
    extends ListViewItemEndWithIconView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so a repeated onFinishInflate call does not add the layout's children
     * a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ListViewItemEndWithIconView_(Context context) {
        super(context);
        init_();
    }

    public ListViewItemEndWithIconView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ListViewItemEndWithIconView build(Context context) {
        ListViewItemEndWithIconView_ instance = new ListViewItemEndWithIconView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is saved and restored around registration, so the current notifier
        // is unchanged once init_ returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Same as the Context-only build, but the attributes reach the LinearLayout constructor before
     * inflation.
     */
    public static ListViewItemEndWithIconView build(Context context, AttributeSet attrs) {
        ListViewItemEndWithIconView_ instance = new ListViewItemEndWithIconView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById searches this view's inflated children. A missing id leaves the field null,
        // and bind then fails.
        tvLabel = ((TextView) hasViews.findViewById(R.id.tvLabel));
        tvValue = ((TextView) hasViews.findViewById(R.id.tvValue));
    }

}
