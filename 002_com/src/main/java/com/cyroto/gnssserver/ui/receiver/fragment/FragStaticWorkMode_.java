/*
 * Subclass of FragStaticWorkMode that does the view lookup and event wiring its annotations
 * declare. onCreate registers this object with its own notifier. onCreateView inflates
 * frag_static_work_mode when the superclass returns no view. onViewCreated then fires the
 * notifier, and the resulting onViewChanged call assigns every bound field, attaches the click and
 * spinner listeners, and finally calls init. findViewById searches only the stored content view,
 * which onDestroyView clears. The nested builder makes new instances with arguments.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.view.GnssEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragStaticWorkMode_
        extends FragStaticWorkMode
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around init_, so registerOnViewChangedListener adds
        // this object to it. The previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // leaves the fields null.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns null. attachToRoot is false
        // because the fragment's returned view is added to the container by the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_static_work_mode, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view before calling the superclass makes later lookups return null instead
        // of reaching views that are being torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass runs first. Then the fields are bound and init runs, so init sees
        // populated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvStartTime = (TextView) hasViews.findViewById(R.id.tvStartTime);
        etElevateAngle = (GnssEditText) hasViews.findViewById(R.id.etElevateAngle);
        mLlTimeStart = (LinearLayout) hasViews.findViewById(R.id.mLlTimeStart);
        tvEndTime = (TextView) hasViews.findViewById(R.id.tvEndTime);
        mLlTimeEnd = (LinearLayout) hasViews.findViewById(R.id.mLlTimeEnd);
        swIsOpenStaticSet = (SwitchCompat) hasViews.findViewById(R.id.swIsOpenStaticSet);
        swEnableStartTime = (SwitchCompat) hasViews.findViewById(R.id.swEnableStartTime);
        spRecordTime = (Spinner) hasViews.findViewById(R.id.spRecordTime);
        swIsAutoStaticSet = (SwitchCompat) hasViews.findViewById(R.id.swIsAutoStaticSet);
        svAllView = (ScrollView) hasViews.findViewById(R.id.svAllView);
        spSampleInterval = (Spinner) hasViews.findViewById(R.id.spSampleInterval);
        spStaticMode = (Spinner) hasViews.findViewById(R.id.spStaticMode);
        llStaticOther = (LinearLayout) hasViews.findViewById(R.id.llStaticOther);
        // The null checks skip wiring for any view the layout does not contain, and binding goes
        // on.
        if (mLlTimeEnd != null) {
            mLlTimeEnd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FragStaticWorkMode_.this.mLlTimeEnd();
                }
            });
        }
        if (mLlTimeStart != null) {
            mLlTimeStart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FragStaticWorkMode_.this.mLlTimeStart();
                }
            });
        }
        if (spRecordTime != null) {
            spRecordTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Passes false and null, which spRecordTime ignores.
                    spRecordTime(false, null);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter item is cast to String, so the spinner's adapter must hold
                    // strings.
                    Object item = adapterView.getAdapter().getItem(i);
                    spRecordTime(true, (String) item);
                }
            });
        }
        // init runs last, after every field is bound and the spinner listener is attached, so the
        // selection made in initView reaches spRecordTime.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FragStaticWorkMode> {

        @Override
        public FragStaticWorkMode build() {
            FragStaticWorkMode_ fragment_ = new FragStaticWorkMode_();
            // args is the Bundle collected by the FragmentBuilder base class.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
