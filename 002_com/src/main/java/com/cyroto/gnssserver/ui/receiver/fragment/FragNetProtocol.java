/*
 * Edits the network differential-data settings of the current RTK work mode, either for a rover
 * that receives corrections or for a base that sends them. After the views are bound, init loads
 * one DataRcvTypeNet from TempData into mDataNet and copies its fields into the form. Which
 * DataRcvTypeNet it loads depends on the work way and on the mIsPdaNet and mIsBase flags. The
 * source-type spinner decides which sections are visible, and isInputValid checks only those
 * sections. Picks for source point, APN and address come back through onActivityResult under
 * request codes 2, 4 and 7. getDataRcvTypeNetFormUi then builds a fresh object from the form for
 * the caller to store.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.data.Enums.EmDiffSourceType;
import com.cyroto.gnssserver.data.receiver.DataRcvTypeNet;
import com.cyroto.gnssserver.data.receiver.DataServerCfg;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.ui.controller.DiffDataSourceTypeController;
import com.cyroto.gnssserver.ui.controller.WorkModeNewController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

/**
 * The FragNetProtocol_ subclass inflates this layout, injects the beans and binds the views.
 * Instances come from FragNetProtocol_.builder() so that this wiring takes place.
 */
@EFragment(R.layout.frag_work_mode_net_protocol)
public class FragNetProtocol extends BaseFragment {

    /**
     * Supplies the spinner entries, with one list for a base and another for a rover.
     */
    @Bean
    DiffDataSourceTypeController diffSourceTypeController;

    /**
     * Opens the source-list, APN and IP/port picker activities and receives the Qx info shown in
     * the form.
     */
    @Bean
    WorkModeNewController controller;

    /**
     * These views are bound in FragNetProtocol_.onViewChanged and are null until then, so no
     * method may touch them before init runs.
     */
    @ViewById
    LinearLayout llAllView, llCors, llApn, llTcpAndCors, llBaseId;
    @ViewById
    Spinner spDiffSourceType;

    @ViewById
    GnssEditText etIP, etPort, etUserName, etPassword, etBaseId;
    @ViewById
    TextView tvApn, tvCurSourcePoint;
    @ViewById
    CheckBox cbPassword;

    @ViewById
    SwitchCompat sw1021, sw1023, sw1025, swSavePswd, swAutoLogin, swUseVrs;
    /**
     * The visibility of this row also decides whether isInputValid checks both IP and port.
     */
    @ViewById
    LinearLayout mLlIp;

    @ViewById
    LinearLayout mLlPort;
    @ViewById
    GnssEditText mEtAppKey;
    @ViewById
    GnssEditText mEtAppSecret;
    @ViewById
    GnssEditText mEtDeviceType;
    @ViewById
    GnssEditText mEtDeviceId;
    /**
     * Only DIFF_SOURCE_TYPE_QX shows this form, and its visibility decides whether the four Qx
     * fields are validated.
     */
    @ViewById
    LinearLayout mLlQxForm;

    /**
     * initData and initView read both flags during init, so setIsPdaNet and setIsBase must be
     * called before the view is created. Later calls don't refresh the form.
     */
    private boolean mIsPdaNet = false;
    private boolean mIsBase = true;

    /**
     * Starts as an empty object and stays that way when initData finds no match, for example
     * AUTO_BASE with mIsBase false. It also carries the APN from onActivityResult into
     * getDataRcvTypeNetFormUi, because the form has no editable APN field.
     */
    DataRcvTypeNet mDataNet = new DataRcvTypeNet();

