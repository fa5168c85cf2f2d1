/*
 * Holds the user name and password fields with three checkboxes: one shows or hides the password
 * text, one is labelled save-password, and one is named without-notice. Its view fields are filled
 * from layout view_user_pswd, and its two @CheckedChange handlers are attached as checkbox
 * listeners by UserPswdView_. The getters expose the bound widgets to callers.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_user_pswd)
public class UserPswdView extends LinearLayout {

    public UserPswdView(Context context) {
        super(context);
    }

    public UserPswdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    CheckBox cbDisplayPswd, cbSavePswd, cbWithoutNotice;
    @ViewById
    GnssEditText etPassword, etUserName;

    @CheckedChange
    void cbDisplayPswdCheckedChanged(CompoundButton buttonView) {
        try {
            // Changing the input type resets the cursor, so the end of the selection is saved and
            // restored afterwards.
            int selection = etPassword.getSelectionEnd();
            if (buttonView.isChecked()) {
                // Visible-password type shows plain text. The password variation masks it.
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            etPassword.invalidate();
            etPassword.setSelection(selection);
        } catch (Exception e) {
            // Exceptions here, such as a null field before binding, are logged rather than thrown.
            L.printException(e);
        }
    }

    @CheckedChange
    void cbWithoutNoticeCheckedChanged(CompoundButton buttonView) {
        try {
            // Turning this on forces save-password checked and locks it. Turning it off unlocks
            // save-password but leaves it checked.
            if (buttonView.isChecked()) {
                cbSavePswd.setChecked(true);
                cbSavePswd.setEnabled(false);
            } else {
                cbSavePswd.setEnabled(true);
            }
        } catch (Exception e) {
            L.printException(e);
        }

    }

    public GnssEditText getEtPswd() {
        return etPassword;
    }

    public CheckBox getCbDisplayPswd() {
        return cbDisplayPswd;
    }

    public CheckBox getCbSavePswd() {
        return cbSavePswd;
    }

    public GnssEditText getEtUserName() {
        return etUserName;
    }

    public CheckBox getCbWithoutNotice() {
        return cbWithoutNotice;
    }
}
