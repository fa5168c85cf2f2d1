/*
 * Inflates view_register_setting into a RegisterSettingView once. It obtains the controller during
 * construction. When notified, it binds ten child fields by id, attaches the four click handlers
 * and then runs init. The order is needed because init reads the controller and writes into the
 * bound fields. The controller is therefore set in init_ before any inflation, and init is the
 * last step of onViewChanged. build creates an instance and triggers inflation directly.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.RegisterSettingController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterSettingView_ extends RegisterSettingView implements HasViews, OnViewChangedListener {
    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RegisterSettingView_(Context context) {
        super(context);
        init_();
    }

    public static RegisterSettingView build(Context context) {
        RegisterSettingView_ instance = new RegisterSettingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_register_setting, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener must be added to this instance's notifier, so that notifier is made current
        // for the registration and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set during construction, so the controller is present before onFinishInflate leads to
        // init.
        this.controller = RegisterSettingController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        this.etRegisterCode = (EditText) hasViews.findViewById(R.id.etRegisterCode);
        this.tvRequestCode = (TextView) hasViews.findViewById(R.id.tvRequestCode);
        this.mBtnRegister = (Button) hasViews.findViewById(R.id.mBtnRegister);
        this.tvValidDate = (TextView) hasViews.findViewById(R.id.tvValidDate);
        this.mBtnCancel = (Button) hasViews.findViewById(R.id.mBtnCancel);
        this.tvRegisterState = (TextView) hasViews.findViewById(R.id.tvRegisterState);
        this.tvCompanyName = (TextView) hasViews.findViewById(R.id.tvCompanyName);
        this.tvAppName = (TextView) hasViews.findViewById(R.id.tvAppName);
        this.tvAppVersion = (TextView) hasViews.findViewById(R.id.tvAppVersion);
        this.llRegister = (LinearLayout) hasViews.findViewById(R.id.llRegister);
        // Each handler is attached only when its view exists in the layout. btnPaste and btnCopy
        // have no fields, so they get only a handler.
        if (this.mBtnCancel != null) {
            this.mBtnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterSettingView_.this.mBtnCancel();
                }
            });
        }
        if (this.mBtnRegister != null) {
            this.mBtnRegister.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterSettingView_.this.mBtnRegister();
                }
            });
        }
        View view = hasViews.findViewById(R.id.btnPaste);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterSettingView_.this.btnPaste();
                }
            });
        }
        View view2 = hasViews.findViewById(R.id.btnCopy);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterSettingView_.this.btnCopy();
                }
            });
        }
        // Runs last, after every field and handler is in place, because init reads those fields.
        init();
    }
}
