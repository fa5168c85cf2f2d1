/*
 * Subclass of LayerItemView that builds its own content. The constructor calls init_ to register
 * this object with a private notifier. build then calls onFinishInflate, which inflates
 * listview_item_layer_manager into this view. Firing the notifier leads to onViewChanged, which
 * assigns every inherited child field by id. The setters in LayerItemView depend on those fields,
 * so they work only on an instance that has passed through onFinishInflate.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayerItemView_
    extends LayerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once. Later onFinishInflate calls skip straight to
     * super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LayerItemView_(Context context) {
        super(context);
        init_();
    }

    public static LayerItemView build(Context context) {
        LayerItemView_ instance = new LayerItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_item_layer_manager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This swaps in this instance's notifier just long enough to register the listener on it,
        // then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ToggleButton and LinearLayout casts must match the widget types the layout declares
        // for these ids. Otherwise this throws a ClassCastException while the row is being built.
        btnLayerSymbol = ((Button) hasViews.findViewById(R.id.btnLayerSymbol));
        btnLayerDelete = ((Button) hasViews.findViewById(R.id.btnLayerDelete));
        btnLayerIsVisible = ((ToggleButton) hasViews.findViewById(R.id.btnLayerIsVisible));
        linearLayLayerOperation = ((LinearLayout) hasViews.findViewById(R.id.linearLayLayerOperation));
        btnLayerMoveUp = ((Button) hasViews.findViewById(R.id.btnLayerMoveUp));
        btnLayerFiled = ((Button) hasViews.findViewById(R.id.btnLayerFiled));
        btnLayerMark = ((Button) hasViews.findViewById(R.id.btnLayerMark));
        tvLayerName = ((TextView) hasViews.findViewById(R.id.tvLayerName));
        btnLayerMoveDown = ((Button) hasViews.findViewById(R.id.btnLayerMoveDown));
    }

}
