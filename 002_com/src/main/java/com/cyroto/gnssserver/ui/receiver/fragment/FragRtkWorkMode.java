/*
 * Edits the RTK work mode: a switch turns RTK on or off, and a spinner picks the work way, which
 * selects one of three child panels (auto rover, auto base, manual). init reads the shared
 * TempData settings into the views, sets enabled state by preview mode, and attaches the three
 * children to their containers in a delayed UI-thread call. Container visibility is the state that
 * ties the class together: changeWorkWayFrag sets it, and isInputValid and getRtkWorkModeFormUi
 * read it to decide which child to ask for validation and data.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.receiver.DataRtkSet;
import com.cyroto.gnssserver.data.receiver.EmWorkModeOpreate;
import com.cyroto.gnssserver.data.receiver.EmWorkWay;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_rtk_work_mode)
public class FragRtkWorkMode extends BaseFragment {

    @ViewById
    LinearLayout llRtkOther;
    @ViewById
    LinearLayout llfragAutoRover;
    @ViewById
    LinearLayout llfragAutoBase;
    @ViewById
    LinearLayout llfragManul;
    @ViewById
    Spinner spRcvWorkType;
    @ViewById
    SwitchCompat swIsOpenRtk;
    @ViewById
    LinearLayout llAllView;


    /**
     * Created once with this fragment; changeWorkWayFrag compares fragments by identity against
     * these fields.
     */
    FragRtkWorkModeAutoRover mFragRover = new FragRtkWorkModeAutoRover_();
    FragRtkWorkModeAutoBase mFragBase = new FragRtkWorkModeAutoBase_();
    FragRtkWorkModeManual mFragManual = new FragRtkWorkModeManual_();
    private boolean mbPreview = false;
    private DataRtkSet mDataRtkSet = new DataRtkSet();


    @AfterViews
    void init() {
        try {
            // In preview mode the views are disabled, as setEnable(!mbPreview) is passed false.
            mbPreview = TempData.mEmOperate == EmWorkModeOpreate.IS_PREVIEW;
            // May be null, in which case initView leaves the views at their defaults.
            mDataRtkSet = TempData.mWorkMode.getRtkWorkMode();
            initView();
            initFragmentDelayed();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initView() {
        // Registered before setChecked below, so loading the saved state also pushes the matching
        // enabled state to the child panels.
        swIsOpenRtk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    enableOtherView(b);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        });
        if (null != mDataRtkSet) {
            try {
                swIsOpenRtk.setChecked(mDataRtkSet.isOpenRtk());
                UtilUi.setSpIndexByString(spRcvWorkType, mDataRtkSet.getEmWorkWay().getString());
                setEnable(!mbPreview);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    /**
     * Runs on the UI thread 10 ms after being called from init, when the container views are
     * already bound.
     */
    @UiThread(delay = 10)
    void initFragmentDelayed() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each container hosts exactly one child; all three are attached, and visibility decides
        // which one is shown.
        ft.replace(R.id.llfragAutoRover, mFragRover);
        ft.replace(R.id.llfragAutoBase, mFragBase);
        ft.replace(R.id.llfragManul, mFragManual);
        ft.commit();
    }

    @ItemSelect
    void spRcvWorkType(boolean selected, String workType) {
        if (selected) {
            try {
                EmWorkWay emWorkWay = EmWorkWay.getEmWorkWay(workType);
                // getEmWorkWay returning null makes this switch throw a NullPointerException,
                // which the catch logs; an unmatched work way leaves visibility as it was.
                switch (emWorkWay) {
                    default:
                        break;
                    case AUTO_ROVER:
                        changeWorkWayFrag(mFragRover);
                        break;
                    case AUTO_BASE:
                        changeWorkWayFrag(mFragBase);
                        break;
                    case MANUAL:
                        changeWorkWayFrag(mFragManual);
                        break;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void changeWorkWayFrag(Fragment fragment) {
        // Makes exactly one container visible when the argument is one of the three children,
        // hiding the other two.
        llfragAutoRover.setVisibility((fragment == mFragRover)?View.VISIBLE:View.GONE);
        llfragAutoBase.setVisibility((fragment == mFragBase)?View.VISIBLE:View.GONE);
        llfragManul.setVisibility((fragment == mFragManual)?View.VISIBLE:View.GONE);
    }



    /**
     * RTK-specific views are enabled only when b is true and the switch is on; e.g. b=true with
     * the switch off still disables them.
     */
    public void enableAllView(boolean b) {
        try {
            UtilUi.enableAllView(llAllView, b);
            enableOtherView(b && swIsOpenRtk.isChecked());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void enableOtherView(boolean b) {
        UtilUi.enableAllView(llRtkOther, b);
        mFragRover.setEnable(b);
        mFragBase.setEnable(b);
        mFragManual.setEnable(b);
    }

    /**
     * Only the visible child is validated; returns false when no container is visible.
     */
    public boolean isInputValid() {
        boolean isValid = false;
        if (llfragAutoRover.getVisibility() == View.VISIBLE) {
            isValid =  mFragRover.isInputValid();
        } else if (llfragAutoBase.getVisibility() == View.VISIBLE){
            isValid =  mFragBase.isInputValid();
        } else if (llfragManul.getVisibility() == View.VISIBLE){
            isValid =  mFragManual.isInputValid();
        }

        return isValid;
    }


    /**
     * Builds a new DataRtkSet rather than editing mDataRtkSet; sections of hidden children are not
     * set.
     */
    public DataRtkSet getRtkWorkModeFormUi() {
        DataRtkSet tempData = new DataRtkSet();
        tempData.setIsOpenRtk(swIsOpenRtk.isChecked());
        String tempStr = UtilUi.getSpCurentString(spRcvWorkType);
        tempData.setEmWorkWay(EmWorkWay.getEmWorkWay(tempStr));
        if (llfragAutoRover.getVisibility() == View.VISIBLE) {
            tempData.setAutoRover(mFragRover.getAutoRoverFormUi());
        }
        if (llfragAutoBase.getVisibility() == View.VISIBLE) {
            tempData.setAutoBase(mFragBase.getAutoBaseFormUi());
        }
        if (llfragManul.getVisibility() == View.VISIBLE) {
            tempData.setManual(mFragManual.getManualFormUi());
        }

        return tempData;
    }


}
