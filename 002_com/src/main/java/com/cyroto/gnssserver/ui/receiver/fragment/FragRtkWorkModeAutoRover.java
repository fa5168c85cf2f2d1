/*
 * Edits the auto rover settings: a data receiver type spinner chooses which of five child panels
 * (radio, satel radio, network, PDA network, GSM) is shown. init loads the shared TempData auto
 * rover settings into the spinners and text fields, then attaches all five children. The spinner
 * handler hides every container and shows the one matching the type, and isInputValid and
 * getAutoRoverFormUi use that visibility to decide which child to consult, besides reading the
 * elevation angle and PDOP limit fields. The lifecycle overrides only log.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.receiver.EmDataFrequency;
import com.cyroto.gnssserver.data.receiver.EmDataRcvType;
import com.cyroto.gnssserver.data.receiver.EmIonosphereMode;
import com.cyroto.gnssserver.data.receiver.EmSafeMode;
import com.cyroto.gnssserver.data.receiver.EmWorkModeOpreate;
import com.cyroto.gnssserver.data.receiver.RtkSetAutoRover;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_rtk_work_mode_auto_rover)
public class FragRtkWorkModeAutoRover extends BaseFragment {

    static final String TAG = "FragRtkWorkModeAutoRover";
    @ViewById
    Spinner spDataReceiverType;
    @ViewById
    LinearLayout llAllView;
    @ViewById
    LinearLayout llFragAutoRoverRadio;
    @ViewById
    LinearLayout llFragAutoRoverNet;
    @ViewById
    LinearLayout llFragAutoRoverPdaNet;
    @ViewById
    LinearLayout llFragAutoRoverNetGsm;
    @ViewById
    LinearLayout llFragAutoRoverRadioSatel;
    @ViewById
    Spinner spIonosphereMode;
    @ViewById
    GnssEditText tvElevateAngle;
    @ViewById
    GnssEditText etPdopLimit;
    @ViewById
    Spinner spRtkFrequency;
    @ViewById
    Spinner spSafeMode;

    EmWorkModeOpreate emOperate;
    /**
     * Each child is created once with this fragment and configured in initFragment before it is
     * attached.
     */
    FragRadio mFragRadio = new FragRadio_();
    FragRadioSatel mFragRadioSatel = new FragRadioSatel_();
    FragNetProtocol mFragNet = new FragNetProtocol_();
    /**
     * A second FragNetProtocol instance, told apart from mFragNet by setIsPdaNet(true) in
     * initFragment.
     */
    FragNetProtocol mFragPdaNet = new FragNetProtocol_();
    FragGsm mFragGsm = new FragGsm_();

    RtkSetAutoRover mDataAutoRover = new RtkSetAutoRover();

    public FragRtkWorkModeAutoRover() {
    }

    @AfterViews
    void init() {
        try {
            // A null auto rover section is tolerated here and skipped by initView.
            mDataAutoRover = TempData.mWorkMode.getRtkWorkMode().getAutoRover();
            emOperate = TempData.mEmOperate;
            // Views are filled before the children are attached; an exception in either step is
            // caught and logged.
            initView();
            initFragment();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initView() {
        if (null != mDataAutoRover) {
            try {
                // Each spinner is set by matching the enum's display string against its entries.
                UtilUi.setSpIndexByString(spDataReceiverType, mDataAutoRover.getEmDataRcvType().getString());
                tvElevateAngle.setText(String.valueOf(mDataAutoRover.getElevateAngle()));
                etPdopLimit.setText(String.valueOf(mDataAutoRover.getPdopLimist()));
                // The stored frequency value is mapped to an EmDataFrequency and then to its
                // display string; getAutoRoverFormUi reverses this mapping.
                UtilUi.setSpIndexByString(spRtkFrequency, EmDataFrequency.getEmDataFrequency(mDataAutoRover.getRtkFrequency()).getString());
                UtilUi.setSpIndexByString(spSafeMode, mDataAutoRover.getEmSafeMode().getString());
                UtilUi.setSpIndexByString(spIonosphereMode, mDataAutoRover.getEmIonosphereMode().getString());
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void initFragment() {
        // Role flags are set on the child instances before the transaction that attaches them.
        mFragPdaNet.setIsPdaNet(true);
        mFragNet.setIsBase(false);
        mFragPdaNet.setIsBase(false);
        mFragGsm.setIsBase(false);
        mFragRadio.setIsBase(false);
        mFragRadioSatel.setIsBase(false);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each child goes into its own container, so all five exist and only visibility decides
        // which is shown.
        ft.replace(R.id.llFragAutoRoverRadio, mFragRadio);
        ft.replace(R.id.llFragAutoRoverRadioSatel, mFragRadioSatel);
        ft.replace(R.id.llFragAutoRoverNet, mFragNet);
        ft.replace(R.id.llFragAutoRoverPdaNet, mFragPdaNet);
        ft.replace(R.id.llFragAutoRoverNetGsm, mFragGsm);
        ft.commit();
    }

    /**
     * Applies the same enabled state to this layout and to all five children, including hidden
     * ones.
     */
    public void enableAllView(boolean b) {
        try {
            UtilUi.enableAllView(llAllView, b);
            mFragRadio.setEnable(b);
            mFragNet.setEnable(b);
            mFragPdaNet.setEnable(b);
            mFragRadioSatel.setEnable(b);
            mFragGsm.setEnable(b);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @ItemSelect
    void spDataReceiverType(boolean selected, String dataReceiverType) {
        if (selected) {
            try {
                // Everything is hidden first so at most one container is visible afterward; an
                // unmatched type leaves all five hidden.
                llFragAutoRoverRadio.setVisibility(View.GONE);
                llFragAutoRoverRadioSatel.setVisibility(View.GONE);
                llFragAutoRoverNet.setVisibility(View.GONE);
                llFragAutoRoverPdaNet.setVisibility(View.GONE);
                llFragAutoRoverNetGsm.setVisibility(View.GONE);
                EmDataRcvType emType = EmDataRcvType.getEmDataRcvType(dataReceiverType);
                // getEmDataRcvType returning null makes this switch throw a NullPointerException,
                // which the catch logs with all containers still hidden.
                switch (emType) {
                    default:
                        break;
                    case RADIO_STATION:
                        llFragAutoRoverRadio.setVisibility(View.VISIBLE);
                        break;
                    case RADIO_STATION_SATEL:
                        llFragAutoRoverRadioSatel.setVisibility(View.VISIBLE);
                        break;
                    case NET:
                        llFragAutoRoverNet.setVisibility(View.VISIBLE);
                        break;
                    case PDA_NET:
                        llFragAutoRoverPdaNet.setVisibility(View.VISIBLE);
                        break;
                    case NET_GSM:
                        llFragAutoRoverNetGsm.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }

    }

    /**
     * These lifecycle overrides only add log lines with TAG and otherwise pass straight to the
     * superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
        L.d(TAG + "--onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d(TAG + "--onResume");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        L.d(TAG+"--onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG+"--onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.d(TAG+"--onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Checks the visible child first, then that the two text fields are filled in; no number
     * format is checked here.
     */
    public boolean isInputValid() {
        boolean isValid = false;
        // Each clause passes when its container is hidden or its child is valid; e.g. with only
        // the network panel visible and mFragNet invalid the whole method returns false without a
        // toast from here.
        if ((llFragAutoRoverRadio.getVisibility() != View.VISIBLE || mFragRadio.isInputValid())
                && (llFragAutoRoverRadioSatel.getVisibility() != View.VISIBLE || mFragRadioSatel.isInputValid())
                && (llFragAutoRoverNet.getVisibility() != View.VISIBLE || mFragNet.isInputValid())
                && (llFragAutoRoverPdaNet.getVisibility() != View.VISIBLE || mFragPdaNet.isInputValid())
                && (llFragAutoRoverNetGsm.getVisibility() != View.VISIBLE || mFragGsm.isInputValid())) {
            // Only the first empty field gets a toast, and isValid stays false in both empty
            // cases.
            if (tvElevateAngle.getText() == null || tvElevateAngle.getText().toString().isEmpty()) {
                T.showShort(getActivity(), R.string.please_input_elevate_angle);
            } else if (etPdopLimit.getText() == null || etPdopLimit.getText().toString().isEmpty()) {
                T.showShort(getActivity(), R.string.please_input_pdop_limit);
            } else {
                isValid = true;
            }
        }

        return isValid;
    }

    public RtkSetAutoRover getAutoRoverFormUi() {

        // Builds a new object rather than editing mDataAutoRover; receiver sections of hidden
        // children are not set.
        RtkSetAutoRover tempData = new RtkSetAutoRover();
        String tempStr = UtilUi.getSpCurentString(spDataReceiverType);
        tempData.setEmDataRcvType(EmDataRcvType.getEmDataRcvType(tempStr));
        if (llFragAutoRoverRadio.getVisibility() == View.VISIBLE) {
            tempData.setDataRcvTypeRadio(mFragRadio.getDataRcvTypeRadioFormUi());
        }
        if (llFragAutoRoverRadioSatel.getVisibility() == View.VISIBLE) {
            tempData.setDataRcvTypeSatelRadio(mFragRadioSatel.getDataRcvTypeSatelRadioFormUi());
        }
        if (llFragAutoRoverNet.getVisibility() == View.VISIBLE) {
            tempData.setDataRcvTypeNet(mFragNet.getDataRcvTypeNetFormUi());
        }

        if (llFragAutoRoverPdaNet.getVisibility() == View.VISIBLE) {
            tempData.setDataRcvTypePdaNet(mFragPdaNet.getDataRcvTypeNetFormUi());
        }

        if (llFragAutoRoverNetGsm.getVisibility() == View.VISIBLE) {
            tempData.setDataRcvTypeGSM(mFragGsm.getDataRcvTypeGSMFormUi());
        }

        // The text fields are converted to numbers here, since isInputValid only checked that they
        // are not empty.
        tempData.setElevateAngle(UtilString.covertToInt((tvElevateAngle.getText().toString()), 10));
        tempData.setPdopLimist(UtilString.covertToDouble(etPdopLimit.getText().toString(), 6));
        // Inverse of the mapping in initView: the spinner string becomes an EmDataFrequency, then
        // the stored frequency value.
        tempData.setRtkFrequency(EmDataFrequency.getEnumDataFrequency(EmDataFrequency.getEmDataFrequency(UtilUi.getSpCurentString(spRtkFrequency))));
        tempData.setEmSafeMode(EmSafeMode.getEmSafeMode(UtilUi.getSpCurentString(spSafeMode)));
        tempData.setEmIonosphereMode(EmIonosphereMode.getEmIonosphereMode(UtilUi.getSpCurentString(spIonosphereMode)));
        return tempData;
    }

}
