/*
 * Builds a RegisterSettingView at runtime. The constructor fetches the RegisterController. build,
 * or the framework's onFinishInflate, then inflates view_register into this view once. The
 * resulting view-changed notice binds each field by id, attaches the four click handlers and
 * finally runs init. Because of this order, init and setSettingConfig run with the controller
 * already set and the fields already looked up.
 */
package com.cyroto.gnssserver.register;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.RegisterController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterSettingView_
        extends RegisterSettingView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RegisterSettingView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Code that creates the view directly must use this, because the constructor alone neither
     * inflates the layout nor binds views.
     */
    public static RegisterSettingView build(Context context) {
        RegisterSettingView_ instance = new RegisterSettingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_register, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's own notifier so the listener registration goes to it. The previous
        // notifier is then restored so any other view being built keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned during construction, before inflation, so the call to init from onViewChanged
        // can already use it.
        controller = RegisterController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvAppVersion = (TextView) hasViews.findViewById(R.id.tvAppVersion);
        tvValidDate = (TextView) hasViews.findViewById(R.id.tvValidDate);
        etRegisterCode = (EditText) hasViews.findViewById(R.id.etRegisterCode);
        tvCompanyName = (TextView) hasViews.findViewById(R.id.tvCompanyName);
        mTvCopyRight = (TextView) hasViews.findViewById(R.id.mTvCopyRight);
        llRegister = (LinearLayout) hasViews.findViewById(R.id.llRegister);
        tvRegisterState = (TextView) hasViews.findViewById(R.id.tvRegisterState);
        mTvAllRightsReserved = (TextView) hasViews.findViewById(R.id.mTvAllRightsReserved);
        llValidDate = (LinearLayout) hasViews.findViewById(R.id.llValidDate);
        tvAppName = (TextView) hasViews.findViewById(R.id.tvAppName);
        tvRequestCode = (TextView) hasViews.findViewById(R.id.tvRequestCode);
        mBtnRegister = (Button) hasViews.findViewById(R.id.mBtnRegister);
        mBtnCancel = (Button) hasViews.findViewById(R.id.mBtnCancel);
        {
            // Each listener is attached only if its view exists in the layout. btnCopy and
            // btnPaste are looked up only to attach listeners and are not kept in fields.
            if (mBtnRegister != null) {
                mBtnRegister.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterSettingView_.this.mBtnRegister();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnCopy);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterSettingView_.this.btnCopy();
                    }

                });
            }
        }
        {
            if (mBtnCancel != null) {
                mBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterSettingView_.this.mBtnCancel();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnPaste);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegisterSettingView_.this.btnPaste();
                    }

                });
            }
        }
        // Runs the @AfterViews method last, after every field and listener is in place.
        init();
    }

}
