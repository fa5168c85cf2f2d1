/*
 * Shows and edits the GSM base number for the work mode being configured. On view creation it
 * registers with the event bus, picks the GSM settings that match the RTK work way of
 * TempData.mWorkMode, and fills the text field. The refresh button posts a modem GSM query behind
 * a progress dialog. A reply event fills the number and closes the dialog, while a delayed
 * UI-thread timeout reports failure if the dialog is still open. Callers check isInputValid and
 * then read a new DataRcvTypeGSM built from the field and the base flag.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.receiver.DataRcvTypeGSM;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_work_mode_gsm)
public class FragGsm extends BaseFragment {

    @ViewById
    GnssEditText tvBaseNumGsm;
    @ViewById
    LinearLayout llAllView;

    /**
     * Starts as an empty instance, kept when the work way matches no case in initData.
     */
    DataRcvTypeGSM dataGsm = new DataRcvTypeGSM();

    private Dialog mRefreshDialg;
    /**
     * Defaults to true and is copied into each object built by getDataRcvTypeGSMFormUi.
     */
    private boolean mIsBase = true;
    /**
     * Counts refresh taps whose 4 s timeout has not yet run, so only the timeout of the latest tap
     * can close the dialog.
     */
    private int mPendingTimeouts = 0;
    @AfterViews
    void init() {
        try {
            // Registers before loading data so onEventMainThread can receive reply events.
            App.BUS.register(this);
            initData();
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }


    private void initData() {
        // Auto rover reads the receive-side GSM settings, while auto base and manual read the
        // send-side ones.
        switch (TempData.mWorkMode.getRtkWorkMode().getEmWorkWay()) {
            case AUTO_ROVER:
                dataGsm = TempData.mWorkMode.getRtkWorkMode().getAutoRover().getDataRcvTypeGSM();
                break;
            case AUTO_BASE:
                dataGsm = TempData.mWorkMode.getRtkWorkMode().getAutoBase().
                        getDataSendTypeGSM();
                break;
            case MANUAL:
                dataGsm = TempData.mWorkMode.getRtkWorkMode().getManual().getDataSendTypeGSM();
                break;
            default:
                break;
        }
    }

    private void initView() {
        if (dataGsm != null) {
            try {
                tvBaseNumGsm.setText(dataGsm.getBaseNum());
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    @Click
    void mIvRefresh() {
        try {
            if (UtilUi.checkConnStatus(getActivity())) {
                // Created on the first tap and reused on later taps.
                if (mRefreshDialg == null) {
                    mRefreshDialg = UtilUi.showProgressDialog(getActivity(),
                            R.string.msg_geting_info);
                    mRefreshDialg.setCancelable(false);
                    mRefreshDialg.setCanceledOnTouchOutside(false);
                }
                mRefreshDialg.show();
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_GSM_PARAM));
                mPendingTimeouts++;
                cancelDialog();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Runs on the UI thread 4 s after each refresh. With taps at 0 s and 2 s, the 4 s run drops
     * the count to 1 and returns. The 6 s run drops it to 0 and, if the dialog still shows,
     * cancels it with a failure toast.
     */
    @UiThread(delay = 4000)
    void cancelDialog() {
        if (mPendingTimeouts > 0) {
            mPendingTimeouts--;
        }
        if (mPendingTimeouts > 0) {
            return;
        }
        if (this.mRefreshDialg != null && this.mRefreshDialg.isShowing()) {
            this.mRefreshDialg.cancel();
            T.showShort(getActivity(), R.string.msg_get_info_failed);
        }
    }

    @Override
    public void enableAllView(boolean enable) {
        UtilUi.enableAllView(llAllView, enable);
    }

    /**
     * Only a null or empty base number is rejected, with a toast.
     */
    public boolean isInputValid() {
        boolean isValidate = true;
        if ((tvBaseNumGsm.getText() == null || tvBaseNumGsm.getText().toString().isEmpty())) {
            isValidate = false;
            T.showShort(getActivity(), R.string.please_input_base_num);
        }
        return isValidate;

    }

    /**
     * Builds a fresh object on each call instead of editing dataGsm, so the loaded settings stay
     * unchanged.
     */
    public DataRcvTypeGSM getDataRcvTypeGSMFormUi() {
        DataRcvTypeGSM data = new DataRcvTypeGSM();
        data.setBaseNum(tvBaseNumGsm.getText().toString());
        data.setIsBase(mIsBase);
        return data;
    }

    public void setIsBase(boolean b) {
        mIsBase = b;
    }

    /**
     * A GSM parameter answer is applied only while the refresh dialog is showing, so answers after
     * the timeout or without a refresh are ignored. The trimmed CSD phone number becomes the base
     * number.
     */
    public void onEventMainThread(IReceiverDataEventArgs args) {
        try {
            switch (args.getReceiverCmd()) {
                case RECEIVER_ASW_GET_MODEM_GSM_PARAM:
                    if (mRefreshDialg != null && mRefreshDialg.isShowing()) {
                        mRefreshDialg.cancel();
                        if (args instanceof CHCGetCSDInfoEventArgs) {
                            CHCGetCSDInfoEventArgs arg = (CHCGetCSDInfoEventArgs) args;
                            CsdInfo info = arg.getInfo();
                            tvBaseNumGsm.setText(info.getPhoneNumber().trim());
                        }
                        T.showShort(getActivity(), R.string.msg_get_info_succed);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
