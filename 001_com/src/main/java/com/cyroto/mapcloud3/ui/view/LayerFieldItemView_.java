/*
 * Subclass of LayerFieldItemView that fills in its own content. The constructor first calls init_,
 * which registers this object with a private notifier. Then build calls onFinishInflate, which
 * inflates listview_item_layer_field into this view and fires that notifier. The notifier calls
 * back onViewChanged, which looks up each child by id and stores it in the inherited fields. Those
 * fields stay null until onFinishInflate has run, so build is the way to get a usable instance.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayerFieldItemView_
    extends LayerFieldItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen at most once per instance. A second onFinishInflate call skips
     * inflating and only reaches super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LayerFieldItemView_(Context context) {
        super(context);
        init_();
    }

    public static LayerFieldItemView build(Context context) {
        LayerFieldItemView_ instance = new LayerFieldItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.listview_item_layer_field, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier installs this instance's notifier as the current one and returns the old
        // one, so the register call attaches this object to onViewChangedNotifier_. Restoring the
        // previous notifier afterwards leaves any other view under construction with its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout gives that id this widget type. An id missing from the
        // layout leaves its field null.
        btnFieldMoveDown = ((Button) hasViews.findViewById(R.id.btnFieldMoveDown));
        btnLayerFieldEdit = ((Button) hasViews.findViewById(R.id.btnLayerFieldEdit));
        btnFieldMoveUp = ((Button) hasViews.findViewById(R.id.btnFieldMoveUp));
        btnLayerFieldDelete = ((Button) hasViews.findViewById(R.id.btnLayerFieldDelete));
        tvLayerFieldName = ((TextView) hasViews.findViewById(R.id.tvLayerFieldName));
        btnLayerFieldAdvanced = ((Button) hasViews.findViewById(R.id.btnLayerFieldAdvanced));
        linearLayLayerFieldOperation = ((LinearLayout) hasViews.findViewById(R.id.linearLayLayerFieldOperation));
        btnLayerFieldImport = ((Button) hasViews.findViewById(R.id.btnLayerFieldImport));
        tvLayerFieldType = ((TextView) hasViews.findViewById(R.id.tvLayerFieldType));
    }

}
