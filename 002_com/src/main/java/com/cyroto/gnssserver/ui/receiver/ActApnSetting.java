/*
 * Edits a modem's dial parameters, starting from a ModemDialParams passed in the intent and
 * optionally refreshing them from the receiver. A fetch posts a get command on the bus and shows a
 * non-cancelable dialog. The receiver's answer arrives as a bus event that fills the fields. If no
 * answer comes, a delayed callback closes the dialog with a failure message. Saving validates the
 * two required fields, copies all four fields into the same params object, and hands it to the
 * controller. The activity stays registered on the bus from init until destroy.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.ApnSettingController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_apn_setting)
@OptionsMenu(R.menu.menu_apn_setting)
public class ActApnSetting extends BaseActivity {

    @ViewById
    GnssEditText etApnAccessPt;
    @ViewById
    GnssEditText etServerNum;
    @ViewById
    GnssEditText etDialUserName;
    @ViewById
    GnssEditText etDialPswd;

    @Bean
    ApnSettingController controller;

    /**
     * 数据
     */
    private ModemDialParams mData = new ModemDialParams();

    //刷新数据对话框
    private Dialog mRefreshDialg;
    /**
     * Counts fetches whose four-second timeout has not yet fired. Only the last timeout to fire
     * may close the dialog.
     */
    private int mPendingTimeouts = 0;

    @AfterViews
    void init() {
        try {
            App.BUS.register(this);

            // initData must run before initView, because initView reads mData.
            initData();
            initView();

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            App.BUS.unregister(this);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        Intent intent = getIntent();
        Parcelable info = intent.getParcelableExtra("APN_SETTING");
        // A missing or differently typed extra keeps the empty default.
        if (info != null && info instanceof ModemDialParams) {
            mData = (ModemDialParams) info;
        }
    }


    /**
     * 初始化界面
     */
    private void initView() {
        etApnAccessPt.setText(mData.strApn);
        etServerNum.setText(mData.strDialNum);
        etDialUserName.setText(mData.strDialName);
        etDialPswd.setText(mData.strDialPswd);
    }

    @OptionsItem
    void btnGet() {
        try {
            // 如果当前无连接，则直接退出
            if (!UtilUi.checkConnStatus(this)) return;

            // The dialog is created once and reused by every later fetch.
            if (null == mRefreshDialg) {
                mRefreshDialg = UtilUi.showProgressDialog(this, R.string.msg_geting_info);
                mRefreshDialg.setCancelable(false);
                mRefreshDialg.setCanceledOnTouchOutside(false);
            }
            mRefreshDialg.show();
            // 写数据
            App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_PARAM));
            // The count is raised before the timeout is scheduled, so the pending callback sees
            // this fetch.
            mPendingTimeouts++;
            // Because of the delayed UiThread annotation, this call returns at once and the body
            // runs on the UI thread four seconds later.
            cancelDialog();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @UiThread(delay = 4000)
    void cancelDialog() {
        // Example: tapping Get twice, one second apart, raises the count to 2. The first callback
        // lowers it to 1 and returns, so only the second one, four seconds after the latest tap,
        // can close the dialog.
        if (--mPendingTimeouts > 0) {
            return;
        }
        // If the answer already arrived, the event handler has cancelled the dialog, so no failure
        // message is shown.
        if (mRefreshDialg != null && mRefreshDialg.isShowing()) {
            mRefreshDialg.cancel();
            T.showShort(this, R.string.msg_get_info_failed);
        }
    }

    @OptionsItem
    void btnSet() {
        try {
            if (isInputValid()) {
                // The values are written into mData itself, so the object from the intent is
                // updated in place before it goes to the controller.
                mData.strApn = etApnAccessPt.getText().toString();
                mData.strDialNum = etServerNum.getText().toString();
                mData.strDialName = etDialUserName.getText().toString();
                mData.strDialPswd = etDialPswd.getText().toString();

                controller.setApn(this, mData);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 判断输入是否有效
     */
    private boolean isInputValid() {

        boolean bIsInputOK = false;


        // Only the APN and the dial number are required; user name and password may be empty. Only
        // the first missing field is reported.
        if (etApnAccessPt.getText().length() == 0) {
            // 请输入APN接入点
            T.showShort(this, R.string.msg_please_input_apn_access_pt);
        } else if (etServerNum.getText().length() == 0) {
            // 请输入服务器号码
            T.showShort(this, R.string.msg_please_input_server_num);
        } else {
            bIsInputOK = true;
        }


        return bIsInputOK;
    }

    /**
     * Back
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * 收到盒子返回数据
     */
    public void onEventMainThread(IReceiverDataEventArgs args) {

        try {
            switch (args.getReceiverCmd()) {
                case RECEIVER_ASW_GET_MODEM_DIAL_PARAM:

                    // An answer is applied only while the fetch dialog is showing, so one arriving
                    // after the timeout, or with no fetch pending, is ignored. Only the text
                    // fields change here; mData picks up the values on the next Set.
                    if (null != mRefreshDialg && mRefreshDialg.isShowing()) {
                        mRefreshDialg.cancel();

                        if (args instanceof CHCGetModemAutoDialParamsEventArgs) {
                            CHCGetModemAutoDialParamsEventArgs arg = (CHCGetModemAutoDialParamsEventArgs) args;
                            ModemDialParams apn = arg.getParams();
                            if (apn != null) {
                                etApnAccessPt.setText(apn.strApn);
                                etServerNum.setText(apn.strDialNum);
                                etDialUserName.setText(apn.strDialName);
                                etDialPswd.setText(apn.strDialPswd);
                            }
                        }
                        // The success message is shown whenever the dialog was open, even if the
                        // event is not this subtype or carries no params.
                        T.showShort(this, R.string.msg_get_info_succed);
                    }

                    break;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

}
