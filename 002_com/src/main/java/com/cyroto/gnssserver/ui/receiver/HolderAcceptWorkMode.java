/*
 * Walks the user through accepting a receiver work mode. It runs a connection check and an RTK
 * check, then asks for a yes/no confirmation, then may ask for CORS user name and password, then
 * may ask for a base ID. It copies the entered credentials into the mode's network settings and
 * snapshots the previous ones. AsyncTaskAcceptWorkMode then runs the mode's accept call, waits for
 * the receiver's command queue to drain, hands the snapshot to setCorsPswd and reports through
 * OnAcceptListener. The mUserPswdView field is the state shared between the credential dialog and
 * the later credential copy.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.EmInputType;
import com.cyroto.gnssserver.data.receiver.DataCorsLoginInfo;
import com.cyroto.gnssserver.data.receiver.DataRcvTypeNet;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.view.EditTextView;
import com.cyroto.gnssserver.ui.view.EditTextView_;
import com.cyroto.gnssserver.ui.view.UserPswdView;
import com.cyroto.gnssserver.ui.view.UserPswdView_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

/**
 * 更改工作模式
 */

public class HolderAcceptWorkMode {
    /**
     * Receives the outcome: false with null for a null confirmed mode, false with the mode when
     * the credential dialog is cancelled, and the task's result otherwise.
     */
    private final OnAcceptListener mCallBack;
    private Context mContext;
    /**
     * Assigned at the start of onAcceptWorkMode, before either check can return early.
     */
    WorkMode mWodeMode;

    public HolderAcceptWorkMode(Context act, final OnAcceptListener callBack) {
        this.mContext = act;
        this.mCallBack = callBack;
    }

