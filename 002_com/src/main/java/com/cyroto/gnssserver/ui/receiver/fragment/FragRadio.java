/*
 * Shows and edits the data-radio link settings of the current RTK work mode: protocol, baud rate,
 * transmit power, channel and current frequency. When the views are bound, it takes the radio
 * record from TempData's work mode according to the work way and fills the spinners and frequency
 * field from it. Picking a channel either unlocks the frequency field (channel 0) or fills it from
 * RadioFrequenceManager's list and locks it. isInputValid checks the frequency field, and
 * getDataRcvTypeRadioFormUi writes the current UI values back into the same record and returns it.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.config.RadioFrequenceManager;
import com.cyroto.gnssserver.data.receiver.DataRcvTypeRadio;
import com.cyroto.gnssserver.data.receiver.EmRadioProtocol;
import com.cyroto.gnssserver.data.receiver.EmSendPower;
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

/**
 * 类描述：工作模式中展示数传电台信息
 */
@EFragment(R.layout.frag_work_mode_radio)
public class FragRadio extends BaseFragment {
    @ViewById
    Spinner spRadioProtocol;
    @ViewById
    Spinner spBaudrate;
    @ViewById
    Spinner spSendPower;
    @ViewById
    Spinner spChannel;
    @ViewById
    LinearLayout mLlCurFrequency;
    @ViewById
    LinearLayout llSendPower;
    @ViewById
    LinearLayout llAllView;
    @ViewById
    LinearLayout llRadio;
    @ViewById
    GnssEditText tvCurFrequency;


    /**
     * Starts as an empty record, so the default work-way case still has one. initData replaces it
     * with the work mode's record; if that is null, initView fills nothing.
     */
    DataRcvTypeRadio mDataRadio = new DataRcvTypeRadio();
    /**
     * initView reads this once, at view binding, to hide the power row, so setIsBase must run
     * before then. getDataRcvTypeRadioFormUi reads it on every call.
     */
    private boolean mIsBase = true;

    @AfterViews
    void init() {
        try {
            initData();
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }


    private void initData() {
        // A rover reads the receive-side radio record, while auto base and manual read the
        // send-side record. Any other work way keeps the empty default.
        switch (TempData.mWorkMode.getRtkWorkMode().getEmWorkWay()) {
            case AUTO_ROVER:
                mDataRadio = TempData.mWorkMode.getRtkWorkMode().getAutoRover().getDataRcvTypeRadio();
                break;
            case AUTO_BASE:
                mDataRadio = TempData.mWorkMode.getRtkWorkMode().getAutoBase().getDataSendTypeRadio();
                break;
            case MANUAL:
                mDataRadio = TempData.mWorkMode.getRtkWorkMode().getManual().getDataSendTypeRadio();
                break;
            default:
                break;
        }
    }


    private void initView() {
        if (!mIsBase) {
            llSendPower.setVisibility(View.GONE);
        }
        if (mDataRadio != null) {
            try {
                UtilUi.setSpIndexByString(spRadioProtocol, EmRadioProtocol
                        .getEmRadioProtocol(mDataRadio.getEnumRadioProtocol()).getString());
                UtilUi.setSpIndexByString(spSendPower, mDataRadio.getEmSendPower().getString());
                UtilUi.setSpIndexByString(spChannel, UtilString.valueOf(mDataRadio.getChannel()));
                tvCurFrequency.setText(mDataRadio.getCurFrequency());
                UtilUi.setSpIndexByString(spBaudrate, UtilString.valueOf(mDataRadio.getBaudrate()));
            } catch (Exception e) {
                L.printException(e);
            }
        }

    }


    @ItemSelect
    void spChannel(boolean selected, String index) {
        if (selected) {
            try {
                afterASpChannel(index);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void afterASpChannel(String index) {
        // The spinner's item text is parsed as the channel number, with 0 as fallback. Channel 0
        // means the frequency is typed by hand, so the field's editability follows the fragment's
        // mEnable flag.
        int position = UtilString.covertToInt(index, 0);
        if (position == 0) {
            if (mEnable) {
                UtilUi.enableAllView(mLlCurFrequency, true);
            } else {
                UtilUi.enableAllView(mLlCurFrequency, false);
            }
        } else {
            // Other channels take the frequency stored under that channel number, e.g. channel "3"
            // shows the value under key 3 followed by the unit text. The field is locked so the
            // value stays tied to the channel.
            double f = RadioFrequenceManager.getInstance().getmFreqList().get(position);
            String str = String.valueOf(f) + getResources().getText(R.string.text_frequency_unit).toString();
            tvCurFrequency.setText(str);
            UtilUi.enableAllView(mLlCurFrequency, false);
        }
    }

    @Override
    public void enableAllView(boolean enable) {
        try {
            UtilUi.enableAllView(llAllView, enable);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    public boolean isInputValid() {
        boolean isValid = true;
        // Only emptiness is checked; the text is not parsed as a number.
        if (tvCurFrequency.getText() == null || tvCurFrequency.getText().toString().isEmpty()) {
            T.showShort(getActivity(), R.string.please_input_cur_frequency);
            isValid = false;
        }
        return isValid;

    }


    public DataRcvTypeRadio getDataRcvTypeRadioFormUi() {
        String temString = UtilUi.getSpCurentString(spRadioProtocol);
        mDataRadio.setEnumRadioProtocol(EmRadioProtocol.getEnumRadioProtocol(EmRadioProtocol.getEmRadioProtocol(temString)));

        // For a non-base the stored power is left as it was, since its row is hidden.
        if (mIsBase) {
            temString = UtilUi.getSpCurentString(spSendPower);
            mDataRadio.setEmSendPower(EmSendPower.getEmSendPower(temString));
        }

        temString = UtilUi.getSpCurentString(spChannel);
        // Unparseable text falls back to channel 0 and baud rate 9600. The frequency is stored
        // exactly as displayed, including any unit text added by afterASpChannel.
        mDataRadio.setChannel(UtilString.covertToInt(temString, 0));
        mDataRadio.setCurFrequency(tvCurFrequency.getText().toString());
        temString = UtilUi.getSpCurentString(spBaudrate);
        mDataRadio.setBaudrate(UtilString.covertToInt(temString, 9600));

        return mDataRadio;
    }

    /**
     * 设置是否为基站
     */
    public void setIsBase(boolean isBase) {
        this.mIsBase = isBase;
    }
}
