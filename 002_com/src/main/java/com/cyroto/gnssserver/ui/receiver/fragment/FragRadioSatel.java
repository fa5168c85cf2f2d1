/*
 * Shows and edits the Satel data-radio settings of the current RTK work mode, adding step value,
 * sensitivity, call sign and FEC to the plain radio fields. The baud rate is never edited
 * directly: its spinner stays disabled, and changeBaudrate sets it from the selected protocol and
 * step whenever either spinner changes. Channel frequencies start from RadioFrequenceManager and
 * can be replaced by a list the receiver returns over App.BUS after the get button posts a
 * request; a delayed timeout closes the wait dialog if no answer arrives. The call sign is edited
 * in a separate activity whose result returns through onActivityResult, and
 * getDataRcvTypeSatelRadioFormUi writes all UI values back into the record.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.RadioFrequenceManager;
import com.cyroto.gnssserver.data.receiver.DataRcvTypeSatelRadio;
import com.cyroto.gnssserver.data.receiver.EmRadioProtocol;
import com.cyroto.gnssserver.data.receiver.EmSendPower;
import com.cyroto.gnssserver.data.receiver.EmSensitivity;
import com.cyroto.gnssserver.data.receiver.EmStepValue;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioChannelListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.ui.controller.WorkModeNewController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：工作模式中展示Satel数传电台信息；根据协议和步进值选择波特率
 */
@EFragment(R.layout.frag_work_mode_radio_satel)
public class FragRadioSatel extends BaseFragment {
    @ViewById
    LinearLayout llSendPower;
    @ViewById
    Spinner spSatelRadioProtocol;
    @ViewById
    Spinner spStepValue;
    @ViewById
    Spinner spBaudrate;
    @ViewById
    Spinner spSendPower;
    @ViewById
    Spinner spChannel;
    @ViewById
    GnssEditText tvCurFrequency;
    @ViewById
    Spinner spSensitivity;
    @ViewById
    TextView tvCallSign;
    @ViewById
    SwitchCompat swFec;
    @ViewById
    LinearLayout llAllView;

    DataRcvTypeSatelRadio mDataSatelRadio = new DataRcvTypeSatelRadio();
    private boolean mIsBase = true;
    /**
     * Maps each protocol's display text to baud-rate display text for a 12.5 step value; the next
     * map does the same for a 25 step value. Both are filled in initData so changeBaudrate can
     * match spinner text directly.
     */
    public Map<String, String> mbaudrateFor125 = new HashMap<String, String>();
    public Map<String, String> mbaudrateFor250 = new HashMap<String, String>();

    @Bean
    WorkModeNewController mModeNewController;

    /**
     * Created on the first get press and reused afterwards. It stays open until the channel-list
     * answer or the last pending timeout closes it.
     */
    private Dialog mGetDialg;
    /**
     * Counts scheduled cancelDialog runs that have not happened yet. Only the run that brings it
     * down to 0 may report failure.
     */
    private int mPendingTimeouts = 0;

    /**
     * Holds the frequency for each channel key. It starts as the shared list and is replaced by
     * the receiver's list on a successful answer.
     */
    private SparseArray<Double> mFreqs;

    @AfterViews
    void init() {
        try {
            // Registers for bus events so that onEventMainThread receives the channel-list answer.
            App.BUS.register(this);
            mFreqs = RadioFrequenceManager.getInstance().getmFreqList();
            initData();
            initView();

        } catch (Exception e) {
            L.printException(e);
        }
    }


    private void initData() {
        initBaudrateMap();
        switch (TempData.mWorkMode.getRtkWorkMode().getEmWorkWay()) {
            case AUTO_ROVER:
                mDataSatelRadio = TempData.mWorkMode.getRtkWorkMode().getAutoRover().getDataRcvTypeSatelRadio();
                break;
            case AUTO_BASE:
                mDataSatelRadio = TempData.mWorkMode.getRtkWorkMode().getAutoBase().getDataSendTypeSatelRadio();
                break;
            case MANUAL:
                mDataSatelRadio = TempData.mWorkMode.getRtkWorkMode().getManual().getDataSendTypeSatelRadio();
                break;
            default:
                break;
        }
    }

