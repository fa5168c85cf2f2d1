/*
 * Main screen of the app. It shows the current fix (position, height, differential age, precision,
 * satellites, solution status) together with receiver and differential connection status. Updates
 * arrive as events on App.BUS, handled on the main thread by the onEventMainThread methods; the
 * subscription lasts from onCreate to onDestroy. Menu items and row clicks delegate to
 * mainController. The ApplicationName and ApplicationLocale extras decide whether the screen acts
 * as opened by another app or as standalone. Registration events and the trial state can raise a
 * non-cancelable dialog that closes the whole app.
 */
package com.cyroto.gnssserver.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.data.FormatInput;
import com.cyroto.gnssserver.data.receiver.EmSolveStatus;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.event.DiffConnectChangeEventArgs;
import com.cyroto.gnssserver.gnss.event.DiffDataStringEventArgs;
import com.cyroto.gnssserver.gnss.event.DownloadServiceEventArgs;
import com.cyroto.gnssserver.gnss.event.IsRegisterEventArgs;
import com.cyroto.gnssserver.gnss.event.PleaseRegisterEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.StatusChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.UpdateErrorEventArgs;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.ui.controller.MainController;
import com.cyroto.gnssserver.utils.AngleConvert;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilApp;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.io.Serializable;
import java.util.Locale;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
@OptionsMenu(R.menu.menu_main)
public class MainActivity extends BaseActivity {
    /**
     * Injected bean; every action and every status string shown here goes through it.
     */
    @Bean
    MainController mainController;

    /**
     * Null when the ApplicationName extra is missing; this switches off the back button and makes
     * the back key ask before exiting.
     */
    private String appName;
    private final String AppNameKey = "ApplicationName";
    private final String AppLocaleKey = "ApplicationLocale";

    /**
     * Bound by generated code to the views whose ids match the field names.
     */
    @ViewById
    TextView tvB, tvL, tvH, tvDiffAge, tvConnStatus, tvDiffConnStatus, tvDiffData, tvHorPrecision, tvVerPrecision, tvSkyNum, tvPositionState;

    @ViewById
    LinearLayout llDiffDataSource,mLlReceiverSetting;

