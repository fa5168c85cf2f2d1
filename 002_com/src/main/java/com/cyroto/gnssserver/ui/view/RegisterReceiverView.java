/*
 * Holds three text fields bound by view id from its layout, and returns each one's current text
 * with leading and trailing white space removed; an empty field gives an empty string.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The three parts of a receiver's register code, as the receiver registration dialog asks them.
 */
@EViewGroup(R.layout.view_register_receiver)
public class RegisterReceiverView extends LinearLayout {
    /**
     * Injected by AndroidAnnotations after the layout is inflated; they are still null inside the
     * constructor.
     */
    @ViewById
    EditText etCodeOne, etCodeTwo, etCodeThree;

    public RegisterReceiverView(Context context) {
        super(context);
    }

    public String getTextOne() {
        return etCodeOne.getText().toString().trim();
    }

    public String getTextTwo() {
        return etCodeTwo.getText().toString().trim();
    }

    public String getTextThree() {
        return etCodeThree.getText().toString().trim();
    }
}
