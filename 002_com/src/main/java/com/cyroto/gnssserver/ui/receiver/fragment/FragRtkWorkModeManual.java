/*
 * Shows and edits the RTK settings for the manual or auto-base work way, all held in one
 * RtkSetAutoBase. After the views are bound, init copies the current settings from
 * TempData.mWorkMode into mManual, places four child fragments in their containers, and then fills
 * the spinners and the elevation field. Picking a data chain shows only the containers that chain
 * uses. isInputValid and getManualFormUi then read only the visible containers, so the visibility
 * that spDataChain sets decides which child settings are checked and collected.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.receiver.EmDataChain;
import com.cyroto.gnssserver.data.receiver.EmDiffFormat;
import com.cyroto.gnssserver.data.receiver.RtkSetAutoBase;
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

@EFragment(R.layout.frag_rtk_work_mode_manual)
public class FragRtkWorkModeManual extends BaseFragment {
    @ViewById
    LinearLayout llAllView;
    @ViewById
    Spinner spDataChain;
    @ViewById
    Spinner spDiffFormat;
    @ViewById
    Spinner spBaudrate;

    @ViewById
    LinearLayout llBaudrate;

    @ViewById
    LinearLayout llFragNetProtocol;
    @ViewById
    LinearLayout llFragRadio;
    @ViewById
    LinearLayout llFragRadioSatel;
    @ViewById
    LinearLayout llFragGsm;

    @ViewById
    GnssEditText tvElevateAngle;


    /**
     * Each child fragment is made once per instance. The same object is then placed by
     * initFragment, enabled by enableAllView, checked by isInputValid and read by getManualFormUi,
     * so replacing one of these fields after init would split those calls across two objects.
     */
    FragNetProtocol mFragNetProtocol = new FragNetProtocol_();
    FragRadio mFragRadio = new FragRadio_();
    FragRadioSatel mFragRadioSatel = new FragRadioSatel_();
    FragGsm mFragGsm = new FragGsm_();

    /**
     * Holds a freshly constructed object unless initData replaces it. When the work way is neither
     * AUTO_BASE nor MANUAL, initView fills the widgets from this default object.
     */
    RtkSetAutoBase mManual = new RtkSetAutoBase();

    @AfterViews
    void init() {
        // A single try covers all three steps, so an exception in initData also skips placing the
        // child fragments and filling the widgets; it is only logged.
        try {
            initData();
            initFragment();
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initData() {
        // Both work ways share the RtkSetAutoBase type, so one form can edit either of them. For
        // any other work way, mManual keeps its current value.
        switch (TempData.mWorkMode.getRtkWorkMode().getEmWorkWay()) {
            case AUTO_BASE:
                mManual = TempData.mWorkMode.getRtkWorkMode().getAutoBase();
                break;
            case MANUAL:
                mManual = TempData.mWorkMode.getRtkWorkMode().getManual();
                break;
            default:
                break;
        }
    }

    private void initView() {
        if (mManual != null) {
            try {
                // Each spinner is selected by matching its display text. Selecting the data chain
                // here lets spDataChain show the matching containers once the spinner reports the
                // selection. One failing setter skips the ones after it.
                UtilUi.setSpIndexByString(spDataChain, mManual.getChcEmDataChain().getString());
                // The stored diff format value is first turned into an EmDiffFormat, whose display
                // string is then matched in the spinner.
                UtilUi.setSpIndexByString(spDiffFormat, EmDiffFormat.getEmDiffFormat(mManual.getEnumDiffFormat()).getString());
                UtilUi.setSpIndexByString(spBaudrate, String.valueOf(mManual.getBaudrate()));
                tvElevateAngle.setText(String.valueOf(mManual.getElevateAngle()));
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void initFragment() {
        // The child manager nests the four fragments inside this one. Each replace puts a child
        // into its LinearLayout container, and all four go in with a single commit.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.llFragNetProtocol, mFragNetProtocol);
        ft.replace(R.id.llFragRadio, mFragRadio);
        ft.replace(R.id.llFragRadioSatel, mFragRadioSatel);
        ft.replace(R.id.llFragGsm, mFragGsm);
        ft.commit();
    }

    @Override
    public void enableAllView(boolean isEnable) {
        // Enables the views under llAllView and passes the same flag to all four child fragments,
        // hidden or not.
        try {
            UtilUi.enableAllView(llAllView, isEnable);
            mFragNetProtocol.setEnable(isEnable);
            mFragRadio.setEnable(isEnable);
            mFragRadioSatel.setEnable(isEnable);
            mFragGsm.setEnable(isEnable);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @ItemSelect
    void spDataChain(boolean isSelected, String item) {
        // Calls that carry false are ignored, so the current layout stays as it is.
        if (isSelected) {
            try {
                // Every optional container is hidden first, so switching chains leaves nothing
                // stale on screen. For example, IN_NET_OUT_RADIO then shows the net protocol and
                // the baud rate, while OUT_RADIO shows only the baud rate.
                llFragNetProtocol.setVisibility(View.GONE);
                llFragRadio.setVisibility(View.GONE);
                llFragRadioSatel.setVisibility(View.GONE);
                llFragGsm.setVisibility(View.GONE);
                llBaudrate.setVisibility(View.GONE);
                switch (EmDataChain.getEmDataChain(item)) {
                    case IN_NET:
                        llFragNetProtocol.setVisibility(View.VISIBLE);
                        break;
                    case IN_NET_OUT_RADIO:
                        llFragNetProtocol.setVisibility(View.VISIBLE);
                        llBaudrate.setVisibility(View.VISIBLE);
                        break;
                    case IN_RADIO:
                        llFragRadio.setVisibility(View.VISIBLE);
                        break;
                    case IN_RADIO_SATEL:
                        llFragRadioSatel.setVisibility(View.VISIBLE);
                        break;
                    case NET_GSM:
                        llFragGsm.setVisibility(View.VISIBLE);
                        break;
                    case OUT_RADIO:
                        llBaudrate.setVisibility(View.VISIBLE);
                        break;
                    // A chain not listed here leaves every optional container hidden.
                    default:
                        break;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    public boolean isInputValid() {
        // A hidden child is skipped, so its leftover input cannot stop validation. The first
        // invalid visible child ends the check early.
        if ((llFragNetProtocol.getVisibility() == View.VISIBLE) && !mFragNetProtocol.isInputValid()) {
            return false;
        }
        if ((llFragRadio.getVisibility() == View.VISIBLE) && !mFragRadio.isInputValid()) {
            return false;
        }
        if ((llFragRadioSatel.getVisibility() == View.VISIBLE) && !mFragRadioSatel.isInputValid()) {
            return false;
        }
        if ((llFragGsm.getVisibility() == View.VISIBLE) && !mFragGsm.isInputValid()) {
            return false;
        }
        // The elevation angle is the only field this fragment checks itself. Empty text shows a
        // toast and fails validation.
        if ((tvElevateAngle.getText() == null) || tvElevateAngle.getText().toString().isEmpty()) {
            T.showShort(getActivity(), R.string.please_input_elevate_angle);
            return false;
        }
        return true;
    }

    public RtkSetAutoBase getManualFormUi() {
        // A new object is filled rather than mManual, so the stored settings stay unchanged until
        // the caller uses the result.
        RtkSetAutoBase data = new RtkSetAutoBase();
        String tempStr;

        tempStr = UtilUi.getSpCurentString(spDataChain);
        data.setEnumDataChain(EmDataChain.getEmDataChain(tempStr));

        // The spinner text is turned into an EmDiffFormat and then into its chc value.
        data.setChcEmDiffFormat(EmDiffFormat.getChcEmDiffFormat(EmDiffFormat.getEmDiffFormat(UtilUi.getSpCurentString(spDiffFormat))));

        // Only the visible containers contribute. The sending settings of a hidden chain stay as
        // the new RtkSetAutoBase has them.
        if (llFragNetProtocol.getVisibility() == View.VISIBLE) {
            data.setDataSendTypeNet(mFragNetProtocol.getDataRcvTypeNetFormUi());
        }
        if (llFragRadio.getVisibility() == View.VISIBLE) {
            data.setDataSendTypeRadio(mFragRadio.getDataRcvTypeRadioFormUi());
        }
        if (llFragRadioSatel.getVisibility() == View.VISIBLE) {
            data.setDataSendTypeSatelRadio(mFragRadioSatel.getDataRcvTypeSatelRadioFormUi());
        }
        if (llFragGsm.getVisibility() == View.VISIBLE) {
            data.setDataSendTypeGSM(mFragGsm.getDataRcvTypeGSMFormUi());
        }

        if (llBaudrate.getVisibility() == View.VISIBLE) {
            // The baud rate is read only when its row is visible, with 9600 passed as the default
            // argument of covertToInt.
            data.setBaudrate(UtilString.covertToInt(UtilUi.getSpCurentString(spBaudrate), 9600));
        }

        // The elevation angle is parsed with 10 as the default argument. When isInputValid ran
        // first, the text is known to be non-empty.
        data.setElevateAngle(UtilString.covertToInt(tvElevateAngle.getText().toString(), 10));
        // Every result built by this form has auto start turned off.
        data.setIsAutoStart(false);
        return data;
    }
}