    /**
     * Returns without any callback unless UtilUi's connection and RTK checks both pass. Only the
     * yes button has a listener, so declining the confirmation does nothing further.
     */
    public void onAcceptWorkMode(final WorkMode mode) {
        mWodeMode = mode;
        if (!UtilUi.checkConnStatus(mContext)) {
            return;
        }
        if (!UtilUi.checkIsRtk(mContext)) {
            return;
        }
        UtilUi.showYesNoDlg(mContext, R.string.msg_work_mode_accept_is_or_not,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mode == null) {
                            mCallBack.onAccept(false, null);
                        } else {
                            onClickBtnAcceptAutoStation(mode);
                        }
                    }
                }, null);
    }

    /**
     * Modes flagged isShouldCheckPswd go through the credential dialog first. The others go
     * straight to the base ID step.
     */
    private void onClickBtnAcceptAutoStation(final WorkMode mode) {
        if (mode.isShouldCheckPswd()) {
            showDlgCheckCorsPswd(mode);
        } else {
            onClickBtnAcceptAutoStationOk(mode);
        }
    }

    /**
     * Built by the credential dialog and read again in doAcceptWorkModeWithCors. It remains null
     * if this holder has never shown the credential dialog, and then no old login is passed on.
     */
    private UserPswdView mUserPswdView;

    private void showDlgCheckCorsPswd(final WorkMode mode) {
        mUserPswdView = UserPswdView_.build(mContext);

        // Only CORS modes pre-fill the view. The values come from the inner-network settings or
        // the PDA-network settings, the same choice doAcceptWorkModeWithCors makes when writing
        // them back.
        if (mode.isCorsMode()) {
            DataRcvTypeNet tmp = null;
            {
                if (mode.isAutoRoverInnerNetCors()) {
                    tmp = mode.getRtkWorkMode().getAutoRover().getDataRcvTypeNet();
                } else {
                    tmp = mode.getRtkWorkMode().getAutoRover().getDataRcvTypePdaNet();
                }
            }
            mUserPswdView.getEtUserName().setText(tmp.getUserName());
            mUserPswdView.getEtPswd().setText(tmp.getPassWord());

            // Save-password starts checked when the mode saves it or does not check it. It is
            // locked when isCorsModeSoftDefault holds or checking is off. Without-notice starts
            // checked when checking is off and is locked only by isCorsModeSoftDefault.
            mUserPswdView.getCbSavePswd().setChecked(mode.isCorsModeSavePswd() || !mode.isCorsModeCheckPswd());
            mUserPswdView.getCbWithoutNotice().setChecked(!mode.isCorsModeCheckPswd());
            mUserPswdView.getCbSavePswd().setEnabled(!mode.isCorsModeSoftDefault() && mode.isCorsModeCheckPswd());
            mUserPswdView.getCbWithoutNotice().setEnabled(!mode.isCorsModeSoftDefault());
        }


        DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // The dialog is set to false before validation and back to true only just
                    // before dismiss on valid input. An empty user name is reported before an
                    // empty password, and either way a toast is shown without dismissing.
                    UtilUi.controlDialog(dialog, false);
                    if (mUserPswdView != null) {
                        String username = mUserPswdView.getEtUserName().getText().toString();
                        String pswd = mUserPswdView.getEtPswd().getText().toString();

                        if (username.isEmpty()) {
                            T.showShort(mContext, R.string.msg_please_write_username);
                        } else if (pswd.isEmpty()) {
                            T.showShort(mContext, R.string.msg_please_write_password);
                        } else {
                            UtilUi.controlDialog(dialog, true);
                            dialog.dismiss();
                            // The entered text is not copied here; doAcceptWorkModeWithCors reads
                            // it back from mUserPswdView.
                            onClickBtnAcceptAutoStationOk(mode);
                        }
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        UtilUi.showViewDialog(mContext, R.string.msg_please_input_name_pswd, mUserPswdView, mOkListener,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            UtilUi.controlDialog(dialog, true);
                            dialog.dismiss();
                            // Cancelling reports failure to the callback, passing the mode rather
                            // than null.
                            mCallBack.onAccept(false, mode);
                        } catch (Exception e) {
                            L.printException(e);
                        }
                    }
                }, R.string.btn_ok, R.string.btn_cancel);
    }

    private void onClickBtnAcceptAutoStationOk(final WorkMode d) {

        // A mode that needs a base ID gets a text dialog filtered by TYPE_BASE_ID. A null or empty
        // entry shows a toast, while a non-empty one is stored with setBaseId before continuing.
        if (d.isNeedSetBaseId()) {
            final EditTextView etv = EditTextView_.build(mContext);
            etv.setInputFilters(EmInputType.TYPE_BASE_ID);
            DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        UtilUi.controlDialog(dialog, false);
                        if (etv != null) {
                            String name = etv.getText();
                            if ((name == null) || name.isEmpty()) {
                                T.showShort(mContext, R.string.msg_please_input_base_id);
                            } else {
                                d.setBaseId(name);
                                UtilUi.controlDialog(dialog, true);
                                dialog.dismiss();
                                doAcceptWorkModeWithCors(d);
                            }
                        }
                    } catch (Exception e) {
                        L.printException(e);
                    }

                }
            };

            // Cancel here only closes the dialog, and no callback is made on this path.
            UtilUi.showViewDialog(mContext, R.string.msg_please_input_base_id, etv, mOkListener,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                UtilUi.controlDialog(dialog, true);
                                dialog.dismiss();
                            } catch (Exception e) {
                                L.printException(e);
                            }

                        }
                    }, R.string.btn_ok, R.string.btn_cancel);
        } else {
            doAcceptWorkModeWithCors(d);
        }

    }

    /**
     * For a CORS mode with a credential view, it snapshots the current user name, password and two
     * flags into a DataCorsLoginInfo. It then overwrites them on the chosen network settings with
     * the dialog's values, so the mode carries the entered login when accept() runs. The snapshot
     * travels to the task for setCorsPswd.
     */
    private void doAcceptWorkModeWithCors(final WorkMode d) {
        if (d.isCorsMode() && mUserPswdView != null) {
            DataCorsLoginInfo mOldCorsLoginInfo = null;
            try {
                String name = mUserPswdView.getEtUserName().getText().toString();
                String pswd = mUserPswdView.getEtPswd().getText().toString();
                boolean bSavePswd = mUserPswdView.getCbSavePswd().isChecked();
                // Stores the inverse of the without-notice box: checked gives false, unchecked
                // gives true.
                boolean bNoCheck = !mUserPswdView.getCbWithoutNotice().isChecked() ? true : false;


                DataRcvTypeNet tmp = null;
                if (d.isAutoRoverInnerNetCors()) {
                    tmp = d.getRtkWorkMode().getAutoRover().getDataRcvTypeNet();
                } else {
                    tmp = d.getRtkWorkMode().getAutoRover().getDataRcvTypePdaNet();
                }

                if (tmp != null) {
                    mOldCorsLoginInfo = new DataCorsLoginInfo();
                    mOldCorsLoginInfo.userName = tmp.getUserName();
                    mOldCorsLoginInfo.password = tmp.getPassWord();
                    mOldCorsLoginInfo.isLsSavePswd = tmp.isAppSavePswd();
                    mOldCorsLoginInfo.isCheckPswdNextTime = tmp.isCheckPswdNextTime();

                    tmp.setUserName(name);
                    tmp.setPassWord(pswd);
                    tmp.setIsAppSavePswd(bSavePswd);
                    tmp.setIsCheckPswdNextTime(bNoCheck);
                }
            } catch (Exception e) {
                // The exception is logged and the accept still proceeds, with whatever snapshot
                // was made, possibly null.
                L.printException(e);
            }
            doAcceptWorkMode(d, mOldCorsLoginInfo);
        } else {
            doAcceptWorkMode(d, null);
        }
    }

    /**
     * A null mode reports failure at once; otherwise the background task takes over the callback.
     */
    private void doAcceptWorkMode(final WorkMode workeMode, final DataCorsLoginInfo mOldCorsLoginInfo) {

        if (workeMode == null) {
            mCallBack.onAccept(false, null);
        } else {
            new AsyncTaskAcceptWorkMode(mContext, workeMode, mOldCorsLoginInfo, mCallBack).execute();
        }
    }

    /**
     * Runs WorkMode.accept off the UI thread behind a non-cancelable progress dialog. ret carries
     * the result from doInBackground to onPostExecute.
     */
    public static class AsyncTaskAcceptWorkMode extends AsyncTask<Void, Void, Void> {
        Dialog dlg;
        Context context;
        WorkMode workeMode;
        DataCorsLoginInfo mOldCorsLoginInfo;

        boolean ret = false;

        private OnAcceptListener callBack;


        public AsyncTaskAcceptWorkMode(Context act, WorkMode workeMode, DataCorsLoginInfo mOldCorsLoginInfo,
                                       final OnAcceptListener callBack) {
            this.context = act;
            this.workeMode = workeMode;
            this.mOldCorsLoginInfo = mOldCorsLoginInfo;
            this.callBack = callBack;
            // A null listener is replaced by a no-op so onPostExecute can call it without a check.
            if (this.callBack == null) {
                this.callBack = new OnAcceptListener() {

                    @Override
                    public void onAccept(boolean succed, WorkMode workMode) {

                    }
                };
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            ret = workeMode.accept();

            try {
                // A fixed settle time follows accept: 1.5 s for an auto rover, 5 s otherwise. An
                // interrupt is printed and ends the wait early.
                if (workeMode.isAutoRover()) {
                    Thread.sleep(1500);
                } else {
                    Thread.sleep(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (ret) {

                // On success only, the login captured before the dialog's values were applied goes
                // to setCorsPswd.
                if (mOldCorsLoginInfo != null) {
                    workeMode.setCorsPswd(mOldCorsLoginInfo);
                }

                // Polls the ConnectManager command queue up to 8 times, sleeping 2 s whenever
                // commands remain, so at most 16 s. For example, three non-empty polls and then an
                // empty one wait 6 s. The fixed 2.5 s pause follows either way.
                int nCount = 0;
                while (nCount < 8) {
                    int nLeft = ConnectManager.getInstance().getLeftCmdSize();
                    if (nLeft > 0) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            L.printException(e);
                        }
                        nCount++;
                    } else {
                        break;
                    }
                }
                // 延时2.5秒
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    L.printException(e);
                }
            }
            // A failed accept skips the queue polling and the final pause.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
                dlg = UtilUi.showProgressDialog(context, R.string.tv_accepting_work_mode);
                dlg.setCancelable(false);
                dlg.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (ret) {
                // Accepting a base mode disconnects before the dialog is closed and the callback
                // runs.
                if (workeMode.isBase()) {
                    ConnectManager.getInstance().disConnect();
                }
            }
            if (dlg != null && dlg.isShowing()) {
                dlg.cancel();
            }

            // Runs on the UI thread after the progress dialog closes, with the accept result and
            // the mode.
            callBack.onAccept(ret, workeMode);
        }
    }

    public interface OnAcceptListener {
        public void onAccept(boolean succed, WorkMode workMode);
    }
}