    /**
     * At a 12.5 step, SATEL_3AS and PCC_4FSK map to 9600, and TRANSPARENT and TT450 map to 4800.
     * At a 25 step each rate doubles, giving 19200 and 9600.
     */
    private void initBaudrateMap() {
        mbaudrateFor125.put(EmRadioProtocol.RADIO_PROTOCOL_SATEL_3AS.getString(), getString(R.string.array_baudrite_9600));
        mbaudrateFor125.put(EmRadioProtocol.RADIO_PROTOCOL_PCC_4FSK.getString(), getString(R.string.array_baudrite_9600));
        mbaudrateFor125.put(EmRadioProtocol.RADIO_PROTOCOL_TRANSPARENT.getString(), getString(R.string.array_baudrite_4800));
        mbaudrateFor125.put(EmRadioProtocol.RADIO_PROTOCOL_TT450.getString(), getString(R.string.array_baudrite_4800));

        mbaudrateFor250.put(EmRadioProtocol.RADIO_PROTOCOL_SATEL_3AS.getString(), getString(R.string.array_baudrite_19200));
        mbaudrateFor250.put(EmRadioProtocol.RADIO_PROTOCOL_PCC_4FSK.getString(), getString(R.string.array_baudrite_19200));
        mbaudrateFor250.put(EmRadioProtocol.RADIO_PROTOCOL_TRANSPARENT.getString(), getString(R.string.array_baudrite_9600));
        mbaudrateFor250.put(EmRadioProtocol.RADIO_PROTOCOL_TT450.getString(), getString(R.string.array_baudrite_9600));
    }

    private void initView() {
        if (!mIsBase) {
            llSendPower.setVisibility(View.GONE);
        }
        // Disabled before the saved values are applied, because the baud rate is derived in
        // changeBaudrate rather than chosen.
        UtilUi.enableAllView(spBaudrate, false);

        if (mDataSatelRadio != null) {
            // Fields are filled in order. An exception from any getter or lookup skips the
            // remaining fields, which keep their current values.
            try {
                UtilUi.setSpIndexByString(spSatelRadioProtocol, EmRadioProtocol
                        .getEmRadioProtocol(mDataSatelRadio.getEnumRadioProtocol()).getString());
                UtilUi.setSpIndexByString(spStepValue, mDataSatelRadio.getEmStepValue().getString());
                UtilUi.setSpIndexByString(spBaudrate, UtilString.valueOf(mDataSatelRadio.getBaudrate()));
                UtilUi.setSpIndexByString(spSendPower, mDataSatelRadio.getEmSendPower().getString());
                UtilUi.setSpIndexByString(spChannel, UtilString.valueOf(mDataSatelRadio.getChannel()));
                tvCurFrequency.setText(mDataSatelRadio.getCurFrequency());

                UtilUi.setSpIndexByString(spSensitivity, EmSensitivity.getEmSensitivity(mDataSatelRadio.getEnumSensitivity()).getString());
                tvCallSign.setText(mDataSatelRadio.getCallsign().message);
                swFec.setChecked(mDataSatelRadio.isFec());
            } catch (Exception e) {
                L.printException(e);
            }
        }

    }


