/*
 * Base class for fragments hosted by a BaseActivity. A fragment registers with its activity on
 * attach and unregisters on detach, so that activity results fan out to it. mItResult holds the
 * Intent last handed over by the activity, which lets both sides skip a repeat delivery of the
 * same object. Subclasses implement enableAllView, which is reapplied with the current mEnable
 * flag on each onStart and each setEnable call.
 */
package com.cyroto.gnssserver.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyroto.log.logger.L;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity mBaseActivity;
    protected boolean mEnable = true;
    /**
     * Last result Intent recorded by BaseActivity after delivering it to this fragment.
     */
    Intent mItResult = null;

    /**
     * enable all supports view
     */
    public abstract void enableAllView(boolean _isEnable);

    @Override
    public void onStart() {
        super.onStart();
        enableAllView(mEnable);
    }

    public void setEnable(boolean _isEnable) {
        mEnable = _isEnable;
        enableAllView(mEnable);
    }

    public Intent getIntentResult() {
        return mItResult;
    }

    public void setIntentResult(Intent _itResult) {
        this.mItResult = _itResult;
    }

    /**
     * when fragments attach to activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mBaseActivity = (BaseActivity) activity;
        mBaseActivity.onFragRegister(BaseFragment.this);
    }

    /**
     * when fragments detach from activity
     * clears the child fragment manager by reflection
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up a private field of the support Fragment by name. If the lookup or the write
            // fails, the exception is only logged and unregistering still happens below.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            L.printException(e);
        }

        mBaseActivity.onFragUnregister(BaseFragment.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compares by identity: the same Intent object already recorded is not passed on again,
        // and when both the stored and the new Intent are null, the call is skipped as well.
        if (mItResult != data) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
