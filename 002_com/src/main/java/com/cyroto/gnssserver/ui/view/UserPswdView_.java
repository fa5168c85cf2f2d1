/*
 * Subclass of UserPswdView that inflates view_user_pswd into itself and binds the widgets. Each
 * constructor registers the instance as a listener on its own OnViewChangedNotifier.
 * onFinishInflate inflates once, then notifies that listener, and onViewChanged looks up each
 * widget by id and attaches the checkbox handlers. The build factories construct an instance in
 * code and call onFinishInflate themselves.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyroto.gnssserver.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPswdView_ extends UserPswdView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs both from the build
     * factories and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserPswdView_(Context context) {
        super(context);
        init_();
    }

    public UserPswdView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static UserPswdView build(Context context) {
        UserPswdView_ instance = new UserPswdView_(context);
        // A view created in code gets no framework onFinishInflate call, so it is made here to
        // inflate and bind the widgets.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_user_pswd, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is installed briefly and the previous one restored. This keeps other views'
        // registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static UserPswdView build(Context context, AttributeSet attrs) {
        UserPswdView_ instance = new UserPswdView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cbDisplayPswd = (CheckBox) hasViews.findViewById(R.id.cbDisplayPswd);
        cbWithoutNotice = (CheckBox) hasViews.findViewById(R.id.cbWithoutNotice);
        etPassword = (GnssEditText) hasViews.findViewById(R.id.etPassword);
        etUserName = (GnssEditText) hasViews.findViewById(R.id.etUserName);
        cbSavePswd = (CheckBox) hasViews.findViewById(R.id.cbSavePswd);
        // Handlers are attached only for checkboxes found in the layout. A missing id leaves that
        // field null with no listener.
        if (cbDisplayPswd != null) {
            cbDisplayPswd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    UserPswdView_.this.cbDisplayPswdCheckedChanged(compoundButton);
                }
            });
        }
        if (cbWithoutNotice != null) {
            cbWithoutNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    UserPswdView_.this.cbWithoutNoticeCheckedChanged(compoundButton);
                }
            });
        }
    }

}
