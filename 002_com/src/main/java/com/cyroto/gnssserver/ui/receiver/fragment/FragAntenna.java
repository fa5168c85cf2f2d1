/*
 * Binds the antenna type and antenna height rows from frag_antenna; their click handlers and
 * enableAllView have empty bodies, so taps and enable changes have no effect.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_antenna)
public class FragAntenna extends BaseFragment {

    @ViewById
    LinearLayout llAnteType;

    @ViewById
    LinearLayout llAnteHeight;

    @Override
    public void enableAllView(boolean enable) {

    }
    @Click
    void llAnteType() {

    }

    @Click
    void llAnteHeight() {

    }

}
