/*
 * Shows the auto base panel by embedding a manual child fragment and delegating to it. Enabling,
 * validation and the returned settings all come from that child, and getAutoBaseFormUi marks the
 * manual result as auto-started.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.receiver.RtkSetAutoBase;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_rtk_work_mode_auto_base)
public class FragRtkWorkModeAutoBase extends BaseFragment {

    @ViewById
    LinearLayout llAllView;

    RtkSetAutoBase mAutoBase = new RtkSetAutoBase();
    /**
     * Created with the parent and attached in initFragment; every public method below depends on
     * it.
     */
    FragRtkWorkModeManual fragManual = new FragRtkWorkModeManual_();
    @AfterViews
    void init() {
        try {
            // Replaces the default value with the shared TempData settings; a null chain here is
            // caught and logged.
            mAutoBase = TempData.mWorkMode.getRtkWorkMode().getAutoBase();
            initFragment();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Puts the manual panel into this layout's container.
        ft.replace(R.id.llFragWorkModeRtkManual, fragManual);
        ft.commit();
    }

    public void enableAllView(boolean b) {
        try {
            UtilUi.enableAllView(llAllView, b);
            fragManual.setEnable(b);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public boolean isInputValid() {
        boolean isValid = false;
        // The result is exactly the manual child's validation result.
        if (fragManual.isInputValid()) {
            isValid = true;
        }
        return isValid;
    }

    public RtkSetAutoBase getAutoBaseFormUi() {
        // The manual child's form result is reused as the auto base settings.
        RtkSetAutoBase tempData = fragManual.getManualFormUi();
        // The only field that differs from the manual result.
        tempData.setIsAutoStart(true);
        return tempData;
    }
}
