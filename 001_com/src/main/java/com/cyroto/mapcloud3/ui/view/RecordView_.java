/*
 * Inflates view_record into a RecordView once and binds its five child fields by id. Construction
 * registers the instance with its own notifier. The first onFinishInflate inflates the layout and
 * fires that notifier, which calls onViewChanged to fill the fields. Click handlers are not
 * attached here; setRecordViewListener does that afterwards.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecordView_ extends RecordView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, since build calls onFinishInflate itself and the framework
     * calls it again after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecordView_(Context context) {
        super(context);
        init_();
    }

    public RecordView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RecordView build(Context context) {
        RecordView_ instance = new RecordView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_record, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is swapped in for the call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecordView build(Context context, AttributeSet attrs) {
        RecordView_ instance = new RecordView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the freshly inflated layout. A missing id leaves that field
        // null.
        btnCancel = (Button) hasViews.findViewById(R.id.btnCancel);
        tvRecordInfo = (TextView) hasViews.findViewById(R.id.tvRecordInfo);
        lytSaveOptions = (LinearLayout) hasViews.findViewById(R.id.lytSaveOptions);
        btnSave = (Button) hasViews.findViewById(R.id.btnSave);
        imgBtnRecordCtrl = (ImageButton) hasViews.findViewById(R.id.imgBtnRecordCtrl);
    }

}