    @ItemSelect
    void spSatelRadioProtocol(boolean selected) {
        if (selected) {
            try {
                changeBaudrate();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }


    @ItemSelect
    void spStepValue(boolean selected) {
        if (selected) {
            try {
                changeBaudrate();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    @Click
    void mIvGet() {
        if (!UtilUi.checkConnStatus(getActivity())) {
            return;
        }
        if (mGetDialg == null) {
            mGetDialg = UtilUi.showProgressDialog(getActivity(), R.string.msg_geting_info);
            mGetDialg.setCancelable(false);
            mGetDialg.setCanceledOnTouchOutside(false);
        }
        mGetDialg.show();
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RADIO_CHANNELLIST));
        mPendingTimeouts++;
        cancelDialog();
    }

    // 超时仍未收到频道列表则关闭对话框并提示失败
    @UiThread(delay = 4 * 1000)
    void cancelDialog() {
        // Example: presses at 0 s and 2 s raise the count to 2. The run at 4 s lowers it to 1 and
        // returns; the run at 6 s lowers it to 0 and may close the dialog, so the wait ends 4 s
        // after the last press.
        if (--mPendingTimeouts > 0) {
            return;
        }
        // If the answer has already closed the dialog, it is no longer showing and no failure
        // message appears.
        if (mGetDialg != null && mGetDialg.isShowing()) {
            mGetDialg.cancel();
            T.showShort(getActivity(), R.string.msg_get_info_failed);
        }
    }

    /**
     * The map defaults to the 12.5 table, and a step value matching neither case keeps that
     * default. Example: step 25 with PCC_4FSK selects 19200 in the baud-rate spinner.
     */
    private void changeBaudrate() {
        Map<String, String> baudratemap = mbaudrateFor125;
        String stepValue = UtilUi.getSpCurentString(spStepValue);
        EmStepValue value = EmStepValue.getEmStepValue(stepValue);
        switch (value) {
            case STEP_12_5:
                baudratemap = mbaudrateFor125;
                break;
            case STEP_25:
                baudratemap = mbaudrateFor250;
                break;
        }
        String satelProtocol = UtilUi.getSpCurentString(spSatelRadioProtocol);
        String baudrate = baudratemap.get(satelProtocol);
        UtilUi.setSpIndexByString(spBaudrate, baudrate);
    }

    @ItemSelect
    void spChannel(boolean selected, String channel) {
        if (selected) {
            try {
                afterASpChannel(channel);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    /**
     * Reapplies the channel rule for the channel currently shown; it is used after the enable
     * state or the frequency list changes.
     */
    private void afterASpChannel() {
        String channel = UtilUi.getSpCurentString(spChannel);
        afterASpChannel(channel);
    }

    private void afterASpChannel(String channel) {
        int index = UtilString.covertToInt(channel, 0);
        // Channel 0 leaves the frequency for hand entry, editable only while the fragment is
        // enabled.
        if (index == 0) {
            UtilUi.enableAllView(tvCurFrequency, mEnable);
        } else {
            try {
                // A channel with no entry in mFreqs leaves the field's text and state unchanged.
                // Otherwise the value is formatted by double2String with 4 as its second argument,
                // the unit text is appended, and the field is locked.
                if (mFreqs.get(index) != null) {
                    String str = UtilUi.double2String(mFreqs.get(index), 4);
                    str += getResources().getText(R.string.text_frequency_unit).toString();
                    tvCurFrequency.setText(str);
                    UtilUi.enableAllView(tvCurFrequency, false);
                }
            } catch (Exception e) {
                L.printException(e);
            }

        }
    }

    @Click
    void llCallSign() {
        try {
            DataRadioCallsign dataCallSign = null;
            if (mDataSatelRadio != null) {
                dataCallSign = mDataSatelRadio.getCallsign();
            }
            // Passes null when no record is loaded; the edited call sign arrives later in
            // onActivityResult.
            mModeNewController.openCallSignActivity(getActivity(), dataCallSign);
        } catch (Exception e) {
            L.printException(e);
        }
    }


    @Override
    public void enableAllView(boolean enable) {
        try {
            // Order matters: the blanket enable runs first. Then the baud-rate spinner is disabled
            // again and the channel rule may relock the frequency field, so neither stays editable
            // because of it.
            UtilUi.enableAllView(llAllView, enable);
            UtilUi.enableAllView(spBaudrate, false);
            afterASpChannel();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public boolean isInputValid() {
        boolean isValid = true;
        if (tvCurFrequency.getText() == null || tvCurFrequency.getText().toString().isEmpty()) {
            T.showShort(getActivity(), R.string.please_input_cur_frequency);
            isValid = false;
        }
        return isValid;

    }

    public DataRcvTypeSatelRadio getDataRcvTypeSatelRadioFormUi() {
        String temString = UtilUi.getSpCurentString(spSatelRadioProtocol);
        mDataSatelRadio.setEnumRadioProtocol(EmRadioProtocol.getEnumRadioProtocol(EmRadioProtocol.getEmRadioProtocol(temString)));

        temString = UtilUi.getSpCurentString(spStepValue);
        mDataSatelRadio.setEmStepValue(EmStepValue.getEmStepValue(temString));

        temString = UtilUi.getSpCurentString(spBaudrate);
        // The baud rate is read from the derived spinner. Unparseable text falls back to 9600
        // here, and to channel 0 below.
        mDataSatelRadio.setBaudrate(UtilString.covertToInt(temString, 9600));

        // Power is read only for a base, where its row is visible; otherwise the stored value is
        // kept.
        if (mIsBase) {
            temString = UtilUi.getSpCurentString(spSendPower);
            mDataSatelRadio.setEmSendPower(EmSendPower.getEmSendPower(temString));
        }

        temString = UtilUi.getSpCurentString(spChannel);
        mDataSatelRadio.setChannel(UtilString.covertToInt(temString, 0));
        mDataSatelRadio.setCurFrequency(tvCurFrequency.getText().toString());

        temString = UtilUi.getSpCurentString(spSensitivity);
        mDataSatelRadio.setEnumSensitivity(EmSensitivity.getEnumSensitivity(EmSensitivity.getEmSensitivity(temString)));
        mDataSatelRadio.setIsFec(swFec.isChecked());
        return mDataSatelRadio;
    }

    /**
     * 设置是否为基站
     */
    public void setIsBase(boolean isBase) {
        this.mIsBase = isBase;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled, and only in that case is the superclass called.
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    // Request code 6 carries the edited call sign under the "CALL_SIGN" extra;
                    // anything that is not a DataRadioCallsign is ignored.
                    case 6:
                        Parcelable obj = data
                                .getParcelableExtra("CALL_SIGN");
                        if (obj instanceof DataRadioCallsign) {
                            DataRadioCallsign callSign = (DataRadioCallsign) obj;
                            // A missing record is created so that the call sign is kept and
                            // returned by getDataRcvTypeSatelRadioFormUi.
                            if (mDataSatelRadio == null) {
                                mDataSatelRadio = new DataRcvTypeSatelRadio();
                            }
                            mDataSatelRadio.setCallsign(callSign);
                            tvCallSign.setText(callSign.message);
                        }
                        break;
                    default:
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    public void onEventMainThread(IReceiverDataEventArgs e) {
        try {
            switch (e.getReceiverCmd()) {
                case RECEIVER_ASW_GET_RADIO_CHANNELLIST:
                    // The answer is used only while the wait dialog is open, so one arriving after
                    // the timeout has closed it is dropped.
                    if (mGetDialg != null && mGetDialg.isShowing()) {
                        mGetDialg.cancel();
                        if (e instanceof CHCGetRadioChannelListEventArgs) {
                            CHCGetRadioChannelListEventArgs event = (CHCGetRadioChannelListEventArgs) e;
                            if (event.getChannelList() != null) {
                                // Receiver items are keyed by their position from 0, so channel n
                                // in the spinner maps to the item at index n of the answer.
                                SparseArray<Double> list = new SparseArray<>();
                                RadioChannel[] datas = event.getChannelList().getmItems();
                                for (int i = 0; i < datas.length; i++) {
                                    list.append(i, datas[i].getChannelFrq());
                                }
                                mFreqs = list;
                                // Refreshes the frequency field for the channel already selected,
                                // using the new list.
                                afterASpChannel();
                            }
                        }
                        // The success message is shown whenever the dialog was open, even if the
                        // event carried no list.
                        T.showShort(getActivity(), R.string.msg_get_info_succed);
                    }
                    break;
            }
        } catch (Exception e1) {
            L.printException(e1);
        }

    }
}