    /**
     * Runs from onViewChanged once every view is bound. initData must come first because initView
     * reads mDataNet. An exception is logged and leaves the form partly filled.
     */
    @AfterViews
    void init() {
        try {
            initData();
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 1.获取当前程序工作模式
     * 2.获取当前工作模式-数据类型
     */
    private void initData() {

        // For AUTO_ROVER the PDA-net flag picks the receive settings and mIsBase is ignored.
        // AUTO_BASE and MANUAL have only send settings, which are read only when mIsBase is true.
        // Any other work way keeps the current mDataNet.
        switch (TempData.mWorkMode.getRtkWorkMode().getEmWorkWay()) {
            case AUTO_ROVER:
                if (mIsPdaNet) {
                    mDataNet = TempData.mWorkMode.getRtkWorkMode().getAutoRover().getDataRcvTypePdaNet();
                } else {
                    mDataNet = TempData.mWorkMode.getRtkWorkMode().getAutoRover().getDataRcvTypeNet();
                }

                break;
            case AUTO_BASE:
                if (mIsBase) {
                    mDataNet = TempData.mWorkMode.getRtkWorkMode().getAutoBase().getDataSendTypeNet();
                }
                break;
            case MANUAL:
                if (mIsBase) {
                    mDataNet = TempData.mWorkMode.getRtkWorkMode().getManual().getDataSendTypeNet();

                }
                break;
            default:
                break;
        }
    }

    private void initView() {

        // A PDA-network connection has no APN row.
        if (mIsPdaNet) {
            llApn.setVisibility(View.GONE);
        }
        // For a PDA-net or base form, the base-id row is hidden and the spinner gets the list for
        // this role. Otherwise the spinner's adapter is left as it is.
        if (mIsPdaNet || mIsBase) {
            llBaseId.setVisibility(View.GONE);
            List<String> list = diffSourceTypeController.getData(mIsBase);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android
                    .R.layout.simple_spinner_dropdown_item, android.R.id.text1, list);
            spDiffSourceType.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        if (mDataNet != null) {
            try {
                // Selecting the stored source type can fire the item-select listener, which then
                // sets section visibility through afterSetDiffSourceType.
                UtilUi.setSpIndexByString(spDiffSourceType, mDataNet
                        .getEmDiffSourceType().getString());

                etIP.setText(mDataNet.getDataServerCfg().dataServerBase.strIp);
                // A negative stored port is shown as an empty field. For example, -1 shows ""
                // while 2101 shows "2101".
                if (mDataNet.getDataServerCfg().dataServerBase.strPort < 0) {
                    etPort.setText("");
                } else
                    etPort.setText(String
                            .valueOf(mDataNet.getDataServerCfg().dataServerBase.strPort));
                tvApn.setText(mDataNet.getDataServerCfg().dataServerApn.strApn);

                tvCurSourcePoint.setText(mDataNet.getSourcePoint());

                etUserName.setText(mDataNet.getUserName());
                etPassword.setText(mDataNet.getPassWord());
                etBaseId.setText(mDataNet.getBaseId());

                QxDiffInfo qxDiffInfo = mDataNet.getQxDiffInfo();
                // A missing Qx record is replaced by an empty one, so the controller and the four
                // fields always get a non-null object. The replacement is not written back into
                // mDataNet.
                if (qxDiffInfo == null) {
                    qxDiffInfo = new QxDiffInfo();
                }
                controller.setQxDiffInfo(qxDiffInfo);

                mEtAppKey.setText(qxDiffInfo.getAppKey());
                mEtAppSecret.setText(qxDiffInfo.getAppSecret());
                mEtDeviceType.setText(qxDiffInfo.getDeviceType());
                mEtDeviceId.setText(qxDiffInfo.getDeviceId());

                sw1021.setChecked(mDataNet.isRtcmInfo1021());
                sw1023.setChecked(mDataNet.isRtcmInfo1023());
                sw1025.setChecked(mDataNet.isRtcmInfo1025());
                swSavePswd.setChecked(mDataNet.isSavePassword());
                swAutoLogin.setChecked(mDataNet.isAutoLogin());
                swUseVrs.setChecked(mDataNet.isUseVrs());
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    @ItemSelect
    void spDiffSourceType(boolean selected, String str) {
        // onNothingSelected arrives here with selected false and is ignored. A real selection maps
        // the spinner text to an enum, and the layout follows that enum.
        if (selected) {
            try {
                EmDiffSourceType emSource = EmDiffSourceType.getDiffSourceType(str);
                afterSetDiffSourceType(emSource);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void afterSetDiffSourceType(EmDiffSourceType emSource) {

        // IP and port are reset to visible and the Qx form hidden first, so leaving QX brings them
        // back. Source types not listed below keep the other rows as they were.
        mLlIp.setVisibility(View.VISIBLE);
        mLlPort.setVisibility(View.VISIBLE);
        mLlQxForm.setVisibility(View.GONE);
        switch (emSource) {
            case DIFF_SOURCE_TYPE_APIS:
                llCors.setVisibility(View.GONE);
                llTcpAndCors.setVisibility(View.GONE);
                // Under APIS only a rover shows the base-id row.
                if (mIsBase) {
                    llBaseId.setVisibility(View.GONE);
                } else {
                    llBaseId.setVisibility(View.VISIBLE);

                }
                break;
            case DIFF_SOURCE_TYPE_CORS:
                llCors.setVisibility(View.VISIBLE);
                llTcpAndCors.setVisibility(View.VISIBLE);
                llBaseId.setVisibility(View.GONE);
                break;
            case DIFF_SOURCE_TYPE_TCP:
                llCors.setVisibility(View.GONE);
                llTcpAndCors.setVisibility(View.VISIBLE);
                llBaseId.setVisibility(View.GONE);
                break;
            // QX hides every server row and shows only the app key, secret and device form.
            // isInputValid then checks the Qx fields instead of IP and port.
            case DIFF_SOURCE_TYPE_QX:
                llCors.setVisibility(View.GONE);
                llTcpAndCors.setVisibility(View.GONE);
                llBaseId.setVisibility(View.GONE);
                mLlIp.setVisibility(View.GONE);
                mLlPort.setVisibility(View.GONE);
                mLlQxForm.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setIsPdaNet(boolean isPdaNet) {
        mIsPdaNet = isPdaNet;
    }

    public void setIsBase(boolean isBase) {
        mIsBase = isBase;
    }

    @Click
    void llSourceList() {
        try {
            // A port that doesn't parse is logged and leaves port at -1, and the source list still
            // opens with that value.
            if (ipAndPortEnable()) {
                int port = -1;
                try {
                    port = Integer.parseInt(etPort.getText().toString());
                } catch (Exception e) {
                    L.e("Port String conversion failed!");
                    L.printException(e);
                }
                // Requests GPRS and modem-dial status from the receiver over the app bus before
                // the list opens. The chosen mount point returns under request code 2.
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GPRS_STATUS));
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS));
                controller.openSourceListActivity(getActivity(), mIsPdaNet, etIP.getText().toString(), port, 2);
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @CheckedChange
    void cbPasswordCheckedChanged(CompoundButton buttonView) {
        try {
            // The cursor position is saved because changing the input type can move it, and it is
            // restored afterwards. Checked shows the password as plain text; unchecked masks it.
            int index = etPassword.getSelectionEnd();
            if (buttonView.isChecked()) {
                etPassword.setInputType(
                        InputType.TYPE_TEXT_VARIATION_NORMAL |
                                InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPassword.setInputType(
                        InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            etPassword.invalidate();
            etPassword.setSelection(index);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void llApn() {

        try {
            if (mDataNet != null) {
                // null is passed when mDataNet has no APN configured. The edited APN returns under
                // request code 4.
                ModemDialParams apn = null;
                if (mDataNet.getDataServerCfg() != null &&
                        mDataNet.getDataServerCfg().dataServerApn != null) {
                    apn = mDataNet.getDataServerCfg().dataServerApn;
                }
                controller.openApnSettingActivity(getActivity(), apn, 4);
            }
        } catch (Exception e) {
            L.printException(e);
        }

    }

    @Click
    void mTvSelectIp() {
        try {
            // The picked address returns under request code 7 as an AddressInfoEx.
            controller.openIpPortSettingActivity(getActivity(), 7);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Checks only that IP and port are non-empty, not their format. A toast names the first empty
     * one, with IP checked before port.
     */
    boolean ipAndPortEnable() {
        if (etIP.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_write_ip);
            return false;
        }
        if (etPort.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_write_port);
            return false;
        }
        return true;
    }

    @Override
    public void enableAllView(boolean enable) {
        try {
            // Device type and device id are disabled after the rest, even when enable is true, so
            // they can never be edited here.
            UtilUi.enableAllView(llAllView, enable);
            UtilUi.enableAllView(mEtDeviceType, false);
            UtilUi.enableAllView(mEtDeviceId, false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public boolean isInputValid() {
        // Checks only visible sections, in the order IP/port, Qx fields, APN. The first failure
        // shows its toast and stops the check.
        if (mLlIp.getVisibility() == View.VISIBLE && !ipAndPortEnable()) {
            return false;
        }
        if (mLlQxForm.getVisibility() == View.VISIBLE && !qxDiffInfoValid()) {
            return false;
        }

        if (llApn.getVisibility() == View.VISIBLE && tvApn.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_set_apn);
            return false;
        }

        return true;
    }

    private boolean qxDiffInfoValid() {
        if (mEtAppKey.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_input_app_key);
            return false;
        }
        if (mEtAppSecret.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_input_app_secret);
            return false;
        }
        if (mEtDeviceType.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_input_device_type);
            return false;
        }
        if (mEtDeviceId.getText().length() == 0) {
            T.showShort(getActivity(), R.string.msg_please_input_device_id);
            return false;
        }
        return true;
    }

    /**
     * Builds a new object rather than editing mDataNet, so nothing changes until the caller stores
     * the result. The APN is copied from mDataNet, the only place an APN pick is kept, so
     * mDataNet's server config must not be null. Qx info is filled whatever source type is
     * selected.
     */
    public DataRcvTypeNet getDataRcvTypeNetFormUi() {
        DataRcvTypeNet data = new DataRcvTypeNet();
        String temp = UtilUi.getSpCurentString(spDiffSourceType);
        data.setEmDiffSourceType(EmDiffSourceType.getDiffSourceType(temp));
        DataServerCfg dataServerCfg = new DataServerCfg();
        dataServerCfg.dataServerBase.strIp = etIP.getText().toString();
        // Unlike llSourceList, which uses Integer.parseInt, the port text here goes through
        // UtilString.covertToInt.
        dataServerCfg.dataServerBase.strPort = UtilString.covertToInt(etPort.getText().toString());
        dataServerCfg.dataServerApn = mDataNet.getDataServerCfg().dataServerApn;
        data.setDataServerCfg(dataServerCfg);
        data.setSourcePoint(tvCurSourcePoint.getText().toString());
        data.setUserName(etUserName.getText().toString());
        data.setPassWord(etPassword.getText().toString());

        data.setBaseId(etBaseId.getText().toString());

        data.setIsSavePassword(swSavePswd.isChecked());
        data.setIsRtcmInfo1021(sw1021.isChecked());
        data.setIsRtcmInfo1023(sw1023.isChecked());
        data.setIsRtcmInfo1025(sw1025.isChecked());
        data.setIsAutoLogin(swAutoLogin.isChecked());
        data.setIsUseVrs(swUseVrs.isChecked());
        // The role flag travels with the data, taken from mIsBase and not from the form.
        data.setIsBase(mIsBase);
        //qx diff_info
        QxDiffInfo qxDiffInfo = new QxDiffInfo();
        qxDiffInfo.setAppKey(mEtAppKey.getText().toString());
        qxDiffInfo.setAppSecret(mEtAppSecret.getText().toString());
        qxDiffInfo.setDeviceType(mEtDeviceType.getText().toString());
        qxDiffInfo.setDeviceId(mEtDeviceId.getText().toString());
        data.setQxDiffInfo(qxDiffInfo);
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. For codes 2 and 7, a missing or wrong-type extra returns
        // without calling super. For code 4 it only skips the update.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case 2://SOURCE_LIST
                    Serializable source_list = data.getSerializableExtra("SOURCE_LIST");
                    if (source_list instanceof String) {
                        tvCurSourcePoint.setText((String) source_list);
                    } else {
                        return;
                    }
                    break;
                case 4://APN_SETTING
                    Parcelable apn = data.getParcelableExtra("APN_SETTING");
                    if (apn instanceof ModemDialParams) {
                        // The APN is stored in mDataNet so that getDataRcvTypeNetFormUi picks it
                        // up.
                        mDataNet.getDataServerCfg().dataServerApn = (ModemDialParams) apn;
                        tvApn.setText(mDataNet.getDataServerCfg().dataServerApn.strApn);
                    }
                    break;
                case 7:
                    Serializable object = data.getSerializableExtra("ADDRESSINFOEX");
                    if (object instanceof AddressInfoEx) {
                        AddressInfoEx addressInfoEx = (AddressInfoEx) object;
                        AddressInfo addressInfo = addressInfoEx.getAddressInfo();

                        // valueOf needs getmDiffSourceType to hold an enum constant name. Any
                        // other name throws, the catch below logs it, and IP and port stay
                        // unchanged.
                        UtilUi.setSpIndexByString(spDiffSourceType, EmDiffSourceType.valueOf
                                (addressInfoEx.getmDiffSourceType()).getString());
                        if (addressInfo != null) {
                            etIP.setText(addressInfo.getIp());
                            // The port is shown as its decimal text, for example 2101 becomes
                            // "2101".
                            etPort.setText(String.valueOf(addressInfo.getPort()));
                        }
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }

            // Only results that completed a case reach the base handler, together with codes this
            // fragment doesn't handle.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
