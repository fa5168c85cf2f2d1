/*
 * AndroidAnnotations subclass that wires up FragNetProtocol at runtime. onCreate injects the two
 * controller beans and registers for view notifications, and onCreateView inflates and keeps the
 * layout. onViewCreated then triggers onViewChanged, which binds every @ViewById field and
 * attaches the click, checked-change and item-select listeners. Only after that does it call init,
 * so the form is filled with all views and listeners in place. Instances come from builder(),
 * which passes on the arguments Bundle.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.DiffDataSourceTypeController_;
import com.cyroto.gnssserver.ui.controller.WorkModeNewController_;
import com.cyroto.gnssserver.ui.view.GnssEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragNetProtocol_ extends FragNetProtocol
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment's listener registration. init_ registers into it while it is the active
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The view returned by onCreateView. It is cleared in onDestroyView, so findViewById returns
     * null once the view is gone.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the active one, so the registration in init_ lands here.
        // The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A view from the base class takes precedence. Otherwise frag_work_mode_net_protocol is
        // inflated without being attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_work_mode_net_protocol, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both controllers are set here in onCreate, before any view exists, so they are ready
        // when init uses them.
        diffSourceTypeController = DiffDataSourceTypeController_.getInstance_(getActivity());
        controller = WorkModeNewController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the base onViewCreated, so binding and init run again
        // each time the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in contentView_ through findViewById. An id missing from the
        // layout leaves that field null.
        sw1023 = (SwitchCompat) hasViews.findViewById(R.id.sw1023);
        etBaseId = (GnssEditText) hasViews.findViewById(R.id.etBaseId);
        sw1025 = (SwitchCompat) hasViews.findViewById(R.id.sw1025);
        mEtDeviceType = (GnssEditText) hasViews.findViewById(R.id.mEtDeviceType);
        sw1021 = (SwitchCompat) hasViews.findViewById(R.id.sw1021);
        swSavePswd = (SwitchCompat) hasViews.findViewById(R.id.swSavePswd);
        swAutoLogin = (SwitchCompat) hasViews.findViewById(R.id.swAutoLogin);
        llBaseId = (LinearLayout) hasViews.findViewById(R.id.llBaseId);
        llTcpAndCors = (LinearLayout) hasViews.findViewById(R.id.llTcpAndCors);
        etUserName = (GnssEditText) hasViews.findViewById(R.id.etUserName);
        mLlIp = (LinearLayout) hasViews.findViewById(R.id.mLlIp);
        mEtDeviceId = (GnssEditText) hasViews.findViewById(R.id.mEtDeviceId);
        mEtAppKey = (GnssEditText) hasViews.findViewById(R.id.mEtAppKey);
        cbPassword = (CheckBox) hasViews.findViewById(R.id.cbPassword);
        llAllView = (LinearLayout) hasViews.findViewById(R.id.llAllView);
        tvApn = (TextView) hasViews.findViewById(R.id.tvApn);
        tvCurSourcePoint = (TextView) hasViews.findViewById(R.id.tvCurSourcePoint);
        mEtAppSecret = (GnssEditText) hasViews.findViewById(R.id.mEtAppSecret);
        mLlQxForm = (LinearLayout) hasViews.findViewById(R.id.mLlQxForm);
        etPassword = (GnssEditText) hasViews.findViewById(R.id.etPassword);
        llApn = (LinearLayout) hasViews.findViewById(R.id.llApn);
        llCors = (LinearLayout) hasViews.findViewById(R.id.llCors);
        mLlPort = (LinearLayout) hasViews.findViewById(R.id.mLlPort);
        etIP = (GnssEditText) hasViews.findViewById(R.id.etIP);
        etPort = (GnssEditText) hasViews.findViewById(R.id.etPort);
        swUseVrs = (SwitchCompat) hasViews.findViewById(R.id.swUseVrs);
        spDiffSourceType = (Spinner) hasViews.findViewById(R.id.spDiffSourceType);
        {
            // Each listener is attached only when its view exists. llSourceList and mTvSelectIp
            // are clickable views that have no matching field.
            View view = hasViews.findViewById(R.id.llApn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragNetProtocol_.this.llApn();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.llSourceList);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragNetProtocol_.this.llSourceList();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.mTvSelectIp);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragNetProtocol_.this.mTvSelectIp();
                    }
                });
            }
        }
        {
            // Only buttonView is forwarded, and the handler reads isChecked from it.
            View view = hasViews.findViewById(R.id.cbPassword);
            if (view != null) {
                ((CheckBox) view)
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                FragNetProtocol_.this.cbPasswordCheckedChanged(buttonView);
                            }
                        });
            }
        }
        {
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.spDiffSourceType));
            if (view != null) {
                view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView,
                            View view,
                            int i,
                            long l) {
                        // The adapter item is cast to String, so the spinner's adapter must hold
                        // strings, as the one built in initView does.
                        FragNetProtocol_.this.spDiffSourceType(true, (String) adapterView.getAdapter()
                                .getItem(
                                        i));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        // Passes false and null, which spDiffSourceType ignores.
                        FragNetProtocol_.this.spDiffSourceType(false, null);
                    }
                });
            }
        }
        // init runs last, after the listeners exist, so restoring the spinner selection in
        // initView can reach spDiffSourceType and set section visibility.
        init();
    }

    /**
     * Builds FragNetProtocol_ rather than the base class, so the injection and binding above take
     * effect.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FragNetProtocol> {

        @Override
        public FragNetProtocol build() {
            FragNetProtocol_ fragment_ = new FragNetProtocol_();
            // args is the Bundle collected through the FragmentBuilder methods.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