    /**
     * mCheckUpdateDialog exists from the first update check until an update error event or
     * onDestroy; mTryUseDialog is created at most once while it is non-null.
     */
    Dialog mCheckUpdateDialog, mTryUseDialog;
    Resources mRes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is logged, and the activity stays open with whatever part of
        // the setup completed.
        try {
            // registered EventBus
            App.BUS.register(this);

            // Kept for formatting the registration reminder message.
            mRes = getResources();

            // get name intent from last Activity
            Intent intent = getIntent();
            appName = intent.getStringExtra(AppNameKey);
            // Only a Locale value is applied below; a missing extra or any other type leaves the
            // language unchanged.
            Serializable locale = intent.getSerializableExtra(AppLocaleKey);

            // started without a calling app: no back button
            if (appName == null) {
                // Undoes the back button that BaseActivity.onCreate enabled inside super.onCreate.
                hideHomeButton();
            }

            // apply the locale passed by the caller
            if (locale instanceof Locale) {
                UtilApp.changeSystemLanguage(this, (Locale) locale);
            }

            // check update status for notification
            mainController.checkUpdateForNotification(this);

            // show register tip dialog
            mainController.showRegisterTipDialog(this);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * Init after inject
     */
    @AfterInject
    void inject() {
    }

    /**
     * Init after views are bound
     */
    @AfterViews
    void init() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every status is refreshed from the controller on each resume. If the trial has stopped
        // and the software is not registered, the trial-over dialog is shown.
        try {
            resumeData();
            if (RegisterManager.getInstance().isStopTryUse() && !RegisterManager.getInstance().isRegister()) {
                showTryUseDialog();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * data resume
     */
    void resumeData() {
        // Reads all state from mainController rather than from event payloads, so it can serve
        // both onResume and the receiver connection event.
        tvConnStatus.setText(mainController.getConnString());
        tvDiffConnStatus.setText(mainController.getDiffConnString(this));
        tvDiffData.setText(mainController.getDiffDataString());

        //control diff data source
        if (mainController.isSupportCorsAndConned()) {
            llDiffDataSource.setVisibility(View.VISIBLE);
        } else {
            llDiffDataSource.setVisibility(View.GONE);
        }

        //control receiver setting
        if(mainController.isSupportRtkSetting()){
            mLlReceiverSetting.setVisibility(View.VISIBLE);
        }else{
            mLlReceiverSetting.setVisibility(View.GONE);
        }

        // if not connected then clear data
        if (!mainController.isConnected()) {
            // Without a receiver connection, the fix fields are reset so stale values do not stay
            // on screen.
            clearData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away so the progress dialog does not outlive its
        // window.
        if (mCheckUpdateDialog != null) {
            mCheckUpdateDialog.dismiss();
            mCheckUpdateDialog = null;
        }
        super.onDestroy();
        // unregistered EventBus
        App.BUS.unregister(this);
    }

    /**
     * back
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * check update
     */
    @OptionsItem
    void btnCheckUpdate() {
        try {
            // 1. network not available
            if (!mainController.isNetworkAvailable(this)) {
                T.showShort(this, R.string.network_not_available);
                return;
            }

            // 2. is first check ?
            if (mCheckUpdateDialog == null) {
                // create progress dialog
                mCheckUpdateDialog = UtilUi.showProgressDialog(this, R.string.update_checking);
                // show is called only right after creation; a check started while the dialog still
                // exists reuses it.
                mCheckUpdateDialog.show();
            }

            // 3. check update status in dialog
            mainController.checkUpdateForDialog(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * software register settings
     */
    @OptionsItem
    void btnRegister() {
        try {
            mainController.openSoftwareRegisterSetting(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * click connect setting
     */
    @Click
    void llConnect() {
        try {
            mainController.openConnectActivity(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * click receiver setting
     */
    @Click
    void mLlReceiverSetting(){
         try {
            mainController.openReceiverSettingActivity(this);
        }catch (Exception e){
             L.printException(e);
         }
    }

    /**
     * click get diff data source setting
     */
    @Click
    void llDiffDataSource() {
        try {
            mainController.openDiffDataSourceActivity(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * for sky map
     */
    @Click
    void llSkyMap() {
        try {
            mainController.openSkyMapListActivity(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * open debug data
     */
    @Click
    void llDebugData() {
        try {
            mainController.openDebugActivity(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * handles back key: asks before exiting when started without a calling app
     */
    @Override
    public void onBackPressed() {
        // When standalone, a confirmation dialog appears whose yes button runs mCloseAppListener
        // and closes the app; otherwise the normal back handling returns to the caller.
        if (appName == null) {
            UtilUi.showYesNoDlg(this, R.string.msg_alert_exit, mCloseAppListener, null);
        } else {
            super.onBackPressed();
        }
    }

    /******************************
     * event process
     *********************************/

    /**
     * for update current satellite information
     */
    public void onEventMainThread(SatelliteInfoChangedEventArgs args) {
        try {
            GnssInfo info = args.getInfo();

            if (info == null)
                return;

            //show receiver data
            tvB.setText(AngleConvert.degreeToColon(info.latitude, FormatInput.Longitude_SN));
            // Angles are rendered with AngleConvert.degreeToColon; height and differential age are
            // shown with three decimals.
            tvL.setText(AngleConvert.degreeToColon(info.longitude, FormatInput.Longitude_EW));
            tvH.setText(UtilUi.double2String(info.altitude, 3));
            tvDiffAge.setText(UtilUi.double2String(info.diffAge, 3));

            // Shown as staUseCount/staCount, for example 8 and 12 give 8/12.
            tvSkyNum.setText(info.staUseCount + "/" + info.staCount);
            tvPositionState.setText(EmSolveStatus.getSolveStatus(EnumSolveStatus.valueOf(info.posType)).getString());

            // With no solution, the precision fields show their default text instead of hRMS and
            // vRMS.
            if (EnumSolveStatus.valueOf(info.posType) == EnumSolveStatus.SOLVE_STATUS_NONE) {
                tvHorPrecision.setText(R.string.main_hor_precision_default);
                tvVerPrecision.setText(R.string.main_ver_precision_default);
            } else {
                tvHorPrecision.setText(UtilUi.double2String(info.hRMS,3));
                tvVerPrecision.setText(UtilUi.double2String(info.vRMS,3));
            }
            // Runs after the fields were filled, so it overrides them: an all-zero fix with zero
            // precision shows unknown position and default precision, while diff age, satellite
            // count and solution status keep the values set above.
            if((info.latitude == 0 && info.longitude == 0 && info.altitude == 0&&info.hRMS==0&&info.vRMS==0)){
                 //receiver return default 0.0
                tvB.setText(R.string.unknow);
                tvL.setText(R.string.unknow);
                tvH.setText(R.string.unknow);

                tvHorPrecision.setText(R.string.main_hor_precision_default);
                tvVerPrecision.setText(R.string.main_ver_precision_default);
            }


        } catch (Exception e) {
            // A failure partway through leaves the fields already written and the older values in
            // the rest.
            L.printException(e);
        }
    }

    /**
     * for provider disabled like gps or network
     */
    public void onEventMainThread(ProviderDisabledEventArgs args) {
        try {
            // clear data
            clearData();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * when status changed
     */
    public void onEventMainThread(StatusChangedEventArgs args) {
        try {
            int status = args.getStatus();

            // Only this one status value clears the display; every other value leaves it
            // unchanged.
            if (status == 10) {
                clearData();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * clear data
     */
    void clearData() {
        // Resets the fix fields to placeholders; the connection, differential connection and
        // differential data texts are left as they are.
        tvB.setText(R.string.unknow);
        tvL.setText(R.string.unknow);
        tvH.setText(R.string.unknow);
        tvDiffAge.setText(R.string.unknow);
        tvHorPrecision.setText(R.string.main_hor_precision_default);
        tvVerPrecision.setText(R.string.main_ver_precision_default);
        tvSkyNum.setText("0/0");
        tvPositionState.setText(EmSolveStatus.SOLVE_STATUS_NONE.getString());
    }

    /**
     * update current diff message
     */
    public void onEventMainThread(DiffDataStringEventArgs args) {
        try {
            // The text is re-read from the controller; the event's own content is not used.
            tvDiffData.setText(mainController.getDiffDataString());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * set receiver connection status
     */
    public void onEventMainThread(ReceiverConnectStatusEventArgs args) {
        try {
            if (args.getStatus()) {
                // The new status is stored in ConnectController.EmUiParaCnn first; resumeData then
                // refreshes all rows and clears the fix when mainController reports no connection.
                ConnectController.EmUiParaCnn.setConnectionStatus(Enums.ConnectonStatus.CONNECTTIONSUC);
            } else {
                ConnectController.EmUiParaCnn.setConnectionStatus(Enums.ConnectonStatus.UNCONNECT);
                // The toast appears only when the event marks the connection as lost, not on every
                // disconnect.
                if (args.getIsLost())
                    T.showShort(App.getInstance(), R.string.msg_connect_cut);
            }
            resumeData();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * set diff receiver connection status
     */
    public void onEventMainThread(DiffConnectChangeEventArgs args) {
        try {
            tvDiffConnStatus.setText(mainController.getDiffConnString(this));
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * download the service error
     */
    public void onEventMainThread(DownloadServiceEventArgs args) {
        T.showLong(this, R.string.download_service_error);
    }

    /**
     * check update error
     */
    public void onEventMainThread(UpdateErrorEventArgs event) {
        try {
            // Every update error ends the progress dialog, so the next check creates a new one.
            if (mCheckUpdateDialog != null) {
                mCheckUpdateDialog.dismiss();
                mCheckUpdateDialog = null;
            }

            // An error status without a case here only closes the dialog, with no message.
            switch (event.getErrorStatus()) {
                case ServerUnreachable:
                    T.showShort(this, R.string.update_connection_error);
                    break;

                case ServerReturnError:
                case JsonError:
                    T.showShort(this, R.string.update_json_error);
                    break;

                case NoNewUpdate:
                    T.showShort(this, R.string.app_no_new_update);
                    break;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Please register
     */
    public void onEventMainThread(PleaseRegisterEventArgs args) {
        try {
            // On the first reminder an OK dialog is shown with 15 formatted into its message.
            // Later reminders show the trial-over dialog unless this activity is finishing. Both
            // dialogs use curContext, the last resumed BaseActivity, so they appear over whichever
            // screen is in front.
            if (args.getTimes() == 1) {
                //tip user has some minutes can uses
                String msg = String.format(mRes.getString(R.string.register_have_some_min), 15);
                UtilUi.showOkDlg(curContext, msg, null);
            } else if (!isFinishing()) {
                //stop use try
                showTryUseDialog();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Already register
     */
    public void onEventMainThread(IsRegisterEventArgs args) {
        try {
            // Registration is confirmed, so the trial-over dialog is closed and the app can be
            // used again.
            if (mTryUseDialog != null) {
                mTryUseDialog.dismiss();
                mTryUseDialog = null;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * trial use is over: show a dialog that closes the app
     */
    private void showTryUseDialog() {
        // While a dialog exists, repeated calls from onResume and the reminder event do nothing.
        // It cannot be canceled with the back key, and its only button closes the app.
        if (mTryUseDialog == null) {
            mTryUseDialog = UtilUi.showOkDlg(curContext, R.string.register_user_over, mCloseAppListener);
            mTryUseDialog.setCancelable(false);
        }
    }

    /**
     * exit app
     */
    DialogInterface.OnClickListener mCloseAppListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            try {
                App.getInstance().close();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

}
